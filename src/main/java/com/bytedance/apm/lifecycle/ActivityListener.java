/*
 * Callback contract that hands an Activity to a single onActivity method.
 */
package com.bytedance.apm.lifecycle;

import android.app.Activity;

public interface ActivityListener {
    void onActivity(Activity activity);
}
