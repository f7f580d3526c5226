/*
 * Collects launch timestamps, flags and counters in public static fields that callers set during
 * startup, and turns them into durations, most measured from appStartTime. logTimeMonitor can be
 * called at any time and writes every value into one log message. getTimeMonitorMap builds a
 * report map only after receiveFirstFrameTime is set, and only once. Most durations subtract the
 * ad load span, and several map entries also subtract the patch load span, so those waits are left
 * out. markPreDraw records the first pre-draw of a view, and countApplyEffect counts effects only
 * until firstDrawFrameTime is set; the fields have no locking, and only the two counters are
 * volatile.
 */
package com.lemon.faceu.common.utils.launch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.PatchHelper;
import com.lm.components.log.Logger;

import java.util.HashMap;

public class LaunchTimeMonitor {
    /**
     * Baseline for most offsets; while it is still zero, a difference against it is just the raw
     * millisecond timestamp of the other field.
     */
    public static long appStartTime;
    public static long appCreateEndTime;
    public static long baseCoreStartTime;
    public static long baseCoreEndTime;
    public static long initAdBeginTime;
    public static long initAdEndTime;
    public static long loadVeSoBeginTime;
    public static long loadVeSoEndTime;
    public static boolean preLoadRet;
    public static long preLoadCost;
    public static long mainAppCreateTime;
    public static long activityResumeTime;
    public static long fragmentInitTime;
    public static long activityCreateTime;
    public static long asyncInflaterStartTime;
    public static long asyncInflaterEndTime;
    public static long mainViewTime;
    public static boolean isAsyncMainView;
    public static boolean isPreOpenCamera;
    public static long pureCameraCreateTime;
    public static long cameraInitBeginTime;
    public static long cameraInitFinishTime;
    public static long preDrawTime;
    public static long firstDrawFrameTime;
    public static String useType = "";

    public static long adLoadBeginTime;
    public static long adLoadEndTime;
    public static long adType;
    public static boolean adJump;
    public static boolean adMark;
    public static boolean subscribeJump;

    public static long patchLoadBeginTime;
    public static long patchLoadEndTime;

    public static long receiveFirstFrameTime;
    public static boolean isDeepLinkEnter;
    public static String cameraScene = "default";
    public static long cameraUnused;
    /**
     * Volatile so increments made on one thread are seen by the thread that reads them into the
     * log or report.
     */
    public static volatile long applyEffectCount;
    public static volatile long netRequestCount;
    /**
     * Filled from ProcStatusReader inside getTimeMonitorMap, so logTimeMonitor prints 0 until a
     * report map has been built.
     */
    public static long launchThreadCount;

    /**
     * Set by the first getTimeMonitorMap call that passes its guard; nothing in this class clears
     * it.
     */
    static boolean reported = false;

    public static boolean useTest;

    /**
     * Stores the time of the first pre-draw pass on this view's tree; later passes are not
     * recorded.
     */
    public static void markPreDraw(final View view) {
        MethodCollector.i(78133);
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                MethodCollector.i(78130);
                // The listener removes itself on its first call, so preDrawTime keeps the first
                // pre-draw time and is not overwritten on every frame.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                preDrawTime = System.currentTimeMillis();
                MethodCollector.o(78130);
                // Returning true lets the pending frame draw; false would cancel that draw pass.
                return true;
            }
        });
        MethodCollector.o(78133);
    }

    /**
     * Has no guard, so fields that are still zero can show up as negative numbers or as raw epoch
     * times. Entries from activity creation onward subtract the ad load span but not the patch
     * cost.
     */
    public static void logTimeMonitor() {
        MethodCollector.i(78131);
        String timeMonitor = "";
        timeMonitor += ("app-create: " + (appCreateEndTime - appStartTime) + "\n");
        timeMonitor += ("base_core: " + (baseCoreEndTime - baseCoreStartTime) + "\n");
        timeMonitor += ("init_ad: " + (initAdEndTime - initAdBeginTime) + "\n");
        timeMonitor += ("load_ve_so_begin: " + (loadVeSoBeginTime - appStartTime) + "\n");
        timeMonitor += ("load_ve_so_end: " + (loadVeSoEndTime - appStartTime) + "\n");
        timeMonitor += ("pre_load_ret: " + preLoadRet + "\n");
        timeMonitor += ("pre_load_cost: " + preLoadCost + "\n");
        // Prints two offsets for the same moment: one from the base core start and one from app
        // start.
        timeMonitor += ("main_app_create: (" + (mainAppCreateTime - baseCoreStartTime) + "," + (mainAppCreateTime - appStartTime) + ") \n");
        // Example: appStartTime 1000, activityCreateTime 1450, ad load from 200 to 300 gives 1450
        // - 1000 - 100 = 350.
        timeMonitor += ("activity-create: " + (activityCreateTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("sAsyncInflaterView: (" + (asyncInflaterStartTime - appStartTime) + " ," + (asyncInflaterEndTime - asyncInflaterStartTime) + ")\n");
        timeMonitor += ("get_main_view: " + (mainViewTime - appStartTime) + " \n");
        timeMonitor += ("is_async_main_view: " + isAsyncMainView + " \n");
        timeMonitor += ("activity-resume: " + (activityResumeTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("fragment init:" + (fragmentInitTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("PureCamera_Create: " + (pureCameraCreateTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("is_pre_open_camera: " + isPreOpenCamera + "\n");
        timeMonitor += ("camera_init_begin: " + (cameraInitBeginTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("Camera_init_finish: " + (cameraInitFinishTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("receiveFirstFrame: " + (receiveFirstFrameTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("first_draw_frame_end: " + (firstDrawFrameTime - appStartTime - (adLoadEndTime - adLoadBeginTime)) + "\n");
        timeMonitor += ("ad_load: " + (adLoadEndTime - adLoadBeginTime) + "\n");
        timeMonitor += ("camera_scene: " + cameraScene + "\n");
        timeMonitor += ("isDeepLinkEnter: " + isDeepLinkEnter + "\n");
        timeMonitor += ("sSubscribeJump: " + subscribeJump + "\n");
        timeMonitor += ("ad_type: " + adType + "\n");
        timeMonitor += ("ad_jump: " + adJump + "\n");
        timeMonitor += ("subscribe_jump: " + subscribeJump + "\n");
        timeMonitor += ("apply_effect_count: " + applyEffectCount + "\n");
        timeMonitor += ("net_request_count: " + netRequestCount + "\n");
        timeMonitor += ("launch_thread_count: " + launchThreadCount + "\n");
        timeMonitor += ("sUseTest: " + useTest + "\n");

        Logger.i("TimeMonitor", "TimeMonitor:\n" + timeMonitor);
        MethodCollector.o(78131);
    }

    /**
     * Returns null until a first frame has been received and on every call after the first map;
     * longs and booleans are boxed, and ad_mark is stored as 1 or 0.
     */
    public static HashMap<String, Object> getTimeMonitorMap() {
        MethodCollector.i(78132);
        if (reported || receiveFirstFrameTime == 0) {
            MethodCollector.o(78132);
            return null;
        }
        // Set before the map is filled, so any later call returns null however this call ends.
        reported = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("app-create", appCreateEndTime - appStartTime);
        map.put("base_core", baseCoreEndTime - baseCoreStartTime);
        map.put("init_ad", initAdEndTime - initAdBeginTime);
        map.put("load_ve_so_begin", loadVeSoBeginTime - appStartTime);
        map.put("load_ve_so_end", loadVeSoEndTime - appStartTime);
        map.put("main_app_create", mainAppCreateTime - appStartTime);
        map.put("ad_mark", adMark ? 1 : 0);
        // Subtracts only the patch cost, not the ad load span. Example: appStart 1000, create
        // 1400, patch from 10 to 60 gives 350.
        map.put("activity-create", activityCreateTime - appStartTime - getPatchCost());
        // Example: appStart 1000, resume 1600, ad span 100, patch span 50 gives 1600 - 1000 - 100
        // - 50 = 450.
        map.put("activity-resume", activityResumeTime - appStartTime - (adLoadEndTime - adLoadBeginTime) - getPatchCost());
        map.put("is_async_main_view", isAsyncMainView);
        map.put("get_main_view", mainViewTime - appStartTime - (adLoadEndTime - adLoadBeginTime));
        map.put("is_pre_open_camera", isPreOpenCamera);
        map.put("camera_init_begin", cameraInitBeginTime - appStartTime - (adLoadEndTime - adLoadBeginTime));
        map.put("camera-init", cameraInitFinishTime - appStartTime - (adLoadEndTime - adLoadBeginTime) - getPatchCost());
        map.put("receiveFirstFrame", receiveFirstFrameTime - appStartTime - (adLoadEndTime - adLoadBeginTime) - getPatchCost());
        map.put("first_draw_frame_end", firstDrawFrameTime - appStartTime - (adLoadEndTime - adLoadBeginTime) - getPatchCost());
        map.put("use_type", useType);
        map.put("ad_load", adLoadEndTime - adLoadBeginTime);
        map.put("apply_patch", PatchHelper.isApplyPatch() ? true : false);
        map.put("patch_version", PatchHelper.getPatchVersion());
        // Default value; it is replaced with true below when the app is the default image-capture
        // handler.
        map.put("setting_default_camera", false);
        map.put("is_deeplink_enter", isDeepLinkEnter);
        map.put("camera_scene", cameraScene);
        // Total time to the first drawn frame, with neither the ad nor the patch span removed.
        map.put("first_draw_frame_end_all", firstDrawFrameTime - appStartTime);
        // Asks the package manager which activity would handle an image-capture intent by default,
        // then compares that activity's package with this app's own package.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo resolveInfo = FuCore.getInstance().getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null && FuCore.getInstance().getContext().getPackageName().equals(resolveInfo.activityInfo.packageName)) {
            map.put("setting_default_camera", true);
        }
        map.put("ad_type", adType);
        map.put("ad_jump", adJump);
        map.put("subscribe_jump", subscribeJump);
        map.put("apply_effect_count", applyEffectCount);
        // Thread count is read at report time and also stored in the static field, so a later
        // logTimeMonitor prints the same value.
        launchThreadCount = ProcStatusReader.instance.getThreadCount();
        map.put("launch_thread_count", launchThreadCount);
        map.put("net_request_count", netRequestCount);
        map.put("pre_load_ret", preLoadRet);
        map.put("pre_load_cost", preLoadCost);
        map.put("use_test", useTest);
        MethodCollector.o(78132);
        return map;
    }

    /**
     * Zero when neither patch timestamp is set, so the adjusted entries are then left unchanged.
     */
    private static long getPatchCost() {
        return patchLoadEndTime - patchLoadBeginTime;
    }

    public static void countApplyEffect() {

        // Once the first frame is drawn, counting stops, so the count covers only effects applied
        // before that first frame.
        if (firstDrawFrameTime != 0) {
            return;
        }

        applyEffectCount++;
    }
}
