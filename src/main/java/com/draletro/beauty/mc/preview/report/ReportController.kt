/*
 * Gathers camera and recording metrics through ReportListener callbacks into mutable fields, then
 * turns them into JSON events sent through EventReporter. Several callbacks store their argument
 * in a field whose name does not match the callback, so the field, not the callback name, decides
 * which key the value ends up under. buildReportParams merges settings, session state and these
 * fields into one payload, with type 2 meaning video and any other type meaning picture.
 * reportTakePicOrVideo runs on a ThreadPool task: it either defers reportTakeResult until
 * CameraSizeHolder or CameraReporter signal readiness, or skips it for long video, and then sends
 * take_video or take_picture. The fields must be filled by their callbacks before a report reads
 * them, and the companion combineState is shared by every instance and cleared once it has been
 * reported.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper
import com.bytedance.corecamera.camera.api.CameraApiHelper
import com.bytedance.corecamera.util.FpsReporter
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.monitor.TakePictureMonitor
import com.bytedance.corecamera.state.CameraRuntimeState
import com.bytedance.corecamera.state.CameraState
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.subscribe.SubscribeManager
import com.ss.android.vesdk.model.VERecordPerformanceData
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.json.JSONObject
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report.looks.ExtraReporter
import com.draletro.beauty.config.PhotoConfig
import com.draletro.beauty.config.VideoConfig
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.monitor3.EffectVipManager
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.capture.CaptureReporter
import com.draletro.beauty.capture.CaptureReporter.ReportItem
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.launch.FaceAttrInfoReportHelper
import com.draletro.beauty.monitor.LastActionState
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper
import com.draletro.beauty.mc.preview.panel.module.base.storage.StyleInfoFactory
import com.draletro.beauty.mc.preview.panel.module.style.text.StyleTextStore
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import com.lm.components.log.Logger
import com.bytedance.strategy.telemetry.CameraSizeHolder

/**
 * Open so that subclasses can override reportTakeVideo, addLooksParams and buildReportParams; both
 * injected fields are lateinit, so calling buildReportParams before injection throws
 * UninitializedPropertyAccessException.
 */
public open class ReportController : ReportListener {
    /**
     * Read only for cameraFacing, which becomes cameraType in buildReportParams.
     */
    @Inject
    lateinit var cameraApiController: ICameraApiController

    /**
     * Supplies the flash, grid, delay index, front camera, ratio, sound and delete-makeup flags
     * that buildReportParams reads.
     */
    @Inject
    lateinit var settingController: SettingView

    constructor() {
        MethodCollector.i(87560)
        MethodCollector.o(87560)
    }

    /**
     * Set by reportCameraEvent and sent as video_duration by reportTakeResult and
     * buildReportParams.
     */
    private var videoDuration: Int = 0
    /**
     * Latch that lets reportStickerChange keep only the first capture way; reportStartRecord
     * clears it.
     */
    private var captureWaySet: Boolean = false
    /**
     * Set by reportRecordStart and appended as open_capture_time to every buildReportParams
     * payload.
     */
    private var openCaptureTime: Long = 0
    /**
     * Set by reportRecordPause; it becomes cost_time for video params and the get_frame and total
     * costs in reportTakeResult.
     */
    private var recordCostTime: Long = 0
    /**
     * Set by reportRecordResume and sent under the save_time key in picture params.
     */
    private var saveTime: Long = 0
    private var faceProportion: Float = 0.0f
    /**
     * Set by reportRecordStop and sent as bitmap_cost_time in picture params.
     */
    private var bitmapCostTime: Long = 0
    /**
     * Set by reportFlashChange and sent as audio_sample_rate in video params.
     */
    private var audioSampleRate: Int = 0
    /**
     * Set by reportZoom and sent as video_file_fps in video params.
     */
    private var videoFileFps: Int = 0
    /**
     * Set by reportModeChange and sent as video_bps only when a camera state exists.
     */
    private var videoBps: Int = 0
    /**
     * Latest performance snapshot; while it is null, reportTakeResult and reportSwitchCamera leave
     * out their detailed time breakdowns.
     */
    private var performanceData: VERecordPerformanceData? = null
    /**
     * Counts long-video segments: reportTakeLongVideo adds one, reportDeleteLongVideo removes one
     * and reportStopRecord resets it to zero.
     */
    private var segmentCount: Int = 0
    private var captureWay: String = ""
    private var iso: String = ""
    /**
     * The same key is used when buildReportParams writes the save time and when reportSavePicture
     * replaces it.
     */
    private val saveTimeKey: String = "save_time"
    /**
     * Summed by reportSwitchCamera into video_duration; an empty list reports 0.
     */
    private val durations: ArrayList<Int> = ArrayList()
    /**
     * Each of the start and stop message fields is sent only when its matching result is not
     * exactly "success".
     */
    private var startRecordResult: String = ""
    private var startRecordMsg: String = ""
    private var stopRecordResult: String = ""
    private var stopRecordMsg: String = ""
    /**
     * Stays true until the first successful video result has been reported, then is sent as
     * is_first_record 0.
     */
    private var isFirstRecord: Boolean = true

    /**
     * Holds the timing and outcome of a video combine; buildReportParams(2) reads these fields
     * only while combining is true.
     */
    class CombineState {
        val combining: AtomicBoolean
        var combineEndTime: Long
        var combineMsg: String
        var combineResult: String
        var combineStartTime: Long

        constructor() {
            MethodCollector.i(87574)
            this.combining = AtomicBoolean(false)
            this.combineEndTime = 0L
            this.combineMsg = ""
            this.combineResult = ""
            this.combineStartTime = 0L
            MethodCollector.o(87574)
        }

        /**
         * Called right after buildReportParams has emitted the combine fields, so each combine is
         * reported at most once.
         */
        fun reset() {
            MethodCollector.i(87573)
            this.combining.set(false)
            this.combineStartTime = 0L
            this.combineEndTime = 0L
            this.combineResult = ""
            this.combineMsg = ""
            MethodCollector.o(87573)
        }

    }

    companion object {
        /**
         * Lives in the companion, so every ReportController instance reads and resets the same
         * combine state.
         */
        val combineState: CombineState = CombineState()
    }


    override fun reportBeautyLevel(beautyLevel: Float) {
        faceProportion = beautyLevel
    }

    override fun reportPerformance(data: VERecordPerformanceData?) {
        performanceData = data
    }

    override fun reportSubsection(subsection: Int, duration: Int) {
    }

    override fun reportCameraEvent(duration: Int) {
        // Stored value is read later by both reportTakeResult and buildReportParams.
        videoDuration = duration
    }

    /**
     * Fills argus and looks fields in that order before sending take_video, then records a search
     * action flagged true.
     */
    open fun reportTakeVideo(params: JSONObject) {
        MethodCollector.i(87552)
        ShootSameReporter.fillArgusJson(params)
        addLooksParams(params)
        EventReporter.report("take_video", params)
        ShootSameCameraConstants.reportSearchAction(true)
        MethodCollector.o(87552)
    }

    /**
     * An empty looks_id adds no is_vip_effect. A non-empty id is parsed with toLong, so an id that
     * is not numeric throws NumberFormatException. Example: "123" gives is_vip_effect "1" when
     * SubscribeConfig lists 123, otherwise "0".
     */
    public open fun addLooksParams(params: JSONObject) {
        MethodCollector.i(87559)
        val looksId = params.optString("looks_id", "")
        val looksSource = LooksSourceHelper.resolveCreateSource(looksId)
        if (!looksSource.isNullOrEmpty()) {
            params.put("looks_create_source", looksSource)
        }
        if (looksId.isNotEmpty()) {
            params.put("is_vip_effect", if (SubscribeConfig.containsLooksResource(looksId.toLong())) "1" else "0")
        }
        MethodCollector.o(87559)
    }

    override fun reportModeChange(mode: Int) {
        // The mode argument is stored as videoBps, which buildReportParams(2) sends as video_bps.
        videoBps = mode
    }

    override fun reportFlashChange(flashState: Int) {
        // The flash state is stored as audioSampleRate, which buildReportParams(2) sends as
        // audio_sample_rate.
        audioSampleRate = flashState
    }

    protected fun getSaveTimeKey(): String {
        return saveTimeKey
    }

    protected fun getDurations(): ArrayList<Int> {
        return durations
    }

    protected fun getSegmentCount(): Int {
        return segmentCount
    }

    override fun collectFilterReport(): ExtraReporter {
        MethodCollector.i(87545)
        val report = StyleInfoFactory.createStyleInfo()
        MethodCollector.o(87545)
        return report
    }

    override fun reportStartRecord() {
        // Reopens the latch so the next reportStickerChange call sets captureWay again.
        captureWaySet = false
    }

    /**
     * The local named isFrontCamera holds the runtime longVideo flag. A missing state counts as
     * false, and then nothing is reported or counted; otherwise a long-video result is sent before
     * segmentCount grows.
     */
    override fun reportTakeLongVideo() {
        MethodCollector.i(87554)
        val cameraState = CameraSessionManager.getCameraState()
        val isFrontCamera = cameraState?.runtimeState?.longVideo?.value ?: false
        if (isFrontCamera) {
            reportTakeResult(isFrontCamera, true)
            segmentCount++
        }
        MethodCollector.o(87554)
    }

    override fun reportDeleteLongVideo() {
        segmentCount--
    }

    override fun removeLastLongVideoDuration() {
        MethodCollector.i(87555)
        Logger.i("BaseReportController", "removeLastLongVideoDuration:remove")
        MethodCollector.o(87555)
    }

    override fun addLongVideoDuration(duration: Int) {
    }

    override fun clearLongVideoDuration() {
        MethodCollector.i(87556)
        Logger.i("BaseReportController", "clearLongVideoDuration:clear")
        MethodCollector.o(87556)
    }

    override fun reportStopRecord() {
        segmentCount = 0
    }

    /**
     * Builds perf_take_result. content_type is long_video when isLongVideo is set, else video or
     * picture. Timing keys are filled only when failReason is empty; otherwise all three costs are
     * -1.
     */
    override fun reportTakeResult(isLongVideo: Boolean, isVideo: Boolean, failReason: String) {
        MethodCollector.i(87551)
        val json = JSONObject()
        // HD means different things: for video it comes from the effect state's pixel-count check,
        // for pictures from the UI state's sensorFocusEnabled flag; a missing state gives false.
        val isHdMode = if (isVideo) CameraSessionManager.getEffectState()?.isPixelCountExceeded() ?: false else CameraSessionManager.getCameraUiState()?.sensorFocusEnabled?.value ?: false
        json.put("enter_from_page", CameraSessionManager.getCurrentSceneType().reportName)
        json.put("content_type", if (isLongVideo) "long_video" else if (isVideo) "video" else "picture")
        json.put("id", if (isVideo) VideoConfig.getInstance().recordId else PhotoConfig.getInstance().recordId)
        // Video status is whatever reportRecordState last stored as the stop result, whatever
        // failReason holds; picture status is success only for an empty failReason.
        json.put("status", if (isVideo) stopRecordResult else if (failReason.isEmpty()) "success" else "fail")
        json.put("fail_reason", failReason)
        json.put("resolution", FpsReporter.getInstance().getPreviewSize())
        json.put("is_hd", isHdMode)
        if (failReason.isEmpty()) {
            if (!isVideo) {
                val startTime = CameraSizeHolder.takePictureTime
                val frameTime = CameraSizeHolder.cameraFrameTime
                // Picture timing uses CameraSizeHolder timestamps. Example: take 1000, frame 1100,
                // draw 1250, show 1300 gives total 300, frame_show 50, get_frame 100, draw_frame
                // 150. If show is not after draw, total ends at draw and frame_show is -1.
                if (CameraSizeHolder.frameShowTime > CameraSizeHolder.drawFrameTime) {
                    json.put("total_time_cost", CameraSizeHolder.frameShowTime - startTime)
                    json.put("frame_show_time_cost", CameraSizeHolder.frameShowTime - CameraSizeHolder.drawFrameTime)
                } else {
                    json.put("total_time_cost", CameraSizeHolder.drawFrameTime - startTime)
                    json.put("frame_show_time_cost", -1)
                }
                json.put("get_frame_time_cost", frameTime - startTime)
                json.put("draw_frame_time_cost", CameraSizeHolder.drawFrameTime - frameTime)
            } else if (!isLongVideo) {
                // Normal video: the total spans CameraReporter start to end, and frame_show is the
                // part not covered by recordCostTime. Example: start 0, end 900, recordCostTime
                // 600 gives total 900 and frame_show 300.
                val stopUseTime = CameraReporter.videoEndTime - CameraReporter.videoStartTime
                json.put("total_time_cost", stopUseTime)
                json.put("get_frame_time_cost", recordCostTime)
                json.put("frame_show_time_cost", stopUseTime - recordCostTime)
                json.put("video_duration", videoDuration)
            } else {
                // Long video reports recordCostTime as both total and get_frame cost and leaves
                // out frame_show_time_cost.
                json.put("total_time_cost", recordCostTime)
                json.put("get_frame_time_cost", recordCostTime)
                json.put("video_duration", videoDuration)
            }
            if (isVideo) {
                val data = performanceData
                if (data != null) {
                    json.put("is_first_record", if (isFirstRecord) 1 else 0)
                    json.put("start_before_init_time_cost", data.startRecordBeforeInit)
                    json.put("start_init_time_cost", data.startRecordInit)
                    json.put("start_after_init_time_cost", data.startRecordAfterInit)
                    json.put("stop_thread_exit_time_cost", data.stopRecordThreadExit)
                    json.put("stop_uninit_time_cost", data.stopRecordUninit)
                    json.put("stop_after_uninit_time_cost", data.stopRecordAfterUninit)
                }
                // Cleared after any successful video report, even when performanceData was null
                // and no breakdown was sent.
                isFirstRecord = false
            }
        } else {
            json.put("total_time_cost", -1)
            json.put("get_frame_time_cost", -1)
            json.put("frame_show_time_cost", -1)
        }
        // Filter and style info is appended last, after all timing keys.
        collectFilterReport().fillReport(json)
        EventReporter.report("perf_take_result", json)
        MethodCollector.o(87551)
    }

    /**
     * isStart chooses which result and message pair is overwritten; the stop result later becomes
     * the video status in reportTakeResult.
     */
    override fun reportRecordState(isStart: Boolean, result: String, msg: String) {
        MethodCollector.i(87557)
        if (isStart) {
            startRecordResult = result
            startRecordMsg = msg
        } else {
            stopRecordResult = result
            stopRecordMsg = msg
        }
        MethodCollector.o(87557)
    }

    override fun reportRecordStart(cost: Long) {
        openCaptureTime = cost
    }

    override fun reportRecordPause(cost: Long) {
        recordCostTime = cost
    }

    override fun reportRecordResume(cost: Long) {
        saveTime = cost
    }

    /**
     * Builds picture params, replaces save_time with the given cost, adds creator fields, the app
     * name as pictureId and the looks fields, then submits SavePictureReportTask; the same JSON
     * object that was submitted is returned.
     */
    override fun reportSavePicture(cost: Long): JSONObject {
        MethodCollector.i(87553)
        val json = buildReportParams(1)
        json.remove(getSaveTimeKey())
        json.put(getSaveTimeKey(), cost)
        CreatorReporter.fillCreatorParams(json)
        CreatorConfig.reportCreatorAction("save_photo")
        LastActionState.setLastAction("save")
        json.put("pictureId", MetaDataUtil.getAppName())
        addLooksParams(json)
        ThreadPool.submit(SavePictureReportTask(json), "reportSavePicture")
        MethodCollector.o(87553)
        return json
    }

    override fun reportRecordStop(cost: Long) {
        bitmapCostTime = cost
    }

    /**
     * HD here comes from the camera state's runtime state, not the effect state that
     * reportTakeResult uses for video, and only simple filter info is appended.
     */
    fun reportVideoRecord(isLongVideo: Boolean) {
        MethodCollector.i(87550)
        val json = JSONObject()
        val isHdMode = CameraSessionManager.getCameraState()?.runtimeState?.isPixelCountExceeded() ?: false
        json.put("enter_from_page", CameraSessionManager.getCurrentSceneType().reportName)
        json.put("content_type", if (isLongVideo) "long_video" else "video")
        json.put("id", VideoConfig.getInstance().recordId)
        json.put("is_hd", isHdMode)
        json.put("draw_fps", FpsReporter.getInstance().drawFps)
        collectFilterReport().fillSimpleInfo(json)
        EventReporter.report("perf_video_record", json)
        MethodCollector.o(87550)
    }

    /**
     * Sends perf_long_video_combine_result, where status true means the concat succeeded and false
     * adds total -1 with fail_reason "concat video fail".
     */
    override fun reportSwitchCamera(status: Boolean) {
        MethodCollector.i(87558)
        val json = JSONObject()
        val isHdMode = CameraSessionManager.getCameraState()?.runtimeState?.isPixelCountExceeded() ?: false
        json.put("enter_from_page", CameraSessionManager.getCurrentSceneType().reportName)
        json.put("id", VideoConfig.getInstance().recordId)
        json.put("status", status)
        json.put("resolution", FpsReporter.getInstance().getPreviewSize())
        json.put("is_hd", isHdMode)
        json.put("subsection", segmentCount)
        // 获取 long video 的总时长
        var subsectionDurationSec = 0
        for (item in durations) {
            subsectionDurationSec += item
        }
        json.put("video_duration", subsectionDurationSec)
        if (status) {
            // Concat breakdown needs more than one segment and non-null performanceData; one
            // segment sends only the UI and total costs.
            if (segmentCount > 1) {
                val data = performanceData
                if (data != null) {
                    json.put("init_time_cost", data.concatInit)
                    json.put("pre_process_time_cost", data.concatPreProcess)
                    json.put("write_file_time_cost", data.concatWriteFile)
                    json.put("after_write_file_time_cost", data.concatAfterWriteFile)
                }
            }
            // ui_time_cost runs from CameraReporter.readyTime to videoEndTime, while the total
            // runs from videoStartTime.
            json.put("ui_time_cost", CameraReporter.videoEndTime - CameraReporter.readyTime)
            json.put("total_time_cost", CameraReporter.videoEndTime - CameraReporter.videoStartTime)
        } else {
            json.put("total_time_cost", -1)
            json.put("fail_reason", "concat video fail")
        }
        collectFilterReport().fillReport(json)
        EventReporter.report("perf_long_video_combine_result", json)
        MethodCollector.o(87558)
    }

    /**
     * Type 2 adds video fields; any other value adds picture fields such as save time, ZSL and
     * pose or face info. Both branches then add sticker fields, open_capture_time and login and
     * VIP flags as "1" or "0".
     */
    open fun buildReportParams(type: Int): JSONObject {
        MethodCollector.i(87546)
        val item = ReportItem()
        val effectState: CameraRuntimeState? = CameraSessionManager.getEffectState()
        val cameraState: CameraState? = CameraSessionManager.getCameraState()
        item.type = type
        item.flashOn = this.settingController.isFlashEnabled() || CameraReporter.isFlashOn
        item.gridOn = this.settingController.isGridEnabled()
        // A non-zero camera index sets delayOn, and the same index is sent as delayTime.
        item.delayOn = this.settingController.getCameraIndex() != 0
        item.hdMode = effectState?.isPixelCountExceeded() ?: false
        item.useFrontCamera = this.settingController.isUseFrontCamera()
        item.cameraApiLevel = CameraApiHelper.getCameraApiLevel(FuCore.getCore().getContext())
        item.cameraType = this.cameraApiController.cameraFacing
        item.cameraRatio = this.settingController.getSettingType()
        item.shootWay = captureWay;
        // Both shootWay and captureWay carry the single latched captureWay value.
        item.captureWay = item.shootWay;
        item.videoDuration = videoDuration
        item.iso = iso
        item.delayTime = this.settingController.getCameraIndex()
        item.touchMode = CameraSessionManager.getCameraUiState()?.touchTakeEnabled?.value ?: false
        item.stateFlag = if (CameraSessionManager.isStateFlag()) "on" else "off"
        item.soundState = if (this.settingController.isSoundEnabled()) "on" else "off"
        // The mirror state is taken from the delete-makeup flag, not from isFrontMirrorEnabled.
        item.mirrorState = if (this.settingController.isDeleteMakeupEnabled()) "on" else "off"
        item.appliedEffect = EffectApplyTracker.currentEffectTag
        item.relaxLevel = BodyVirtualizeRelaxUtil.getRelaxLevel()
        item.virtualizeLevel = BodyVirtualizeRelaxUtil.getVirtualizeLevel()
        item.textStyle = StyleTextStore.textState;
        CaptureReporter.fillFilterParams(item, collectFilterReport());
        if (type == 2) {
            item.result.put("cost_time", recordCostTime);
            item.result.put("audio_sample_rate", audioSampleRate);
            item.result.put("start_record_result", startRecordResult);
            item.result.put("stop_record_result", stopRecordResult);
            item.result.put("video_file_fps", videoFileFps);
            // The combine result is consumed once here. Example: start 1200 and end 1500 give
            // video_combine_time 300; the state is then reset.
            if (combineState.combining.get()) {
                item.result.put("video_combine_result", combineState.combineResult);
                item.result.put("video_combine_time", combineState.combineEndTime - combineState.combineStartTime);
                if (combineState.combineResult != "success") {
                    item.result.put("video_combine_msg", combineState.combineMsg);
                }
                combineState.reset();
            }
            if (startRecordResult != "success") {
                item.result.put("start_record_msg", startRecordMsg);
            }
            if (stopRecordResult != "success") {
                item.result.put("stop_record_msg", stopRecordMsg);
            }
            if (cameraState != null) {
                item.result.put("video_bps", videoBps);
            }
        } else {
            item.result.put(getSaveTimeKey(), saveTime);
            item.result.put("face_proportion", faceProportion);
            item.result.put("bitmap_cost_time", bitmapCostTime);
            if (cameraState != null) {
                // Both ZSL keys come from the same selectSizeFlag for the current facing, whose
                // value must be a Boolean for the cast to pass.
                item.result.put("is_device_support_zsl", cameraState.selectSizeFlag(cameraState.frontFacing.value as Boolean).value);
                item.result.put("capture_used_zsl", cameraState.selectSizeFlag(cameraState.frontFacing.value as Boolean).value);
            }
            if (effectState != null) {
                // True when the selected effect map holds an entry under key 5 or 15.
                val effectMap = effectState.effectHolder.value.selectedMap
                val filteredEffects = effectMap.filter {
                    val key = it.key
                    key == 5 || key == 15
                }
                item.result.put("capture_used_filter_or_style", filteredEffects.isNotEmpty());
            }

            PoseGameHelper.appendPoseInfo(item.result);
            FaceAttrInfoReportHelper.fillFaceAttrInfo(item.result);
        }
        // putStickerFields returns the object that becomes item.result, so every later put and the
        // returned params use that object.
        item.result = EffectTouchReportHelper.putStickerFields(item.result);
        item.result.put("open_capture_time", openCaptureTime);
        item.result.put("is_login", if (EffectVipManager.getProxy().isLogin()) "1" else "0");
        item.result.put("is_vip", if (SubscribeManager.instance.database.userVipInfo.isVipUser) "1" else "0");
        val reportParams = item.result;
        MethodCollector.o(87546);
        return reportParams
    }

    protected fun setSegmentCount(segmentCount: Int) {
        this.segmentCount = segmentCount
    }

    /**
     * All work runs inside one ThreadPool task. cameraType 2 means video and anything else means
     * picture; when the runtime longVideo flag is set, no deferred reportTakeResult is registered
     * here.
     */
    override fun reportTakePicOrVideo(cameraType: Int) {
        MethodCollector.i(87549)
        ThreadPool.submit(Runnable {
            MethodCollector.i(87562)
            val cameraState = CameraSessionManager.getCameraState()
            val isFrontCamera = cameraState?.runtimeState?.longVideo?.value ?: false
            val isVideo = cameraType == 2
            if (!isFrontCamera) {
                if (!isVideo) {
                    // Picture results wait for CameraSizeHolder to fire its pending callback,
                    // which then runs reportTakeResult on the LOW pool.
                    CameraSizeHolder.setPendingCallback(Runnable {
                        MethodCollector.i(87563)
                        ThreadPool.execute(Runnable {
                            MethodCollector.i(87564)
                            reportTakeResult(false, false);
                            MethodCollector.o(87564)
                        }, "reportTakeResult", PoolType.LOW)

                        MethodCollector.o(87563)
                    })
                } else {
                    // Video results are posted through CameraReporter so they are sent after
                    // its record times have been set.
                    CameraReporter.post(Runnable {
                        MethodCollector.i(87565)
                        this@ReportController.reportTakeResult(false, true)
                        MethodCollector.o(87565)
                    });
                }
            }
            // 视频
            if (cameraType == 2) {
                // Video path: builds type 2 params, adds creator fields, sends take_video, records
                // the creator action, then sends perf_video_record with the long-video flag.
                val params = buildReportParams(2)
                CreatorReporter.fillCreatorParams(params);
                reportTakeVideo(params);
                CreatorConfig.reportCreatorAction("take_video");
                reportVideoRecord(isFrontCamera);
            } else {
                // Picture params are built now, while the lambda adds creator, size, argus and
                // looks fields only when it runs.
                val params = buildReportParams(1)
                val runnable = {
                    MethodCollector.i(87567)
                    CreatorReporter.fillCreatorParams(params);
                    CreatorConfig.reportCreatorAction("take_photo");
                    CameraSizeHolder.appendReportParams(params);
                    ShootSameReporter.fillArgusJson(params);
                    addLooksParams(params);
                    EventReporter.report("take_picture", params);
                    ShootSameCameraConstants.reportSearchAction(true);
                    TakePictureMonitor.getInstance().onTakePicture(params)
                    MethodCollector.o(87567)
                }
                // While a CameraSizeHolder task is running, the report is scheduled 2000 ms later
                // through DelayedTakePictureTask; otherwise it goes straight to the LOW pool.
                if (CameraSizeHolder.isTaskRunning) {
                    CameraSizeHolder.scheduleTask(DelayedTakePictureTask(runnable), 2000L)
                } else {
                    ThreadPool.execute(Runnable(runnable), "reportTakePicture", PoolType.LOW)
                }
            }
            MethodCollector.o(87562)
        }, "reportTakePicOrVideo")
        MethodCollector.o(87549)
    }

    override fun reportZoom(zoom: Int) {
        // The zoom value is stored as videoFileFps and sent as video_file_fps.
        videoFileFps = zoom
    }

    override fun reportFilterChange(iso: String) {
        MethodCollector.i(87548)
        this.iso = iso
        MethodCollector.o(87548)
    }

    /**
     * Keeps only the first capture way since the last reportStartRecord; example: "A" then "B"
     * leaves captureWay as "A".
     */
    override fun reportStickerChange(captureWay: String) {
        MethodCollector.i(87547)
        if (!captureWaySet) {
            this.captureWay = captureWay
            captureWaySet = true
        }
        MethodCollector.o(87547)
    }
}
