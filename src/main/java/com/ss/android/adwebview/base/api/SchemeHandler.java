/*
 * Reports whether a scheme can be opened from a given Context.
 */
package com.ss.android.adwebview.base.api;

import android.content.Context;

/**
 * scheme处理者
 */
public interface SchemeHandler {
    boolean canOpenScheme(Context context, String scheme);
}
