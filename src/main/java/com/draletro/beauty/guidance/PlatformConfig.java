package com.draletro.beauty.guidance;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lemon.faceu.common.diff.VersionDifferUtils;

/**
 * Store and feedback addresses used by the score guide.
 */
public class PlatformConfig {
    public static final PlatformConfig instance = new PlatformConfig();

    private static final String GOOGLE_PLAY = "com.android.vending";

    /**
     * Google Play when it is installed; otherwise an empty name, so any market app may answer.
     */
    public String getMarketPackage(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY, 0);
            return GOOGLE_PLAY;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getFeedbackUrl() {
        return VersionDifferUtils.getFeedbackUrl();
    }
}
