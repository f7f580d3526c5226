/*
 * Shows the splash ad inside a host activity and handles its clicks, reporting outcomes to the
 * host as empty messages with codes 1 and 2 through a weak handler. showSplashAd gets the prepared
 * ad from the launcher, attaches a listener and adds the ad's view to the given container. A click
 * is routed by the ad's open type either to a deep link through the scheme jumper or to an in-app
 * web page activity. clickHandled and adFinished record that a click was acted on, and onResume
 * uses adFinished to send message 1 when the host resumes.
 */
package com.draletro.beauty.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.state.AppStateFlags;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.ss.android.adwebview.download.AdWebViewBrowserFragment;

import java.lang.ref.WeakReference;

public class SplashAdViewHolder {
    private com.ss.android.ad.splash.SplashAdNative splashAd;
    private boolean adFinished;
    private boolean clickHandled;

    /**
     * Delivers messages 1 and 2 to the listener passed to the constructor.
     */
    public com.ss.android.ad.splash.utils.WeakHandler uiHandler;
    /**
     * Weak, so the holder does not keep the activity from being garbage-collected; openWebPage
     * gives up once the reference is cleared.
     */
    WeakReference<Activity> activityRef;

    public SplashAdViewHolder(com.ss.android.ad.splash.utils.WeakHandler.MessageListener messageListener,
                              Activity activity) {
        MethodCollector.i(71398);
        this.uiHandler = new com.ss.android.ad.splash.utils.WeakHandler(messageListener);
        this.activityRef = new WeakReference<>(activity);
        MethodCollector.o(71398);
    }

    /**
     * Ignores further clicks once a click with open type 1 to 4 has been handled. An empty URL
     * sends only message 1. Any other URL ends with adFinished set and message 2 sent; type 0 and
     * unknown types send message 1 first.
     */
    public void handleAdClick(com.ss.android.ad.splash.SplashAdInfo splashAdModel) {
        MethodCollector.i(71400);
        if (clickHandled) {
            MethodCollector.o(71400);
            return;
        }
        AppStateFlags.hasClicked = true;
        String url = splashAdModel.getUrl();
        int openType = splashAdModel.getOpenType();
        if (MiscUtils.isEmptyString(url)) {
            this.uiHandler.sendEmptyMessage(1);
            MethodCollector.o(71400);
            return;
        }
        switch (openType) {
            case 0:
                this.uiHandler.sendEmptyMessage(1);
                break;
            // Types 1, 3 and 4 try the URL as a deep link first, then the extra info's web URL. If
            // both fail, the code sends message 1 and falls through to the common ending.
            case 1:
            case 3:
            case 4:
                this.clickHandled = true;
                if (!SplashSchemeJumper.tryOpenByScheme(url, String.valueOf(splashAdModel.getId()))) {
                    if (splashAdModel.getExtraInfo() == null || !openWebPage(splashAdModel.getId(), splashAdModel.getExtraInfo().getAdWebUrl(), splashAdModel.getLogExtra(), splashAdModel.getWebTitle())) {
                        this.uiHandler.sendEmptyMessage(1);
                        break;
                    }
                }
                this.adFinished = true;
                this.uiHandler.sendEmptyMessage(2);
                MethodCollector.o(71400);
                return;
            // Type 2 opens the ad URL directly as a web page, and sends message 1 first if that
            // fails.
            case 2:
                this.clickHandled = true;
                if (!openWebPage(splashAdModel.getId(), splashAdModel.getUrl(), splashAdModel.getLogExtra(), splashAdModel.getWebTitle())) {
                    this.uiHandler.sendEmptyMessage(1);
                }
                this.adFinished = true;
                this.uiHandler.sendEmptyMessage(2);
                MethodCollector.o(71400);
                return;
            default:
                this.uiHandler.sendEmptyMessage(1);
                break;
        }
        this.adFinished = true;
        this.uiHandler.sendEmptyMessage(2);
        MethodCollector.o(71400);
    }

    /**
     * Returns false without changing the container when splash is suppressed, the launcher has no
     * ad, or the ad returns no view. The strategy is marked as prompted and the global shown flag
     * is set only after the view is added.
     */
    public boolean showSplashAd(ViewGroup viewGroup) {
        MethodCollector.i(71399);
        if (SplashLaunchUtils.isSuppressed()) {
            MethodCollector.o(71399);
            return false;
        }
        this.splashAd = SplashLauncher.getInstance().getSplashAd();
        if (this.splashAd == null) {
            Logger.d("SplashAdViewHolder", "splashAdNative = null No Ad");
            MethodCollector.o(71399);
            return false;
        }
        this.splashAd.setActionListener(new SplashEventAdapter() {
            @Override
            public void onSplashAdClick(View view, com.ss.android.ad.splash.SplashAdInfo splashAdModel) {
                MethodCollector.i(71396);
                Logger.i("SplashAdViewHolder", "onSplashAdClick time\uff1a " + SystemClock.uptimeMillis());
                SplashAdViewHolder.this.handleAdClick(splashAdModel);
                MethodCollector.o(71396);
            }

            // The end of the ad sends message 1, the same code a failed click sends.
            @Override
            public void onSplashAdEnd(View view) {
                MethodCollector.i(71397);
                Logger.i("SplashAdViewHolder", "onSplashAdEnd time\uff1a " + SystemClock.uptimeMillis());
                SplashAdViewHolder.this.uiHandler.sendEmptyMessage(1);
                MethodCollector.o(71397);
            }
        });
        ViewGroup splashView = this.splashAd.getSplashAdView(FuCore.getInstance().getContext());
        if (splashView != null) {
            Logger.i("SplashAdViewHolder", "show ad");
            SplashStrategy.getInstance().markPrompted();
            viewGroup.addView(splashView);
            AppStateFlags.hasShownAd = true;
            MethodCollector.o(71399);
            return true;
        }
        Logger.d("SplashAdViewHolder", "splashView = null No Ad");
        MethodCollector.o(71399);
        return false;
    }

    /**
     * Returns true only after the web activity has been started; an empty URL, a cleared activity
     * reference or any exception while building or starting the intent returns false. The intent
     * is implicit, resolved by its action string, and carries the landing bundle, the title and
     * two boolean flags that mark the source.
     */
    private boolean openWebPage(long adId, String url, String extraInfo, String title) {
        MethodCollector.i(71401);
        if (com.ss.android.ad.splash.utils.StringUtils.isEmpty(url)) {
            MethodCollector.o(71401);
            return false;
        }
        try {
            Activity activity = this.activityRef.get();
            if (activity == null) {
                MethodCollector.o(71401);
                return false;
            }
            Bundle bundle = new AdWebViewBrowserFragment.LandingArgumentsBuilder(adId, extraInfo, url).build();
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_EXTRA", bundle);
            intent.putExtra("key_title", title);
            intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
            intent.putExtra("is_byteDance_webView", true);
            intent.putExtra("key_is_from_splash", true);
            activity.startActivity(intent);
            Logger.i("SplashAdViewHolder", "open to webview");
            MethodCollector.o(71401);
            return true;
        } catch (Exception e) {
            Logger.e("SplashAdViewHolder", "error at openWebActivity :" + e.getMessage());
            MethodCollector.o(71401);
            return false;
        }
    }

    /**
     * Sends message 1 when the host resumes after a click has finished the ad, e.g. when the user
     * returns from the opened web page.
     */
    public void onResume() {
        MethodCollector.i(71402);
        if (this.adFinished) {
            this.uiHandler.sendEmptyMessage(1);
        }
        MethodCollector.o(71402);
    }
}
