/*
 * Provides static checks on third-party platform login state. One check combines the delegate's
 * overall login flag with a per-platform entity. The other inspects an activity result for a
 * callback URL reporting a connect_switch error.
 */
package com.bytedance.sdk.account.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.sdk.account.impl.BDAccountDelegate;
import com.ss.android.account.model2.BDAccountPlatformEntity;

public class BdAccountPlatformHelper {

	public static boolean isPlatformLoggedIn(String platformName) {
	    // The entity is fetched before the login check, so the lookup runs even when logged out. A
	    // null entity gives false.
	    BDAccountPlatformEntity entity = BDAccountDelegate.instance().getPlatformEntity(platformName);
	    return BDAccountDelegate.instance().isLogin() && entity != null && entity.mLogin && entity.mName.equals(platformName);
    }

    /**
     * Returns true when the result is not cancelled and its "callback" extra is a snssdk URL
     * whose error_name query parameter is connect_switch.
     */
    public static boolean isConnectSwitchCallback(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return false;
        }

        if (data == null)
            return false;

        Bundle bundle = data.getExtras();
        if (bundle == null)
            return false;

        if (!bundle.containsKey("callback")) {
            return false;
        }

        String url = bundle.getString("callback");
        // Any parse or query failure is swallowed and ends in false.
        try {
            Uri uri = Uri.parse(url);
            String schema = uri.getScheme();
            // This is a prefix match: a scheme such as snssdk1234 passes, while a null or
            // different scheme falls through to false.
            if (schema != null && schema.startsWith(SpipeAccountApi.Constants.SCHEME)) {
                String host = uri.getQueryParameter("error_name");
                if ("connect_switch".equals(host)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;

    }

}
