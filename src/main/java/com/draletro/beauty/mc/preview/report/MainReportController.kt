/*
 * Reports the main preview's capture events (pictures, short videos, long-video segments and
 * picture saves) as JSON through EventReporter. Each event starts from buildReportParams, with 1
 * for pictures and 2 for videos, and is then given creator, model, looks and assist-mode fields.
 * Long-video state lives in the base class. addLongVideoDuration, removeLastLongVideoDuration and
 * clearLongVideoDuration maintain the duration list that reportSubsection sums.
 * reportTakeLongVideo and reportDeleteLongVideo raise and lower the segment count.
 * reportTakePicOrVideo moves all of its work onto ThreadPool and may delay the picture event until
 * CameraSizeHolder is ready.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.monitor.TakePictureMonitor
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.telemetry.CameraSizeHolder
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lemon.dataprovider.DefaultEffectManager as DefaultEffect
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.config.draft.ReportTagger
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.monitor.LastActionState
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import org.json.JSONObject

class MainReportController @Inject constructor() : ReportController() {

    /**
     * These lateinit fields must be injected before any report method runs; reading one earlier
     * throws.
     */
    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var sidebarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var assistSceneController : AssistSceneController

    private var TAG = "ReportController"

    // Sum of the segment durations in ms, rounded to whole seconds by the tenths digit
    private val longVideoDurationSeconds: Int
        get() {
            MethodCollector.i(87592)
            // Worked examples: 12340 ms gives 123 % 10 = 3, which is floored to 12 s. 12560 ms
            // gives 125 % 10 = 5, which is raised to 13 s. An empty list sums to 0 and gives 0 s.
            val seconds = (getDurations().sum() / 100 % 10).let {
                if (it < 5) {
                    floor(getDurations().sum().toDouble() / 1000).toInt()
                } else {
                    ceil(getDurations().sum().toDouble() / 1000).toInt()
                }
            }
            MethodCollector.o(87592)
            return seconds
        }

    /**
     * The "duration" that is sent is the rounded total of all recorded segments, taken from
     * longVideoDurationSeconds.
     */
    override fun reportSubsection(subsection: Int, duration: Int) {
        MethodCollector.i(87585)
        val parameters = buildReportParams(2)
        parameters.put("subsection", subsection)
        parameters.put("duration", longVideoDurationSeconds)
        parameters.put("assist_mode", assistSceneController.assistMode)
        AudioReporter.putMusicFlag(parameters, musicController.hasSelectedMusic())
        CreatorReporter.addCreatorParams(parameters)
        addModelInfo(parameters)
        LooksSourceHelper.putCreateSource(parameters)
        EventReporter.report("take_long_video_finish", parameters)
        MethodCollector.o(87585)
    }

    /**
     * Every event built in this class that includes a model field gets it through here, from the
     * default effect's scene name.
     */
    fun addModelInfo(parameters: JSONObject) {
        MethodCollector.i(87591)
        val defaultEffect = DefaultEffect.getInstance()
        parameters.put("model", defaultEffect.getSceneName())
        MethodCollector.o(87591)
    }

    /**
     * Does nothing unless the camera is in long-video mode. Otherwise it sends take_long_video,
     * reports a successful take (the failReason is left as the default), and then counts one more
     * segment.
     */
    override fun reportTakeLongVideo() {
        MethodCollector.i(87583)
        if (cameraTypeController.isLongVideoType()) {
            val parameters = buildReportParams(2)
            AudioReporter.putMusicFlag(parameters, musicController.hasSelectedMusic())
            CreatorReporter.addCreatorParams(parameters)
            addModelInfo(parameters)
            LooksSourceHelper.putCreateSource(parameters)
            parameters.put("assist_mode", assistSceneController.assistMode)
            EventReporter.report("take_long_video", parameters)
            reportTakeResult(true, true)
            setSegmentCount(getSegmentCount() + 1)
        }
        MethodCollector.o(87583)
    }

    /**
     * Unlike reportTakeLongVideo, this has no mode check, so every call lowers the segment count
     * by one.
     */
    override fun reportDeleteLongVideo() {
        MethodCollector.i(87586)
        val map = LinkedHashMap<String, String>()
        CreatorReporter.addCreatorInfo(map)
        EventReporter.report("delete_long_video_finish", map)
        setSegmentCount(getSegmentCount() - 1)
        MethodCollector.o(87586)
    }

    override fun removeLastLongVideoDuration() {
        MethodCollector.i(87589)
        // The size guard makes this a no-op on an empty list, although the log line is still
        // written.
        if (getDurations().size > 0) getDurations().removeAt(getDurations().size - 1)
        Logger.i(TAG, "removeLastLongVideoDuration:remove")
        MethodCollector.o(87589)
    }

    override fun clearLongVideoDuration() {
        MethodCollector.i(87590)
        getDurations().clear()
        Logger.i(TAG, "clearLongVideoDuration:clear")
        MethodCollector.o(87590)
    }

    /**
     * The JSONObject passed to SavePictureReportTask is the same one returned to the caller. The
     * task is submitted and not awaited.
     */
    override fun reportSavePicture(cost: Long): JSONObject {
        MethodCollector.i(87588)
        val parameters = buildReportParams(1)
        // The key is removed before the new value is put, so the save cost replaces any value
        // buildReportParams set.
        parameters.remove(getSaveTimeKey())
        parameters.put(getSaveTimeKey(), cost)
        CreatorReporter.addCreatorSource(parameters)
        CreatorConfig.reportAction("save_photo", false)
        LastActionState.setLastAction("save")
        // The model is added only in the NORMAL scene, and the scene type is compared by
        // reference.
        if (CameraSessionManager.getCurrentSceneType() === CameraMode.NORMAL) addModelInfo(parameters)
        parameters.put("pictureId", MetaDataUtil.getAppName())
        ReportTagger.fillReport(parameters)
        addLooksParams(parameters)
        parameters.put("assist_mode", assistSceneController.assistMode)
        ThreadPool.submit(SavePictureReportTask(parameters), "reportSavePicture")
        MethodCollector.o(87588)
        return parameters
    }

    /**
     * A mode of 2 means video, and any other value means picture. Everything below runs inside a
     * ThreadPool task, not on the caller's thread.
     */
    override fun reportTakePicOrVideo(mode: Int) {
        MethodCollector.i(87584)
        ThreadPool.submit(Runnable {
            MethodCollector.i(87593)
            val isLongVideo = cameraTypeController.isLongVideoType()
            val isVideo = mode == 2
            // Take results for long video come from reportTakeLongVideo, so here they are sent
            // only for other types. A picture's result waits for CameraSizeHolder's pending
            // callback and then goes to the LOW pool. A video's result is posted through
            // CameraReporter.
            if (!isLongVideo) {
                if (!isVideo) {
                    CameraSizeHolder.setPendingCallback(Runnable {
                        MethodCollector.i(87594)
                        ThreadPool.submit({
                            MethodCollector.i(87595)
                            reportTakeResult(false, false)
                            MethodCollector.o(87595)
                        }, "reportTakeResult", PoolType.LOW)
                        MethodCollector.o(87594)
                    })
                } else {
                    CameraReporter.post {
                        MethodCollector.i(87596)
                        reportTakeResult(false, true)
                        MethodCollector.o(87596)
                    }
                }
            }
            if (mode == 2) {
                // The mode is read from cameraTypeController again at each use, not from the
                // isLongVideo value captured above.
                CameraSizeHolder.reportTakeVideo(cameraTypeController.isLongVideoType())
                if (!cameraTypeController.isLongVideoType()) {
                    val params = buildReportParams(2)
                    CreatorReporter.addCreatorSource(params)
                    addModelInfo(params)
                    addLooksParams(params)
                    EventReporter.report("take_video", params)
                    LastActionState.setLastAction("take_video")
                    CreatorConfig.reportAction("take_video", false)
                }
                // The video record is reported for both long and short video.
                reportVideoRecord(cameraTypeController.isLongVideoType())
            } else {
                // The params are created here, but they are filled and sent only when v runs.
                val pictureParams = buildReportParams(1)
                // Builds the take_photo event. applySize copies the picture size into the params,
                // and the result is also kept by TakePictureMonitor.
                val v: () -> Unit = {
                    MethodCollector.i(87597)
                    MethodCollector.i(87598)
                    CreatorReporter.addCreatorSource(pictureParams)
                    CreatorConfig.reportAction("take_photo", false)
                    CameraSizeHolder.appendReportParams(pictureParams)
                    addModelInfo(pictureParams)
                    addLooksParams(pictureParams)
                    pictureParams.put("assist_mode", assistSceneController.assistMode)
                    EventReporter.report("take_picture", pictureParams)
                    LastActionState.setLastAction("take_capture")
                    TakePictureMonitor.getInstance().onTakePicture(pictureParams)
                    MethodCollector.o(87598)
                    MethodCollector.o(87597)
                }
                // While a CameraSizeHolder task is running, v is scheduled with a delay of 2_000
                // through PictureTakeRunnable. Otherwise it is submitted at once. Both paths run
                // it on the LOW pool under "reportTakePicture".
                if (CameraSizeHolder.isTaskRunning) {
                    CameraSizeHolder.scheduleTask(PictureTakeRunnable(v), 2_000)
                } else {
                    ThreadPool.submit(Function0Task(v), "reportTakePicture", PoolType.LOW)
                }
            }
            MethodCollector.o(87593)
        }, "reportTakePicOrVideo")
        MethodCollector.o(87584)
    }

    override fun addLongVideoDuration(duration: Int) {
        MethodCollector.i(87587)
        if (cameraTypeController.isLongVideoType()) {
            // Durations are kept only in long-video mode, although every call is logged.
            getDurations().add(duration)
        }
        Logger.i(TAG, "addLongVideoDuration:$duration")
        MethodCollector.o(87587)
    }
}
