/*
 * Drives the exposure bar. It offsets the bar vertically once, converts the bar's level callbacks
 * into exposure fractions for an ExposureBarListener, reports the value when a touch ends, and
 * fades the bar in and out. Showing starts only from INVISIBLE, while hiding sets INVISIBLE and
 * notifies the listener only after its fade ends.
 */
package com.draletro.beauty.mc.preview.exposure.bar;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.camera.CameraUiConstants;
import com.draletro.beauty.camera.preview.PreviewConfig;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.uiwidget.view.DecorateExposureBar;

import org.json.JSONObject;

public class ExposureBarPresenter extends PreviewConfig {
    public ExposureBarHolder holder;
    /**
     * Stays null until setListener runs, which ExposureBarController does only after this
     * constructor returns; every use checks it for null.
     */
    public ExposureBarController.ExposureBarListener listener;

    public ExposureBarPresenter(PreviewView view, int topOffset){
        super(view, topOffset);
        MethodCollector.i(82774);
        holder = (ExposureBarHolder) view;
        // levelListener is a field initializer, so it is already set when init() runs here. holder
        // must be assigned before this call because init uses it.
        init();
        MethodCollector.o(82774);
    }

    private void init(){
        MethodCollector.i(82775);
        // Example: with sideBarAndStatusBarTotalHeight 200, a screen width of 1080 px and 170 dp
        // converting to 510 px, the offset is 200 + (1080 - 510) / 2 = 485, plus the inherited
        // layoutType.
        holder.setTranslationY(CameraUiConstants.sideBarAndStatusBarTotalHeight + (DebugSwitch.getScreenWidth() - DebugSwitch.dpToPx(170.0F))/2 + layoutType);
        holder.setOnLevelChangeListener(levelListener);
        MethodCollector.o(82775);
    }

    public void setListener(ExposureBarController.ExposureBarListener listener) {
        this.listener = listener;
    }

    DecorateExposureBar.LevelChangeListener levelListener = new DecorateExposureBar.LevelChangeListener() {
        @Override
        public void onLevelChanged(int level) {
            MethodCollector.i(82769);
            if (listener != null) {
                // Inverts the level into a fraction: level 30 gives (100 - 30) / 100.0f = 0.7f and
                // level 0 gives 1.0f. The raw level is passed alongside it.
                listener.onExposureChanged((100 - level) / 100.0f, level);
            }
            MethodCollector.o(82769);
        }

        @Override
        public void onIdle() {
            MethodCollector.i(82771);
            hideExposureBar();
            MethodCollector.o(82771);
        }

        @Override
        public void onTouchEnd(int level) {
            MethodCollector.i(82770);
            try {
                JSONObject jsonObject = new JSONObject();
                // Reports the inverted value, so level 30 is logged as 70. Any Throwable from
                // building or sending the event goes to ApmHelper instead of escaping the touch
                // callback.
                jsonObject.put("value", 100 - level);
                EventReporter.report("exposure_adjust", jsonObject);
            } catch (Throwable e) {
                com.bytedance.services.apm.api.ApmHelper.ensureNotReachHere(e);
            }
            MethodCollector.o(82770);
        }
    };

    protected void showExposureBar(){
        MethodCollector.i(82777);
        // Only an INVISIBLE bar is shown. A VISIBLE bar, including one that is still fading out,
        // and a GONE bar are left unchanged.
        if (holder.exposureBar.getVisibility() == View.INVISIBLE) {
            // The listener gets true before the 250 ms fade-in starts, whereas false is sent only
            // after the fade-out ends.
            if (listener != null) listener.onBarVisibilityChanged(true);
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(250);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MethodCollector.i(82773);
                    // The bar is made VISIBLE when the fade-in starts and is kept VISIBLE when
                    // the animation ends.
                    if (holder.exposureBar != null) {
                        holder.exposureBar.setVisibility(View.VISIBLE);
                    }
                    MethodCollector.o(82773);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            holder.exposureBar.setVisibility(View.VISIBLE);
            holder.exposureBar.startAnimation(animation);
            holder.exposureBar.setIsWhite(true);
            holder.exposureBar.resetIdleTimer();
        }
        MethodCollector.o(82777);
    }

    protected void hideExposureBar(){
        MethodCollector.i(82776);
        if (holder.exposureBar == null) {
            MethodCollector.o(82776);
            return;
        }

        // A GONE bar passes this check, fades out and ends up INVISIBLE.
        if (holder.exposureBar.getVisibility() == View.INVISIBLE) {
            MethodCollector.o(82776);
            return;
        }

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MethodCollector.i(82772);
                if (holder.exposureBar != null) {
                    // Visibility changes only here, when the fade ends. Until then the bar still
                    // counts as VISIBLE, so another hide call during the fade starts a new fade.
                    holder.exposureBar.setVisibility(View.INVISIBLE);
                }

                if (listener != null) {
                    listener.onBarVisibilityChanged(false);
                }
                MethodCollector.o(82772);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        holder.exposureBar.startAnimation(animation);
        MethodCollector.o(82776);
    }


}
