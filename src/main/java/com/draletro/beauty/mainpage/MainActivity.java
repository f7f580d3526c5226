package com.draletro.beauty.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.draletro.beauty.event.ForceUpdateEvent;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.launch2.LegalDialogActivity;
import com.draletro.beauty.libbaseuicomponent.forceupdate.ForceUpdateActivity;
import com.draletro.beauty.launch2.LegalFlow;
import com.draletro.beauty.launch2.SplashAdSupplier;
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity;
import com.draletro.beauty.mc.preview.page.main.UlikeMainPage;
import com.draletro.beauty.route.IntentRouteHandler;
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo;
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;
import com.lorsavia.liteinternational.R;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * The main screen. A launch that still needs the legal consent goes on to LegalDialogActivity, which
 * comes back here after consent; otherwise it starts the splash ad and then hosts the camera page
 * (UlikeMainPage), handing it key events, activity results and the route child of each intent.
 */
public class MainActivity extends BaseActivity {
    UlikeMainPage mainPage;
    private boolean resumedOnce;

    /**
     * The update check's forced update: ForceUpdateActivity opens over the camera page with the
     * upgrade entry's picture, download link and token flag.
     */
    private final EventListener forceUpdateListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            final JSONObject payload = ((ForceUpdateEvent) event).payload;
            runOnUiThread(() -> startActivity(new Intent(MainActivity.this, ForceUpdateActivity.class)
                    .putExtra("pic_url", payload.optString("pic_url"))
                    .putExtra("downloadurl", payload.optString("downloadurl"))
                    .putExtra("cleartoken", payload.optInt("cleartoken", 0))));
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchTimeMonitor.activityCreateTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (LegalFlow.shouldShowLegal(this)) {
            startActivity(new Intent(this, LegalDialogActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_page);
        EventBus.getInstance().register("ForceUpdateEvent", forceUpdateListener);
        // The camera page comes once a splash ad is on screen, or at once when none shows.
        new SplashAdSupplier(this, findViewById(R.id.ad_root_view), null).startSplash(new MainActivityRunnable(this));
    }

    /**
     * Creates the camera page; the callbacks start it once its view exists.
     */
    void showMainPage() {
        mainPage = new UlikeMainPage(this);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new MainActivity$1(this), false);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_page_container, mainPage).commit();
        LaunchTimeMonitor.fragmentInitTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister("ForceUpdateEvent", forceUpdateListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mainPage != null) {
            routeIntentChild();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            LaunchTimeMonitor.activityResumeTime = System.currentTimeMillis();
            getWindow().getDecorView().post(MainActivitySingletonRunnable.INSTANCE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mainPage != null && mainPage.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mainPage != null && mainPage.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainPage != null) {
            mainPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the current intent's key_route_child and extras to the camera page.
     */
    void routeIntentChild() {
        new IntentRouteHandler(getIntent()).handleChild((route, bundle) -> {
            mainPage.routeToCreator(route, bundle);
            return Unit.INSTANCE;
        });
    }

    /**
     * The splash's finish action.
     */
    public static void _lambda$5ZuFfT_DOldLswYRMfNNDW8fKZY(MainActivity activity) {
        activity.showMainPage();
    }

    /**
     * After the first resume: logs the launch milestones.
     */
    public static void _lambda$aSw08ZBTTUF_ZYSfUaNMu9Va4os() {
        LaunchTimeMonitor.logTimeMonitor();
    }

    /**
     * A style package draft found for the camera page: it offers to reload it.
     */
    public static Object _lambda$C74A9GOwMcbJ3FREqtxC8KiPSXA(MainActivity activity, StyleEditPackageInfo style) {
        activity.mainPage.handlerStylePackageDraft(style);
        return Unit.INSTANCE;
    }
}
