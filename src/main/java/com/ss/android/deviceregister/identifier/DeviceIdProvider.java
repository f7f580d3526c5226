package com.ss.android.deviceregister.identifier;

import android.content.Context;
import android.provider.Settings;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.common.log.CommonLog;

/**
 * 生成设备ID的提供者
 */

public class DeviceIdProvider {

    /**
     * 获取设备的androidID
     */
    public static String getAndroidId(Context context) {
        MethodCollector.i(14707);
        String androidID = null;
        try {
            // Can return null, and also returns null if the lookup throws.
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(14707);
        return androidID;
    }

    /**
     * Returns null only for unexpected failures. A missing ads library instead yields a pair with
     * a null id and false.
     */
    public static Pair<String, Boolean> getAdvertisingIdPair(final Context context) {
        MethodCollector.i(14708);
        String adId = null;
        boolean limitAdTracking = false;
        try {
            final com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                adId = adInfo.getId();
            }
        } catch (Throwable ex) {
            // A missing Play Services class is logged and treated as "no advertising id", not as
            // an error.
            if (ex instanceof ClassNotFoundException
                    || ex instanceof NoClassDefFoundError) {
                CommonLog.l("get adid error. No Class Found", ex);
            } else {
                MethodCollector.o(14708);
                return null;
            }
        }
        MethodCollector.o(14708);
        // The limit-ad-tracking flag is returned next to the id and is false when no info is
        // available.
        return new Pair<>(adId, limitAdTracking);
    }
}
