/*
 * Contract for supplying a display name for a given Activity.
 */
package com.bytedance.crash.activity;

import android.app.Activity;

public interface ActivityNameProvider {
    String getActivityName(Activity activity);
}
