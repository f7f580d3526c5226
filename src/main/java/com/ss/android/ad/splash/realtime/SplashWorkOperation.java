/*
 * Contract for realtime splash work: load realtime ad data for an sla and a log extra into a
 * callback, and supply the device parameters it needs.
 */
package com.ss.android.ad.splash.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.ad.splash.core.SplashAdCallBack;

/**
 * 通用的运营策略
 */
public interface SplashWorkOperation {

    void loadAdRealTimeMessage(@NonNull final String sla, @Nullable String logExtra,
            @NonNull final SplashAdCallBack callBack);

    /**
     * 获取Realtime需要的配置参数
     */
    RealTimeDeviceParams getRealTimeNecessaryDeviceParams();
}
