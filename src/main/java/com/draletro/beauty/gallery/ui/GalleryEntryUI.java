/*
 * Hosts the gallery picker screen. onCreate records the album load start time, prepares the shared
 * GalleryEnvironment, reads intent extras into fields, reports the page-enter event, sets the
 * route cache and window mode, and posts a delayed enter event. onStart creates the ThumbPreviewUI
 * from intent extras only when the container holds no fragment yet, and writes video and business
 * query settings into GalleryEnvironment. The back key and onQuit both start an optional follow-up
 * activity, clear pending decodes and finish with a slide-down animation. finish posts a reset of
 * the task helper's query types, and onDestroy releases the GalleryEnvironment reference.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.shootsame.ShootSameReporter;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.events.data.GalleryEnterEvent;
import com.draletro.beauty.gallery.media.GalleryInitializer;
import com.draletro.beauty.gallery.media.PerformanceReporter;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.gallery.model.GalleryStateCache;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.lm.components.log.Logger;
import com.lm.components.utils.NotchUtils;
import com.lm.components.utils.ScreenUtils;

import java.util.HashMap;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class GalleryEntryUI extends FuActivity implements ThumbPreviewUI.QuitListener {
    /**
     * Found or created in onStart; onKeyDown forwards key events to it before handling them here.
     */
    ThumbPreviewUI thumbPreviewFragment;
    private Handler mHandler;
    private Runnable delayedTask;

    /**
     * Read only in onDestroy, where it is logged and passed to GalleryEnvironment.releaseRef.
     */
    boolean keepCache = false;

    /**
     * Set in onCreate and never null afterwards, because a missing extra becomes an empty string;
     * it is later put into the fragment arguments and the report parameters.
     */
    private String enterFrom;

    @Override
    protected boolean needsAccountCheck() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i("GalleryEntryUI", "on create");
        // Taken before super.onCreate, so the measured album load time includes the base
        // activity's setup.
        PerformanceReporter.INSTANCE.setAlbumLoadStartTime(System.currentTimeMillis());
        super.onCreate(savedInstanceState);

        GalleryInitializer.INSTANCE.prepare(this.getApplicationContext());

        GalleryEnvironment.initialize();

        enterFrom = getIntent().getStringExtra("gallery_enter_from");
        if (enterFrom == null) {
            enterFrom = "";
        }

        // This must run before onStart, because onStart reads queryMediaType and goToBrushPage
        // from it; it also sends the page-enter report once for each onCreate.
        readIntentParams();
        initRouteCache();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // On screens with a notch, immersive mode is skipped; onWindowFocusChanged applies the
        // same test before it toggles full-screen layout.
        if (NotchUtils.getNotchHeight(this) > 0) {
            exitFullScreen();
        } else {
            ScreenUtils.enableImmersiveMode(this);
        }

        mHandler = new Handler();
        delayedTask = new DelayedTask();
        // The enter event is posted 300 ms after creation; onDestroy removes the callback, so
        // leaving sooner than that posts nothing.
        mHandler.postDelayed(delayedTask, 300);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gallery_entry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (NotchUtils.getNotchHeight(this) <= 0) {
            ScreenUtils.setLayoutFullscreen(this, hasFocus);
        }
    }

    /**
     * Static nested class, so the posted runnable holds no reference to the activity.
     */
    private static class DelayedTask implements Runnable {
        @Override
        public void run() {
            GalleryEnterEvent event = new GalleryEnterEvent();
            EventBus.getInstance().post(event);
        }
    }

    @Override
    protected void initContent(FrameLayout container, Bundle savedInstanceState) {
        boolean isSendToSnsDecorate = false;
        if (getIntent() != null) {
            isSendToSnsDecorate = getIntent().getBooleanExtra("send_to_sns_decorate", false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // After the activity is recreated, the FragmentManager restores the fragment, so looking
        // it up first avoids adding a second one; arguments are built only when none exists.
        thumbPreviewFragment = (ThumbPreviewUI) getSupportFragmentManager().findFragmentById(R.id.rl_gallery_root_container);

        if (thumbPreviewFragment == null) {
            Bundle arg = new Bundle();
            arg.putBoolean("crop_mode", getIntent().getBooleanExtra("crop_mode", false));
            arg.putBoolean("get_path_mode", getIntent().getBooleanExtra("get_path_mode", true));
            arg.putBoolean("send_to_sns_decorate", getIntent().getBooleanExtra("send_to_sns_decorate", false));
            arg.putString("send_bin_string", getIntent().getStringExtra("send_bin_string"));
            arg.putBoolean("support_gif", getIntent().getBooleanExtra("support_gif", false));
            // 100000 is the selection limit used when the caller passes none.
            arg.putInt("max_select_count", getIntent().getIntExtra("max_select_count", 100000));
            arg.putBoolean("send_raw_image", getIntent().getBooleanExtra("send_raw_image", false));
            // Comes from readIntentParams (default 3) and is not read again from the intent here.
            arg.putInt("query_media_type", queryMediaType);
            arg.putInt("query_biz_type", getIntent().getIntExtra("query_biz_type", 0));
            if (getIntent().hasExtra("crop_save_folder")) {
                arg.putString("crop_save_folder", getIntent().getStringExtra("crop_save_folder"));
            }
            arg.putString("folder_name", getIntent().getStringExtra("folder_name"));
            arg.putString("enter_page", getIntent().getStringExtra("enter_page"));

            /*裁剪参数*/
            arg.putInt("clipType", getIntent().getIntExtra("clipType",0));
            arg.putBoolean("is.vip.user", getIntent().getBooleanExtra("is.vip.user", false));
            arg.putBoolean("go_to_brush_page", goToBrushPage);
            arg.putString("gallery_enter_from", enterFrom);

            /*使用同款参数*/

            arg.putLong("shoot_same_style_resource_id", getIntent().getLongExtra("shoot_same_style_resource_id", 0));
            // -1 marks that the extra is absent, so style_ratio goes into the arguments only when
            // the caller supplied another value: an extra of 2 puts 2, and no extra leaves the key
            // out.
            int defaultStyleRatio = -1;
            int styleRatio = getIntent().getIntExtra("style_ratio", defaultStyleRatio);
            if (styleRatio != defaultStyleRatio) {
                arg.putInt("style_ratio", styleRatio);
            }
            // getExtras is null when the intent carries no extras at all.
            if (getIntent().getExtras() != null) {
                arg.putString("resourceId", getIntent().getExtras().getString("resourceId"));
            }
            thumbPreviewFragment = new ThumbPreviewUI();
            thumbPreviewFragment.setArguments(arg);
            thumbPreviewFragment.setEntryMode(true);
            thumbPreviewFragment.applyDefaultStyle();
            thumbPreviewFragment.setCameraEntryVisible(false);
            // In screen and visible, as GalleryActivity marks its fragment, so a child page (the crop) opens.
            thumbPreviewFragment.setInScreen(true);
            thumbPreviewFragment.setFragmentVisible();

            String enterPage = getIntent().getStringExtra("enter_page");
            // Only for the creator page: the chosen media's path, uri and type go back to the
            // caller through finishWithResult.
            if (enterPage != null && enterPage.equals("creator_page_enter_gallery_page")) {
                thumbPreviewFragment.setPicturePathListener((path, uri, isVideo) -> finishWithResult(path, uri, isVideo));
            }

            // These settings live in the shared GalleryEnvironment and are set only when a new
            // fragment is created; the video duration defaults are 1000 ms and 1800000 ms.
            GalleryEnvironment.getGallerySettings().setQueryBizType(getIntent().getIntExtra("query_biz_type", 0));
            GalleryEnvironment.getGallerySettings().setVideoMinDuration(getIntent().getLongExtra("limit_video_min", 1000L));
            GalleryEnvironment.getGallerySettings().setVideoMaxDuration(getIntent().getLongExtra("limit_video_max", 1800000L));
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The fragment goes into the same container id that the lookup above searches, so a
            // restored instance is found next time.
            transaction.replace(R.id.rl_gallery_root_container, thumbPreviewFragment);

            transaction.commit();
        }
    }

    /**
     * finish here also triggers the posted query reset in the overridden finish.
     */
    void finishWithResult(String path, String uri, Boolean isVideo) {
        Intent result = new Intent();
        result.putExtra("isVideo", isVideo);
        result.putExtra("path", path);
        result.putExtra("uri", uri);

        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("GalleryEntryUI", "on new intent, #0x%x", hashCode());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first chance at every key; if it consumes the key, the activity
        // does nothing further.
        if (thumbPreviewFragment != null) {
            if (thumbPreviewFragment.onKeyDown(keyCode, event)) return true;
        }

        // The back key runs the same sequence as onQuit: launch the optional next screen, drop
        // pending decodes, then close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            launchJumpIntent();
            GalleryEnvironment.getDecodeHandler().clearPending();
            exitActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Proxy
    @TargetClass(value = "android.content.Intent", scope = Scope.SELF)
    public static Bundle getBundleExtraSafe(Intent intent, String name) {
        // The bundle's class loader is set to the context's loader, so values inside it can be
        // unparcelled with app classes; with a null bundle or context, the result is the plain
        // getBundleExtra value.
        Bundle bundle = intent.getBundleExtra(name);
        Context context = BadParcelableCrashOptimizer.getContext();
        if (bundle != null && context != null) {
            bundle.setClassLoader(context.getClassLoader());
        }

        return bundle;
    }

    void launchJumpIntent() {
        Bundle bundleExtra = getBundleExtraSafe(getIntent(), "jump_intent_on_finsih");

        if (bundleExtra == null) {
            return;
        }
        // The bundle must hold a Class stored as Serializable under "class"; a missing bundle or
        // class returns without starting anything.
        Class<?> cls = (Class<?>) bundleExtra.getSerializable("class");

        if (cls == null) {
            return;
        }

        // Only the target class is carried over; no other bundle values are copied into the new
        // intent.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void onQuit() {
        launchJumpIntent();
        GalleryEnvironment.getDecodeHandler().clearPending();
        exitActivity();
    }

    void exitActivity() {
        finish();
        // Called after finish: no enter animation for the screen below, and this one slides down.
        overridePendingTransition(0, R.anim.anim_down_out);
    }

    int querySourceType;
    int queryMediaType;
    boolean goToBrushPage;

    void readIntentParams() {
        // Both query types default to 3, the same values resetGalleryQuery restores.
        querySourceType = getIntent().getIntExtra("query_source_type", 3);

        queryMediaType = getIntent().getIntExtra("query_media_type", 3);

        goToBrushPage = getIntent().getBooleanExtra("go_to_brush_page", false);
        Logger.d("GalleryEntryUI", "query souce: %d, mQueryType: %d", querySourceType, queryMediaType);
        GalleryEnvironment.getTaskHelper().init(querySourceType, queryMediaType);
        reportEnterPage();
    }

    void reportEnterPage() {
        HashMap<String, String> params = new HashMap<>();
        // The base source comes from the brush flag; enter_page "draft" or the personal home page
        // overrides it. For example, brush true with enter_page "draft" gives source "draft", yet
        // enter_from is still added because goToBrushPage is true.
        String source = goToBrushPage ? "graffiti" : "original";

        // Checked because a switch on a null String throws NullPointerException.
        if (getIntent() != null && getIntent().getStringExtra("enter_page") != null) {
            String enterPage = getIntent().getStringExtra("enter_page");

            switch (enterPage) {
                case "draft":
                    source = "draft";
                    break;
                case "personal_home_enter_gallery_page":
                    source = "personal_info";
                    break;
                default:
                    break;
            }
        }

        params.put("source", source);
        if (goToBrushPage) {
            params.put("enter_from", enterFrom);
        }
        params.put("status", "success");

        ShootSameReporter.INSTANCE.fillRequestId(params);
        EventReporter.report("enter_import_album_select_page", params, new ReportChannel[]{ReportChannel.TOUTIAO});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("GalleryEntryUI", "onDestroy %B", keepCache);

        GalleryEnvironment.releaseRef(keepCache);

        // Stops the enter event from being posted after destruction when the activity lives less
        // than 300 ms.
        mHandler.removeCallbacks(delayedTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the activity started with request code 10001 is passed to this
        // activity's caller without data, and the gallery closes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Restores the task helper to the default query types 3 and 3 used by readIntentParams.
     */
    private static void resetGalleryQuery() {
        GalleryEnvironment.getTaskHelper().init(3, 3);
    }

    @Override
    public void finish() {
        super.finish();
        // Posted rather than run directly, so the reset happens after the current message
        // finishes.
        mHandler.post(GalleryEntryUI::resetGalleryQuery);
    }

    private void initRouteCache() {
        Intent intent = getIntent();
        // With a child route, its text and all intent extras are cached for later pages; otherwise
        // the cache is cleared, so a route from an earlier entry is not reused.
        if (intent.hasExtra("key_route_child")) {
            GalleryStateCache.INSTANCE.setText(intent.getStringExtra("key_route_child"));
            GalleryStateCache.INSTANCE.setBundle(intent.getExtras());
        } else {
            GalleryStateCache.INSTANCE.clearCache();
        }
    }
}
