/*
 * Hands a camera picture result to a PhotoSaver and fans the save outcome out to listeners, album
 * opening, score guidance and reports. init must run first. It creates the PhotoSaver around
 * saveCallback and the ScoreGuideManager, and until then onResult does nothing because the saver
 * is null. The saver answers through saveCallback: onSaveFinished resets the preview and signals
 * capture done, and onSaveResult handles success or failure. Listeners live in a copy-on-write
 * list, so registration can change while a notification loop runs.
 */
package com.draletro.beauty.mc.preview.autosave

import android.os.Handler
import android.os.Looper

import com.bytedance.corecamera.result.PictureResult
import com.bytedance.corecamera.util.CameraReporter
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.draletro.beauty.guidance.ScoreGuideManager
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.photosave.PhotoSaver
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.lm.components.log.Logger

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import org.json.JSONObject

class AutoSavePhotoControllerImpl @Inject constructor() : AutoSavePhotoController {
    val TAG = "AutoSavePhotoController"
    /**
     * Created only in init. The save callback reads its saveSize and saveDuration with !!, so that
     * callback must not fire before init.
     */
    var autoSavePhotoManager: PhotoSaver? = null
        private set
    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var reportController: ReportListener

    /**
     * Also created in init. It needs the activity from commonMcController, so injection must be
     * complete before init.
     */
    var guidanceController: ScoreGuideManager? = null
        private set
    /**
     * Copy-on-write lists iterate over a snapshot, so a listener that removes itself inside a
     * callback does not break the loop.
     */
    private val listeners : MutableList<AutoSavePhotoController.AutoSavePhotoListener> = CopyOnWriteArrayList()

    override fun init() {
        autoSavePhotoManager = PhotoSaver(saveCallback)
        guidanceController = ScoreGuideManager(commonMcController.getActivity())
    }

    override fun addListener(listener: AutoSavePhotoController.AutoSavePhotoListener) {
        // Skipping duplicates means each listener gets each event at most once.
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)
    }

    override fun removeListener(listener: AutoSavePhotoController.AutoSavePhotoListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun notifyCaptureFinish() {
        if (!listeners.isEmpty()) {
            for (listener in listeners) {
                listener.onCaptureFinish()
            }
        }
    }

    fun notifySaveResult(success: Boolean, duration: Int, savePath: String?, errorMsg: String?, jsonObject: JSONObject?) {
        if (!listeners.isEmpty()) {
            for (listener in listeners) {
                listener.onSaveResult(success, duration, savePath, errorMsg, jsonObject)
            }
        }
    }

    /**
     * Initialised at construction, so it already exists when init passes it to PhotoSaver.
     */
    private val saveCallback = object : PhotoSaver.SaveCallback {
        override fun onSaveFinished() {
            // The preview reset is posted to the main looper, so it runs later. Listener
            // notification and the report below happen first, on the calling thread.
            Handler(Looper.getMainLooper()).post { cameraApiController.resetPreview() }
            notifyCaptureFinish()
            Logger.i(TAG, "on capture finish")
            reportController.reportTakeResult(false, false)
        }

        override fun onSaveResult(success: Boolean, duration: Int, savePath: String?, errorMsg: String) {
            // 保存完成回调
            var jsonObject: JSONObject? = null
            if (success) {
                // Defaults to 1 when the key is absent, so album opening is on unless config
                // stores another value. The inviter filter source overrides it: a stored 0 with
                // filterSource "inviter" still opens the gallery.
                val saveToAlbum = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1)
                val bAddToAlbum = (saveToAlbum == 1
                        || EffectApplyTracker.filterSource == "inviter")

                if (bAddToAlbum) {
                    // savePath is asserted non-null here. A success with a null path would throw
                    // before listeners are notified.
                    settingController.openGalleryFrom(savePath!!)
                }

                // jsonObject stays null on failure, so listeners receive a report object only for
                // successful saves.
                jsonObject = reportController.reportSavePicture(autoSavePhotoManager!!.saveDuration)
                guidanceController?.incrementPictureSaveTimes()
                // Posted after the increment, so the score guide check runs after the save count
                // has changed.
                Handler(Looper.getMainLooper()).post {
                    guidanceController?.checkAndShowScoreGuide()

                }
            }

            // Listeners are notified on both outcomes with errorMsg passed through, and the
            // CameraReporter call that follows also runs either way.
            notifySaveResult(success, duration, savePath, errorMsg, jsonObject)

            // report
            CameraReporter.reportSaveResult(false, false, autoSavePhotoManager!!.saveSize,
                    autoSavePhotoManager!!.saveDuration, MetaDataUtil.getAppName(), success, errorMsg, -1, false, -1)

            Logger.i(TAG, "auto save photo save end")
        }
    }

    override fun onResult(result: PictureResult) {
        // Only the picture's width and height reach the saver. Before init, the safe call makes
        // this a no-op.
        autoSavePhotoManager?.savePhotoAsync(result.width, result.height)
    }
}
