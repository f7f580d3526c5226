/*
 * Launch trampoline: onCreate routes on at once, and the activity calls finish on every path. The
 * launch URI comes from the intent data, a push deep_link extra, an open_url extra, or else the
 * start deep link held by DeepLinkManager, and usingDefaultUri records whether that last source
 * was used. The URI and flags ride along in the intent for MainActivity. URIs with the app scheme,
 * or the fallback, are also turned into a deep link target that either feeds child-route extras to
 * main or is routed on its own a second later. onStop goes through stopAndPreDraw, which runs the
 * superclass stop and then a pre-draw pass.
 */
package com.draletro.beauty.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack;
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity;
import com.draletro.beauty.mainpage.MainActivity;
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper;
import com.draletro.beauty.mc.preview.deeplink2.DeepLinkManager;
import com.draletro.beauty.report2.ReportConfig;
import com.draletro.beauty.deeplink.DeepLinkRouter;
import com.draletro.beauty.deeplink.DeepLinkTarget;
import com.draletro.beauty.sdkstub.ServiceInitializer;
import com.draletro.beauty.subscribe.VipGuide;
import com.draletro.beauty.launch.LaunchTracker;
import com.lm.components.log.Logger;
import com.lm.components.crash2.NpthManager;
import com.lm.components.utils.MiscUtils;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class LoadingPageActivity extends BaseActivity {

    private boolean usingDefaultUri;

    private void routeToMain() {
        MethodCollector.i(84340);
        // launch_case is set on every path, so the intent's extras are never null at the
        // uri_cmd_full check below.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("launch_case", "launch_app");
        final Uri launchUri = resolveLaunchUri();
        if (launchUri != null) {
            mainIntent.putExtra("uri_cmd_action", launchUri.getQueryParameter("action"));
            mainIntent.putExtra("uri_cmd_full", launchUri);
            mainIntent.setData(launchUri);
            // hasAppScheme resolves the URI again and rewrites usingDefaultUri, so the flag read
            // after it reflects that second resolution. URIs with another scheme skip deep link
            // handling but still reach main as data and extras.
            if (hasAppScheme() || usingDefaultUri) {
                LaunchTimeMonitor.isDeepLinkEnter = true;

                ServiceInitializer.INSTANCE.init(this);

                VipGuide.INSTANCE.disableGuide();
                mainIntent.putExtra("launch_from_deeplink", true);
                Logger.i("URouter", "goToMain to launchFromDeeplink uri : " + launchUri);

                ReportConfig.INSTANCE.handleDeepLink(launchUri);

                mainIntent.putExtra("enter_case", "deeplink");

                Intent intent = getIntent();
                String deepLinkCategory = null;
                String deepLinkName = null;
                if (intent != null && intent.hasExtra("key.intent.deeplink.category")) {
                    deepLinkCategory = intent.getStringExtra("key.intent.deeplink.category");
                }

                if (intent != null && intent.hasExtra("key.intent.deeplink.name")) {
                    deepLinkName = intent.getStringExtra("key.intent.deeplink.name");
                }
                // The fallback URI is always routed under the launch category; otherwise category
                // and name come from the launching intent and may be null.
                DeepLinkTarget target = DeepLinkRouter.Companion.getRouter().createRequest(launchUri, usingDefaultUri ? "launch" : deepLinkCategory, deepLinkName);
                // A target in the main group is handled by MainActivity itself through
                // key_route_child and the target's bundle.
                if (target != null && target.getGroup() != null && target.getGroup().equals("main")) {
                    mainIntent.putExtra("key_route_child", target.getChild());
                    if (target.getBundle() != null) {
                        mainIntent.putExtras(target.getBundle());
                    }
                } else {
                    // For an alipay_result target the activity finishes without starting main and
                    // without marking the load page end.
                    if (target != null && "alipay_result".equals(target.getGroup())) {
                        finish();
                        MethodCollector.o(84340);
                        return;
                    }
                    // Unless the interceptor claims this launch, routing is posted to the main
                    // looper 1000 ms later, so it runs after startActivity and finish below have
                    // been called.
                    if (!com.draletro.beauty.launch.LaunchInterceptor.shouldIntercept(this)) {
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MethodCollector.i(84337);
                                if (target != null) {
                                    // Album targets need storage permission; without it the
                                    // request is made on the last activity in
                                    // ActivityStack.activities, and routing happens only if
                                    // permission is granted.
                                    if (target.getGroup() != null && target.getGroup().equals("album")) {
                                        final PermissionRequestHelper permissionRequestHelper = new PermissionRequestHelper();
                                        if (!permissionRequestHelper.hasStoragePermission()) {
                                            int size = ActivityStack.activities.size();
                                            Activity activity = ActivityStack.activities.get(size - 1);
                                            permissionRequestHelper.checkStoragePermissionWithCallback(activity, true, (hasPermission) -> {
                                                MethodCollector.i(84338);
                                                if (hasPermission) {
                                                    target.route(null, null, null);
                                                }
                                                MethodCollector.o(84338);
                                                return null;
                                            });
                                            MethodCollector.o(84337);
                                            return;
                                        }
                                    }
                                    target.route(null, null, null);
                                } else {
                                    // A null target is passed to NpthManager.ensureNotReachHere
                                    // with a Throwable naming the URI; launchUri is non-null on
                                    // this path.
                                    NpthManager.INSTANCE.ensureNotReachHere(new Throwable("deepLink:" + launchUri.toString()));
                                }
                                MethodCollector.o(84337);
                            }
                        }, 1000);

                    }
                }
                // The deep link end mark is set whether routing was left to main, posted, or
                // intercepted.
                DeepLinkManager.getInstance().markLoadPageEndWithDeepLink();
            } else {
                DeepLinkManager.getInstance().markLoadPageEndWithoutDeepLink();
            }
        } else {
            DeepLinkManager.getInstance().markLoadPageEndWithoutDeepLink();
        }

        // CLEAR_TOP closes any activities above an existing main instance in its task, bringing
        // main to the front.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (mainIntent.getExtras() != null) {
            // Present only when a launch URI was found; its string form is handed to
            // ServiceInitializer.
            if (mainIntent.getExtras().get("uri_cmd_full") != null) {
                Object fullUri = mainIntent.getExtras().get("uri_cmd_full");
                ServiceInitializer.INSTANCE.setLaunchUri(fullUri.toString());
            }
        }

        Intent selfIntent = getIntent();
        // The push flag is copied so main sees push launches even when the push carried no deep
        // link.
        if (selfIntent != null && selfIntent.getBooleanExtra("is_push", false)) {
            mainIntent.putExtra("is_push", true);
        }

        startActivity(mainIntent);

        LaunchTracker.INSTANCE.parseIntent(mainIntent);
        finish();
        MethodCollector.o(84340);
    }

    /**
     * True only for a URI not taken from the fallback whose non-empty scheme equals the configured
     * app scheme.
     */
    private boolean hasAppScheme() {
        MethodCollector.i(84341);
        Uri uri = resolveLaunchUri();
        if (uri != null) {
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && Constants.SchemeConfig.scheme.equals(scheme) && !usingDefaultUri) {
                MethodCollector.o(84341);
                return true;
            }
            MethodCollector.o(84341);
            return false;
        }
        MethodCollector.o(84341);
        return false;
    }

    private Uri resolveLaunchUri() {
        MethodCollector.i(84342);
        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
            if (uri == null) {
                if (intent.getBooleanExtra("is_push", false)) {
                    String deepLink = intent.getStringExtra("deep_link");
                    if (!MiscUtils.isEmptyString(deepLink)) {
                        Uri pushUri = Uri.parse(deepLink);
                        // This early return skips the usingDefaultUri update below, so after a
                        // push deep link the flag keeps the value an earlier call left, false on a
                        // first call.
                        MethodCollector.o(84342);
                        return pushUri;
                    }
                }

                Bundle extra = intent.getExtras();
                if (extra != null) {
                    String openUrl = extra.getString("open_url");
                    if (!TextUtils.isEmpty(openUrl)) {
                        uri = Uri.parse(openUrl);
                    }
                }
            }
        }

        // Only when no source in the intent produced a URI is the DeepLinkManager start link used
        // and the flag set.
        if (uri == null) {
            uri = DeepLinkManager.getInstance().getStartDeepLinkUri();
            usingDefaultUri = true;
        } else {
            usingDefaultUri = false;
        }

        MethodCollector.o(84342);
        return uri;
    }

    @Insert
    @TargetClass
    public static void stopAndPreDraw(LoadingPageActivity thisAct) {
        MethodCollector.i(84343);
        thisAct.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = thisAct;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable throwable) {
                }
            }
        }
        MethodCollector.o(84343);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(84344);
        stopAndPreDraw(this);
        MethodCollector.o(84344);
    }

    public void callSuperOnStop() {
        MethodCollector.i(84345);
        super.onStop();
        MethodCollector.o(84345);
    }

    @Override
    public void onCreate(Bundle bundle) {
        MethodCollector.i(84339);
        super.onCreate(bundle);
        routeToMain();
        MethodCollector.o(84339);
    }
}
