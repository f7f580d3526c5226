package com.ss.android.ad.splash.utils;

import android.widget.Toast;

import com.ss.android.ad.splash.core.GlobalInfo;

/**
 * 测试模式下的接入检查提示
 */
public final class TestUtils {
    private TestUtils() {
    }

    /**
     * 记录接入错误并在测试模式下以 Toast 提示
     */
    public static void trySaveErrorInfo(String errorInfo) {
        Logger.e("SplashAdSdk", errorInfo);
        if (GlobalInfo.getContext() != null) {
            Toast.makeText(GlobalInfo.getContext(), errorInfo, Toast.LENGTH_LONG).show();
        }
    }
}
