/*
 * Turns camera fps samples and feature choices into analytics events, and does the reporting on a
 * low-priority handler thread. A feature value restarts a 3 s quiet timer (message 0, onStart).
 * That opens a 5 s window in which addFpsSample averages each fps stream. The window's end
 * (message 1, reportSwitchEffect) sends one switch_effect event per new camera, size and feature
 * combination, at most 100 in each persisted 24-hour window. Recording start and stop capture the
 * draw fps for a drop report (message 2), and a run of low draw fps sends a single
 * preview_exception event.
 */
package com.bytedance.corecamera.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.corecamera.CoreCamera;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraRuntimeState;
import com.bytedance.corecamera.state.CameraState;
import com.bytedance.corecamera.state.EffectSelection;
import com.bytedance.detect.callback.FaceInfoStore;
import com.bytedance.util.Logger;
import com.bytedance.util.PrefManager;
import com.bytedance.util.a.EventReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FpsReporter {

    private static FpsReporter instance;

    /**
     * Lists the feature ids that recordFeature accepts, with their extraParams keys; any other id
     * is ignored. Ids 40 to 47 and 1 share one key, so among them the last value recorded wins.
     */
    private static final SparseArray<String> featureNames = new SparseArray<>();

    static {
        featureNames.put(3, "buffing_id");
        featureNames.put(4, "feature_id");
        featureNames.put(5, "filter_id");
        featureNames.put(13, "complexion_id");
        featureNames.put(9, "features_id");
        featureNames.put(6, "lipstick_id");
        featureNames.put(7, "blusher_id");
        featureNames.put(8, "eyebrow_id");
        featureNames.put(14, "leg_id");
        featureNames.put(15, "looks_id");
        featureNames.put(10, "eyeshadow_id");
        featureNames.put(19, "contacts_id");
        featureNames.put(20, "improve_looks_id");
        featureNames.put(40, "1");
        featureNames.put(41, "1");
        featureNames.put(42, "1");
        featureNames.put(43, "1");
        featureNames.put(44, "1");
        featureNames.put(45, "1");
        featureNames.put(46, "1");
        featureNames.put(47, "1");

        featureNames.put(1, "1");
    }

    private AtomicInteger lowFpsCount = new AtomicInteger(0);
    /**
     * This flag is static, so the preview_exception event is sent at most once while the class
     * stays loaded.
     */
    private static boolean previewExceptionReported = false;

    /**
     * It is subtracted from the current time to give since_open_camera_time; if it is left at 0,
     * that figure is just the current epoch time.
     */
    private Long openCameraTime = 0L;

    private int drawFps = 0;
    /**
     * requestRecordStart sets it, and the next draw_fps sample consumes it and becomes
     * startRecordFps.
     */
    private boolean recordStartPending = false;
    private int startRecordFps = 0;
    private int stopRecordFps = 0;
    private int previewFps = 0;
    /**
     * The smallest start-minus-stop fps drop that reportRecordFps reports; at 0, a drop of 0 or
     * more is reported.
     */
    private int lowFpsThreshold = 0;

    private final long REPORT_INTERVAL = 86400_000;// 一天有效时间上报周期
    private final int MAX_RECORDS = 100;// 最多上报消息数
    private final int REPORT_DELAY = 3000;
    private final int START_DELAY = 5000;
    /**
     * Both values are mirrored in PrefManager, so the cap of 100 events per window survives a
     * process restart, and onStart reloads them when the in-memory copies are unset.
     */
    private long recordWindowStart = 0;// 上报开始时间
    private int recordCount = 0;// 当前上报次数

    private ReporterHandler handler;

    /**
     * Samplers are filled only while mState is 0, that is after onStart and before the next
     * feature change or report.
     */
    private ConcurrentHashMap<String, FpsSampler> fpsSamples;
    private ConcurrentHashMap<String, Object> extraParams;

    private String previewSize;
    private boolean frontCamera = false;
    /**
     * -1 after a feature change, 0 while sampling after onStart, and 1 once reportSwitchEffect has
     * run.
     */
    private int mState = -1;
    private int recognizeDuration = 0;
    /**
     * Holds the keys reportSwitchEffect has already sent; nothing in this class removes entries,
     * so each combination is sent once per instance.
     */
    private HashSet<String> reportedKeys;

    public static FpsReporter getInstance() {
        if (instance == null) {
            instance = new FpsReporter();
        }
        return instance;
    }

    private FpsReporter() {
        HandlerThread handlerThread = new HandlerThread("fps-reporter");
        handlerThread.setPriority(Thread.MIN_PRIORITY);
        handlerThread.start();
        handler = new ReporterHandler(this, handlerThread.getLooper());
        reportedKeys = new HashSet<>();
        // reset() calls handler.removeCallbacksAndMessages, so it must run after the handler is
        // created.
        reset();
    }

    private void scheduleRecordReport() {
        handler.sendEmptyMessageDelayed(2, 0);
    }

    private String featureName(int featureId) {
        return featureNames.get(featureId);
    }

    /**
     * Ten consecutive draw_fps samples at or below 14, for example ten frames at 12, send one
     * preview_exception event with the selected effects. Any sample of 15 or more restarts the
     * count.
     */
    private void checkLowFps(int fps) {
        if (previewExceptionReported) return;

        if (fps <= 14) {
            lowFpsCount.incrementAndGet();
        } else {
            lowFpsCount.getAndSet(0);
        }

        if (lowFpsCount.get() >= 10) {
            HashMap<String , Object> params = new HashMap<>();
            Map map = new HashMap();
            if (CameraSessionManager.INSTANCE.getEffectState() != null) {
                EffectSelection selection = CameraSessionManager.INSTANCE.getEffectState().getEffectHolder().getValue();
                map = selection.getSelectedMap();
            }

            params.put("preview_low_fps", true);
            params.put("since_open_camera_time", System.currentTimeMillis() - openCameraTime);
            params.put("enabled_effects", map);

            EventReporter.INSTANCE.trackEvent("preview_exception", params);
            previewExceptionReported = true;
        }
    }

    private void updateFps(String feature, int value) {
        if ("draw_fps".equals(feature)) {
            drawFps = value;
            if (recordStartPending) {
                startRecordFps = drawFps;
                recordStartPending = false;
            }
            checkLowFps(value);
        } else if ("preview_fps".equals(feature)) {
            previewFps = value;
        }
    }

    public int getDrawFps() {
        return drawFps;
    }

    public String getPreviewSize() {
        return previewSize;
    }

    /**
     * Runs on the reporter thread when the 5 s window ends. Setting mState to 1 stops sampling,
     * and clearing the handler drops any still-queued message, including a pending record-fps
     * report.
     */
    public void reportSwitchEffect() {
        this.mState = 1;
        handler.removeCallbacksAndMessages(null);
        // Nothing is sent until there is at least one feature value and a preview size.
        if (extraParams.isEmpty() || previewSize == null) {
            return;
        }
        // The key joins the camera side, the preview size and the current feature values, so a
        // repeat of the same combination is skipped.
        String key = this.frontCamera + "_" + previewSize + "_" + extraParams.values().toString();
        if (reportedKeys.contains(key)) return;
        reportedKeys.add(key);

        String scene = CameraSessionManager.INSTANCE.getMainPageCameraScene();
        CameraState cameraState = CameraSessionManager.cameraSession.getCameraState(scene);
        CameraRuntimeState runtimeState = CameraSessionManager.INSTANCE.getEffectState();

        HashMap<String, Object> params = new HashMap<>(extraParams);
        params.put("camera", frontCamera ? "front" : "rear");
        params.put("preview_size", previewSize);

        // add fps values
        ConcurrentHashMap<String, FpsSampler> samples = this.fpsSamples;
        this.fpsSamples = new ConcurrentHashMap<>();
        Set<Map.Entry<String, FpsSampler>> entrySet = samples.entrySet();
        for (Map.Entry<String, FpsSampler> entry : entrySet) {
            params.put(entry.getKey(), entry.getValue().getAverage());
        }

        if (cameraState != null) {
            params.put("preview_type", cameraState.getSurfaceMode().getValue() ? "surface" : "buffer");
            params.put("camera_type", cameraState.getImageMode().getValue() ? "camera2" : "camera1");
        }

        if (runtimeState != null) {
            params.put("is_hd_preview", runtimeState.isPixelCountExceeded());
        }

        int memory = getMemoryUsage();
        params.put("current_memory", String.valueOf(memory));
        params.put("faces_quantity", FaceInfoStore.INSTANCE.getFaceCount());
        params.put("recognize_duration", recognizeDuration);
        params.put("scene", CameraSessionManager.INSTANCE.getCurrentSceneType().getReportName());

        Logger.INSTANCE.i("FpsReporter", recordCount + "，onReport: " + params);
        EventReporter.INSTANCE.trackEvent("switch_effect", params);

        // The first report of a window persists its start time, and onStart reads that time back.
        if (recordCount == 0) {
            PrefManager.getInstance().putLong("sys_fps_start_record_time", System.currentTimeMillis());
        }
        recordCount++;
        PrefManager.getInstance().putInt("sys_fps_record_count", recordCount);
    }

    /**
     * Returns the total PSS of this process in MB, or 0 if it cannot be read.
     */
    public int getMemoryUsage() {
        int pid = android.os.Process.myPid();
        Context context = CoreCamera.context;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            android.os.Debug.MemoryInfo[] info = activityManager.getProcessMemoryInfo(new int[]{pid});
            if (info != null && info.length > 0 && info[0] != null) {
                // getTotalPss returns kilobytes, and shifting right by 10 divides by 1024, so
                // 153600 KB becomes 150 MB.
                return info[0].getTotalPss() >> 10;
            }
        }
        return 0;
    }

    public void requestRecordStart() {
        recordStartPending = true;
    }

    public void markRecordStop() {
        stopRecordFps = drawFps;
        scheduleRecordReport();
    }

    public void reportRecordFps() {
        // A positive diff means fps fell during recording: start 30 and stop 22 give 8, which is
        // reported when lowFpsThreshold is 8 or less.
        int diff = startRecordFps - stopRecordFps;
        if (diff >= lowFpsThreshold) {
            HashMap<String , Object> params = new HashMap<>();
            params.put("camera", frontCamera ? "front" : "rear");
            params.put("preview_size", previewSize);
            params.put("start_record_fps", startRecordFps);
            params.put("stop_record_fps", stopRecordFps);
            params.put("preview_fps", previewFps);
            params.put("fps_low_range", diff);
            params.put("scene", CameraSessionManager.INSTANCE.getCurrentSceneType().getReportName());

            Logger.INSTANCE.i("FpsReporter", "onReport Record: " + params);
            EventReporter.INSTANCE.trackEvent("record_fps_monitor", params);
        }
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setOpenCameraTime(Long openCameraTime) {
        this.openCameraTime = openCameraTime;
    }

    public void setLowFpsThreshold(int lowFpsThreshold) {
        this.lowFpsThreshold = lowFpsThreshold;
    }

    public void setPreviewSize(String previewSize) {
        this.previewSize = previewSize;
    }

    /**
     * An id missing from featureNames gives null, which TextUtils.isEmpty treats as empty, so the
     * value is dropped.
     */
    public void recordFeature(int featureId, long value) {
        String key = featureName(featureId);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        recordFeatureValue(key, value);
    }

    /**
     * Every sample updates the latest-fps fields and the low-fps check. It is stored for averaging
     * only while mState is 0.
     */
    public void addFpsSample(String feature, int value) {
        updateFps(feature, value);

        if (mState == 0 && fpsSamples != null) {
            FpsSampler fpsSampler = fpsSamples.get(feature);

            // A sampler is created on its first sample, so getAverage never divides by an empty
            // list.
            if (fpsSampler == null) {
                fpsSampler = new FpsSampler();
                this.fpsSamples.put(feature, fpsSampler);
            }
            fpsSampler.add(value);
        }
    }

    /**
     * Each call restarts the 3 s quiet period: it drops pending messages and queues message 0, so
     * a burst of feature changes leads to one onStart after the last change. A null key only
     * restarts the timer.
     */
    public void recordFeatureValue(String key, long value) {
        handler.removeCallbacksAndMessages(null);
        this.mState = -1;
        if (key != null) {
            extraParams.put(key, value);
        }
        handler.sendEmptyMessageDelayed(0, REPORT_DELAY);
    }

    /**
     * Runs on the reporter thread after the quiet period and turns sampling on by setting mState
     * to 0.
     */
    public void onStart() {
        mState = 0;
        handler.removeCallbacksAndMessages(null);

        // 获取当前上报信息
        if (recordWindowStart <= 0 || recordCount <= 0) {
            recordWindowStart = PrefManager.getInstance().getLongOrDefault("sys_fps_start_record_time", System.currentTimeMillis());
            recordCount = PrefManager.getInstance().getInt("sys_fps_record_count", 0);
        }

        // 有效时间窗口期判断？
        if (System.currentTimeMillis() - recordWindowStart >= REPORT_INTERVAL) {
            recordWindowStart = System.currentTimeMillis();
            recordCount = 0;
        }

        // 统计上报判断
        if (System.currentTimeMillis() - recordWindowStart < REPORT_INTERVAL && recordCount < MAX_RECORDS) {
            fpsSamples.clear();
            handler.sendEmptyMessageDelayed(1, START_DELAY);
        }
    }

    public void reset() {
        extraParams = new ConcurrentHashMap<>();
        fpsSamples = new ConcurrentHashMap<>();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Collects the int samples of one fps stream; add and getSum lock on the sampler, so sampling
     * threads and the reporter thread take turns.
     */
    private static class FpsSampler {
        private List<Integer> values;

        FpsSampler() {
            values = new ArrayList<>();
        }

        public Integer getSum() {
            synchronized (this) {
                Integer sum = 0;
                for (Integer value : values) {
                    sum += value;
                }
                return sum;
            }
        }

        public Integer getAverage() {
            // Rounds the mean to the nearest int: samples 30, 29 and 29 sum to 88, and 88 / 3 =
            // 29.33 gives 29.
            return Math.round(getSum() * 1.0f / values.size());
        }

        public void add(Integer value) {
            synchronized (this) {
                values.add(value);
            }
        }
    }

    private static class ReporterHandler extends Handler {

        /**
         * The reporter is held weakly, so a queued message neither keeps it reachable nor runs
         * after it has been collected.
         */
        private WeakReference<FpsReporter> owner;

        ReporterHandler(FpsReporter outer, Looper looper) {
            super(looper);
            owner = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            FpsReporter inst = owner.get();
            if (inst == null) {
                return;
            }

            switch (msg.what) {
                case 0: {
                    inst.onStart();
                    break;
                }
                case 1: {
                    inst.reportSwitchEffect();
                    break;
                }
                case 2: {
                    inst.reportRecordFps();
                    break;
                }
            }
        }
    }
}
