package com.ss.android.ad.splash.realtime;

import com.ss.android.ad.splash.core.GlobalInfo;

/**
 * Keeps the device parameters the host's SplashWorkOperation reports for real-time requests.
 */
public class RealTimeNecessaryParamsManager {
    private static volatile RealTimeNecessaryParamsManager sInstance;
    private RealTimeDeviceParams mDeviceParams;

    public static RealTimeNecessaryParamsManager getInstance() {
        if (sInstance == null) {
            synchronized (RealTimeNecessaryParamsManager.class) {
                if (sInstance == null) {
                    sInstance = new RealTimeNecessaryParamsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 应用回到前台时更新设备参数；宿主没有设置 SplashWorkOperation 时不变
     */
    public void saveRTNecessaryDeviceParams() {
        SplashWorkOperation operation = GlobalInfo.getSplashWorkOperation();
        if (operation != null) {
            mDeviceParams = operation.getRealTimeNecessaryDeviceParams();
        }
    }

    public RealTimeDeviceParams getDeviceParams() {
        return mDeviceParams;
    }
}
