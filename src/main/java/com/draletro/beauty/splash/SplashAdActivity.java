/*
 * Shows a splash ad full-screen. onCreate lays out the ad container, reads from the intent whether
 * the splash ad is wanted and hands the container to a SplashAdViewHolder. The activity finishes
 * itself when showing fails or when handleMsg receives message 1 or 2. A new intent reruns the
 * same check, and onResume is forwarded to the holder.
 */
package com.draletro.beauty.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity;
import com.lm.components.log.Logger;
import com.ss.android.ad.splash.utils.WeakHandler;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SplashAdActivity extends BaseActivity implements WeakHandler.MessageListener {
    SplashAdViewHolder splashController;
    /**
     * Defaults to true, matching the default used when the intent has no
     * extra_is_toutiao_splash_ad extra.
     */
    private boolean isToutiaoSplashAd = true;
    private ViewGroup adRootView;

    private void checkAndShowSplashAd() {
        MethodCollector.i(71354);
        Logger.i("SplashAdActivity", "OnAppForeground show splash ad");
        // When the flag is false nothing is shown and the activity is not finished here, so it is
        // left on its loading background.
        if (isToutiaoSplashAd) {
            // 展示开屏广告，展示失败则直接关闭页面
            boolean showSplash = splashController.showSplashAd(adRootView);
            if (!showSplash) {
                finish();
            }
        }
        MethodCollector.o(71354);
    }

    private void hideStatusBar() {
        MethodCollector.i(71356);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // OR-ing keeps the existing window flags and adds FLAG_FULLSCREEN, which hides the status
        // bar.
        attr.flags = attr.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        MethodCollector.o(71356);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(71351);
        super.onCreate(savedInstanceState);
        // The status bar is hidden only when SplashLaunchUtils reports a heteromorphism screen;
        // other screens keep it.
        if (SplashLaunchUtils.isHeteromorphismScreen(this)) {
            hideStatusBar();
        }

        setContentView(R.layout.activity_advertisement);

        adRootView = findViewById(R.id.ad_root_view);
        View backgroundImage = adRootView.findViewById(R.id.loading_bg_iv);
        // The loading background is made visible before the ad is asked for, so the container
        // shows it until the ad is attached.
        backgroundImage.setVisibility(View.VISIBLE);

        isToutiaoSplashAd = getIntent().getBooleanExtra("extra_is_toutiao_splash_ad", true);

        // Must exist before checkAndShowSplashAd and onResume, which both call it without a null
        // check; onCreate creates it before either can run.
        splashController = new SplashAdViewHolder(this, this);

        checkAndShowSplashAd();
        MethodCollector.o(71351);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodCollector.i(71353);
        super.onNewIntent(intent);
        // setIntent makes the next getIntent return the new intent, so the flag is read from the
        // latest launch rather than the first.
        setIntent(intent);
        isToutiaoSplashAd = getIntent().getBooleanExtra("extra_is_toutiao_splash_ad", true);

        checkAndShowSplashAd();
        MethodCollector.o(71353);
    }

    @Override
    protected void onResume() {
        MethodCollector.i(71352);
        super.onResume();
        splashController.onResume();
        MethodCollector.o(71352);
    }

    @TargetClass("com.draletro.beauty.splash.SplashAdActivity")
    @Insert("onStop")
    public static void dispatchPreDrawForStop(SplashAdActivity activity) {
        MethodCollector.i(71357);
        // Runs the normal Activity.onStop chain first, through superOnStop, before the extra
        // pre-draw dispatch.
        activity.superOnStop();

        // Pre-draw listeners are dispatched by hand only when EnterTransitionCrashOptimizer has a
        // context and the device runs API 21 or later; any Throwable is swallowed so onStop still
        // completes.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.getWindow().getDecorView()
                        .getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable throwable) {
                // ignore any exception here
            }
        }
        MethodCollector.o(71357);
    }

    public void superOnStop() {
        MethodCollector.i(71359);
        // Exposes super.onStop to the static method above, which cannot call super itself.
        super.onStop();
        MethodCollector.o(71359);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(71358);
        // onStop goes through the static method so superOnStop and the pre-draw dispatch run in
        // that order.
        dispatchPreDrawForStop(this);
        MethodCollector.o(71358);
    }

    @Override
    public void handleMsg(Message msg) {
        MethodCollector.i(71355);
        switch (msg.what) {
            // Messages whose what is 1 or 2 both finish the activity; any other value is ignored.
            case 1:
            case 2:
                finish();
                break;
        }
        MethodCollector.o(71355);
    }
}
