/*
 * Launches the splash ad activity when strategy, frequency control and launcher readiness all
 * allow it. Also holds a global suppression flag that is checked before an ad is shown, and checks
 * for a brand-specific system feature.
 */
package com.draletro.beauty.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;

public class SplashLaunchUtils {
    public static boolean creatorSceneActive;
    private static boolean suppressSplash;

    /**
     * All three checks must pass; because && short-circuits, frequency and readiness are not
     * queried when the strategy declines.
     */
    static void showSplashIfReady() {
        MethodCollector.i(71420);
        if (SplashStrategy.getInstance().shouldShowSplash() && SplashFrequencyControl.INSTANCE.isFrequencyAllowed() && SplashLauncher.getInstance().isSplashReady()) {
            launchSplashAdActivity(true);
        }
        MethodCollector.o(71420);
    }

    /**
     * The new-task flag allows the activity to start from the core context, which need not be an
     * activity.
     */
    private static void launchSplashAdActivity(boolean isToutiaoAd) {
        MethodCollector.i(71421);
        Context context = FuCore.getInstance().getContext();
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_is_toutiao_splash_ad", isToutiaoAd);
        context.startActivity(intent);
        MethodCollector.o(71421);
    }

    /**
     * Read by SplashAdViewHolder.showSplashAd, which returns false while the flag is set.
     */
    public static void setSuppressed(boolean suppressed) {
        suppressSplash = suppressed;
    }

    public static boolean isSuppressed() {
        return suppressSplash;
    }

    public static boolean isHeteromorphismScreen(Context context) {
        MethodCollector.i(71422);
        boolean checkHeteromorphismScreen = checkHeteromorphismScreen(context);
        MethodCollector.o(71422);
        return checkHeteromorphismScreen;
    }

    /**
     * Returns true only when the lowercased brand equals the brand string in the code and the
     * package manager reports the feature. Other brands, and any throwable, return false.
     */
    public static boolean checkHeteromorphismScreen(Context context) {
        MethodCollector.i(71423);
        try {
            if (TextUtils.equals("oppo", Build.BRAND.toLowerCase())) {
                boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                MethodCollector.o(71423);
                return hasSystemFeature;
            }
            MethodCollector.o(71423);
            return false;
        } catch (Throwable e) {
            MethodCollector.o(71423);
            return false;
        }
    }
}
