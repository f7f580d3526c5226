package com.draletro.beauty.basisplatform.appsetting;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;

/**
 * The app's own addresses of the user agreement, privacy policy and open source pages, used when
 * neither the settings nor the policy config name one.
 */
public class PolicyUrls {

    public static String getDefaultUserAgent() {
        return FuCore.getCore().getContext().getString(R.string.user_service_url);
    }

    public static String getDefaultPolicy() {
        return FuCore.getCore().getContext().getString(R.string.user_conceal_policy_url);
    }

    public static String getOpenSourceUrl() {
        return FuCore.getCore().getContext().getString(R.string.user_open_source_url);
    }
}
