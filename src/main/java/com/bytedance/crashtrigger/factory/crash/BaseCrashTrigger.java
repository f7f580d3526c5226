/*
 * Common type for triggers, each acting on the given Context.
 */
package com.bytedance.crashtrigger.factory.crash;

import android.content.Context;

public abstract class BaseCrashTrigger {
    public abstract void trigger(Context context);
}
