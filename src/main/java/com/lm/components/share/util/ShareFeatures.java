/*
 * isEnabled ignores its context and returns false on every call.
 */
package com.lm.components.share.util;

import android.content.Context;

/**
 * 获取特色配置
 */
public final class ShareFeatures {

    public static boolean isEnabled(Context context) {

        return false;
    }

}
