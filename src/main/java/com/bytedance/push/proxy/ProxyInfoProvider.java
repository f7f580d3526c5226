/*
 * Reports the device's proxy capabilities as one request parameter. getProxyInfo combines
 * notification permission and alliance wake-up support into a single code under the key
 * proxy_support_type, then hands the map to the common params provider to add shared fields. Both
 * checks catch any Throwable and treat it as false, so building the info never throws from them.
 */
package com.bytedance.push.proxy;

import android.content.Context;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.alliance.IsSupportWakeUp;
import com.bytedance.common.support.CommonSupport;
import com.bytedance.notification.PushNotification;
import com.bytedance.push.PushConfig;
import com.bytedance.push.settings.PushOnlineSettings;
import com.bytedance.push.settings.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

public class ProxyInfoProvider {
    private final PushConfig pushConfig;

    public ProxyInfoProvider(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public Map<String, String> getProxyInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("proxy_support_type", getProxySupportType(pushConfig.mApplication));
        return CommonSupport.getInstance().getParamsProvider().addCommonParams(info);
    }

    /**
     * Encodes the two flags as a code: both true gives 3, wake-up only gives 1, notifications only
     * gives 2, and neither gives an empty string.
     */
    private String getProxySupportType(Context context) {
        boolean notificationEnable = isNotificationEnabled();
        boolean wakeUpSupported = isWakeUpSupported(context);
        if (notificationEnable && wakeUpSupported) {
            return "3";
        } else if (wakeUpSupported) {
            return "1";
        } else if (notificationEnable) {
            return "2";
        } else {
            return "";
        }
    }

    /**
     * The online setting's check mode picks which flag counts: mode 1 uses support alone, mode 2
     * uses enablement alone, and mode 3 needs both. Any other mode, a null result or any failure
     * gives false.
     */
    private boolean isWakeUpSupported(Context context) {
        try {
            IsSupportWakeUp supportWakeUp = PushServiceManager.get().getIAllianceService().isSupportWakeUp(context);
            if (supportWakeUp == null) {
                return false;
            }
            PushOnlineSettings pushOnlineSettings = SettingsHelper.getSettings(context, PushOnlineSettings.class);
            if (pushOnlineSettings.getWakeUpCheckMode() == 1) {
                return supportWakeUp.mIsSupportWakeUp;
            } else if (pushOnlineSettings.getWakeUpCheckMode() == 2) {
                return supportWakeUp.mIsEnableWakeUp;
            } else if (pushOnlineSettings.getWakeUpCheckMode() == 3) {
                return supportWakeUp.mIsEnableWakeUp && supportWakeUp.mIsSupportWakeUp;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean isNotificationEnabled() {
        boolean notificationEnable = false;
        try {
            notificationEnable = PushNotification.isEnabled();
        } catch (Throwable e) {
            // any failure counts as not enabled
        }
        return notificationEnable;
    }
}
