/*
 * Hosts a gallery preview screen. initContent reads the file path, URI, resource type and autotest
 * flag from the launching intent, and onStart turns them into a picture or video fragment that is
 * added to the content container once. onCreate sets downloading flags on two shared singletons
 * and onDestroy clears them again, along with the cached download parameters. Back presses go to
 * the fragment and are always consumed. onStop runs the superclass stop before forcing a pre-draw
 * pass on the window.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil;
import com.draletro.beauty.data.DataCenter;
import com.draletro.beauty.launch.SubscriptionReporter;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.mc.preview.panel.module.DownloadParamsCache;
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager;
import com.lemon.faceu.plugin.vecamera.localres.LocalResManager;
import com.lm.components.utils.NotchUtils;
import com.lm.components.utils.ScreenUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class GalleryActivity extends FuActivity {
    private String mFilePath;
    private String fileUri;
    /**
     * A value of 1 selects the picture fragment and any other value selects the video fragment.
     */
    private int resType;
    /**
     * Stays null until onStart finds or creates it, which is why onKeyDown checks it.
     */
    private GalleryFragment fragment;
    private boolean isEffectAutotest;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gallery_preview;
    }

    @Override
    protected void initContent(FrameLayout frameLayout, Bundle savedInstanceState) {
        MethodCollector.i(81306);
        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("file_path");
        fileUri = intent.getStringExtra("file_uri");
        // A missing res_type defaults to 1, so the picture fragment is used.
        resType = intent.getIntExtra("res_type", 1);
        isEffectAutotest = intent.getBooleanExtra("is_effect_autotest", false);
        MethodCollector.o(81306);
    }

    @Override
    protected boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(81308);
        super.onCreate(savedInstanceState);
        DataCenter.INSTANCE.init(getApplicationContext());
        LocalResManager.INSTANCE.init(this, BodyVirtualizeRelaxUtil.INSTANCE.isRelaxModeOn() ? 1L : 0L);
        // Immersive mode is used only when the notch height is zero or less; screens with a notch
        // leave full screen instead.
        if (NotchUtils.getNotchHeight(this) <= 0) {
            ScreenUtils.enableImmersiveMode(this);
        } else {
            exitFullScreen();
        }
        // These flags stay set for the whole life of this activity and are reset in onDestroy.
        DownloadParamsCache.INSTANCE.setDownloading(true);
        SubscribeStateManager.INSTANCE.setDownloading(true);
        MethodCollector.o(81308);
    }

    @Override
    protected void onDestroy() {
        MethodCollector.i(81309);
        super.onDestroy();
        DownloadParamsCache.INSTANCE.setDownloading(false);
        SubscribeStateManager.INSTANCE.setDownloading(false);
        DownloadParamsCache.INSTANCE.clearLastDownloadParams();
        MethodCollector.o(81309);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MethodCollector.i(81310);
        super.onWindowFocusChanged(hasFocus);
        // The same notch test as in onCreate applies here, so the fullscreen layout follows window
        // focus only on screens without a notch.
        if (NotchUtils.getNotchHeight(this) <= 0) {
            ScreenUtils.setLayoutFullscreen(this, hasFocus);
        }
        MethodCollector.o(81310);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodCollector.i(81311);
        // For back, super.onKeyDown is skipped even when there is no fragment, so the default back
        // handling never runs from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null) {
                fragment.onKeyDown(keyCode, event);
            }
            MethodCollector.o(81311);
            return true;
        }

        boolean result = super.onKeyDown(keyCode, event);
        MethodCollector.o(81311);
        return result;
    }

    @Override
    protected void onStart() {
        MethodCollector.i(81307);
        super.onStart();
        // Reusing a fragment already in the container, for example one restored after recreation,
        // avoids adding a second one. The fields read in initContent must already be set when this
        // runs.
        if (null == (fragment = (GalleryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content_container))) {
            Bundle bundle = new Bundle();
            bundle.putString("file_path", mFilePath);
            bundle.putString("file_uri", fileUri);
            // For example, res_type 1 gives the picture fragment with screen type 2, and res_type
            // 2 gives the video fragment with screen type 3.
            if (resType == 1) {
                fragment = new GalleryPictureFragment();
                SubscriptionReporter.INSTANCE.setScreenType(2);
            } else {
                fragment = new GalleryVideoFragment();
                SubscriptionReporter.INSTANCE.setScreenType(3);
            }
            bundle.putBoolean("is_effect_autotest", isEffectAutotest);
            Intent intent = getIntent();
            String entryPage = intent.getStringExtra("enter_page");
            bundle.putString("enter_page", entryPage);
            if (entryPage != null && entryPage.equals("style_store_shoot_same_enter_gallery_page")) {
                // The resource id is passed only for this entry page and becomes 0 when the extra
                // is missing.
                long shootSameResId = intent.getLongExtra("shoot_same_style_resource_id", 0L);
                bundle.putLong("shoot_same_style_resource_id", shootSameResId);
            }

            if ("draft".equals(entryPage)) {
                String douyinShareInfo = intent.getStringExtra("douyinShareInfo");
                bundle.putString("douyinShareInfo", douyinShareInfo);
            }

            // A missing requestCode is passed on as -1.
            bundle.putInt("requestCode", intent.getIntExtra("requestCode", -1));


            // The fragment is marked in screen and visible before the arguments and before the
            // commit adds it, as the other host activities do.
            fragment.setInScreen(true);
            fragment.setFragmentVisible();
            fragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content_container, fragment);
            transaction.commit();
        }
        MethodCollector.o(81307);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(81313);
        // Stopping goes through preDrawOnStop, which calls super.onStop through callSuperOnStop
        // before the pre-draw step.
        preDrawOnStop(this);
        MethodCollector.o(81313);
    }

    /**
     * Gives the static preDrawOnStop a way to reach super.onStop, since a static method cannot
     * call super itself.
     */
    public void callSuperOnStop() {
        MethodCollector.i(81314);
        super.onStop();
        MethodCollector.o(81314);
    }

    // Injected after onStop: forces a pre-draw dispatch to work around enter-transition crashes.
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    @Insert("onStop")
    public static void preDrawOnStop(GalleryActivity act) {
        MethodCollector.i(81312);
        act.callSuperOnStop();
        // Without an optimizer context the pre-draw is skipped, but super.onStop has already run
        // by this point.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            MethodCollector.o(81312);
            return;
        }
        final Activity activity = act;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any throwable from the forced dispatch is swallowed, so onStop still completes.
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
        MethodCollector.o(81312);
    }
}
