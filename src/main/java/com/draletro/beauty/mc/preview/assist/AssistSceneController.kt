/*
 * Links the camera preview to a remote assist device through a DeviceController. Local shutter,
 * record, mode and ratio events become commands to the device, but only while the view model
 * reports the assist scene. Commands from the device drive the camera controllers. Device
 * callbacks switch scenes, hand the link to a client activity, or stream preview frames into a
 * FrameSink. Saved photos and composed videos are added to the current link's content list and
 * sent to the device's file port, each video with a JPEG cover. bindFragment must run first,
 * showDetectFragment then registers the device listeners, and becomeMainCamera and resetController
 * set up and undo the main-camera UI and camera listeners.
 */
package com.draletro.beauty.mc.preview.assist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Size
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.state.EffectOperation
import com.bytedance.corecamera.state.EffectSelection
import com.bytedance.effect.EffectDataManager
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.google.gson.Gson
import com.lemon.dataprovider.DefaultEffectManager as DefaultEffect
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import com.lemon.faceu.common.utils.file.IoUtil
import com.lemon.faceu.common.utils.file.MediaStorageUtil
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lemon.faceu.common.utils.util.MediaFileUtil
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver
import com.draletro.beauty.assist.AssistDetailActivity
import com.draletro.beauty.assist.AssistPreviewClientActivity
import com.draletro.beauty.assist.command.CaptureActionRelyCommand
import com.draletro.beauty.assist.command.CaptureCommand
import com.draletro.beauty.assist.command.Command
import com.draletro.beauty.assist.command.RatioCommand
import com.draletro.beauty.assist.command.RecordCommand
import com.draletro.beauty.assist.command.SwitchCameraCommand
import com.draletro.beauty.assist.command.SwitchModeCommand
import com.draletro.beauty.assist.command.TransFileExtraInfo
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistPaths
import com.draletro.beauty.assist.device.DeviceCommandListener
import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.device.DeviceControllerImpl
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.data.CaptureDataStore
import com.draletro.beauty.config.ConfigManager
import com.draletro.beauty.decorate.ShareReporter
import com.draletro.beauty.decorate.VideoShareReporter
import com.draletro.beauty.report.music.EffectIndexTracker
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.config3.ConfigHolder
import com.draletro.beauty.config.draft.ReportTagger
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.music.MusicFlags
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.draletro.beauty.uiwidget.widget.CustomToast
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import com.lm.components.utils.MiscUtils
import com.ss.android.vesdk.VEUtils
import com.xt.libcaptureassist.stream.FrameSink
import com.xt.libcaptureassist.stream.VideoStreamFacade
import java.io.File
import java.nio.ByteBuffer
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class AssistSceneController @Inject constructor() : DeviceCommandListener {

    companion object {
        const val TAG = "AssistSceneController"
    }

    private var fragmentManager: FragmentManager? = null

    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var autoSavePhotoController: AutoSavePhotoController

    @Inject
    lateinit var cameraBgController: CameraBgController

    @Inject
    lateinit var musicController: MusicPanel

    /**
     * Created by bindFragment only when absent, so an existing instance is kept. All sends use a
     * safe call, so commands and files are dropped until it exists.
     */
    @JvmField
    var deviceController: DeviceController? = null

    /**
     * Replaced on every device connect and null before the first one. Content items and file
     * transfers are silently skipped while it is null.
     */
    var currentLink: AssistData? = null

    /**
     * Set when the local user clicks record and a start command is sent, and cleared on any stop.
     * While it is true, an incoming start command (process 1) in onCommand does not start
     * recording.
     */
    private var hasTriggerRecord = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * "inviter" while the view model is in the assist scene, otherwise "none". This is also false
     * before bindFragment.
     */
    val assistMode: String
        get() {
            return if (!isAssistActive()) "none" else "inviter"
        }

    private lateinit var viewModel: MainCameraViewModel

    /**
     * Registered by addListeners. A click sends a Capture or Record command to the device. A
     * non-click start sends CaptureActionRelyCommand with code 1 for photo or 2 for video and
     * success true. Interrupts reply only for non-click starts, with an error reason.
     */
    private val cameraApiListener = object : ICameraApiController.CameraApiListener {
        override fun onStartShutter(time: Int, isClick: Boolean) {
            Logger.d(TAG, "onStartShutter time: $time")
            if (!isAssistActive()) {
                return
            }
            if (isClick) {
                sendCommand(CaptureCommand.create(time))
            } else {
                sendCommand(CaptureActionRelyCommand.create(1, true, time))
            }
        }

        override fun onStartRecord(time: Int, isClick: Boolean) {
            Logger.d(TAG, "onStartRecord time: $time")
            if (!isAssistActive()) {
                return
            }

            if (isClick) {
                hasTriggerRecord = true
                // Process 1 marks a start here and process 2 a stop, matching how onCommand reads
                // extraInfo.process.
                sendCommand(RecordCommand.create(time, 1))
            } else {
                sendCommand(CaptureActionRelyCommand.create(2, true, time))
            }
        }

        // Interrupts of clicked starts send nothing; only non-click starts get a failure reply,
        // with code 1 for photo.
        override fun onStartCaptureInterrupt(time: Int, isClick: Boolean, errorType: Int) {
            Logger.d(TAG, "onStartCaptureInterrupt errorType: $errorType ,isClick: $isClick")
            if (!isAssistActive()) {
                return
            }
            if (!isClick) {
                sendCaptureError(1, time, errorType)
            }
        }

        override fun onStartRecordInterrupt(time: Int, isClick: Boolean, errorType: Int) {
            Logger.d(TAG, "onStartRecordInterrupt errorType: $errorType")
            if (!isAssistActive()) {
                return
            }
            if (!isClick) {
                sendCaptureError(2, time, errorType)
            }
        }

        override fun onStopRecord(isClick: Boolean) {
            Logger.d(TAG, "onStopRecord")
            // Cleared before the assist check, so the flag resets even when the stop happens
            // outside the assist scene.
            hasTriggerRecord = false
            if (!isAssistActive()) {
                return
            }

            if (isClick) {
                // A stop carries time 0 with process 2, which onCommand treats as a countdown
                // cancel.
                sendCommand((RecordCommand.create(0, 2)))
            }
        }
    }

    private val autoSavePhotoListener = object : AutoSavePhotoController.AutoSavePhotoListener {
        override fun onCaptureFinish() = Unit

        // Nothing is forwarded when the save failed or the assist scene is not active.
        override fun onSaveResult(success: Boolean, duration: Int, path: String?, errorMsg: String?, json: JSONObject?) {
            Logger.d(TAG, "saveEnd saveFilePath $path")
            if (!isAssistActive() || !success) {
                return
            }

            // A null json or a missing key yields an empty string for the id.
            val id = (json?.opt("id") ?: "") as String
            val pictureId = (json?.opt("pictureId") ?: "") as String
            // A successful save is expected to carry a path; a null path throws here.
            transferSavedFile(path!!, id, pictureId)
        }
    }

    /**
     * Does nothing outside the assist scene. Otherwise it records a type-2 content item, then
     * sends the file to the device's file port with extra info of type 1 and the two ids. The send
     * happens only when a link and its device are present.
     */
    fun transferSavedFile(saveFilePath: String, id: String, resourceId: String) {
        if (isAssistActive()) {
            addContentItem(AssistContentItem(2, false, 0L, saveFilePath))
            currentLink?.let {
                val deviceInfo = it.device
                if (deviceInfo != null) {
                    deviceController?.sendFile(deviceInfo.address, deviceInfo.filePort, saveFilePath, Gson().toJson(TransFileExtraInfo.create(1, id, resourceId)))
                }
            }
        }
    }

    /**
     * Lazy, so the same listener instance is handed to setListener on every showDetectFragment
     * call.
     */
    private val deviceListener: DeviceController.DeviceControllerListener by lazy {
        object : DeviceController.DeviceControllerListener {
            /**
             * Type 1 keeps this side as the main camera and switches to the assist scene. Type 2
             * stops this controller from receiving commands and opens the client activity with the
             * link, device address, name, stream port, ratio and camera type as extras.
             */
            override fun onDeviceConnected(type: Int, link: AssistData) {
                currentLink = link
                Logger.i(TAG, "onDeviceLinkConnect currentLink currentLink $currentLink")
                when (type) {
                    1 -> {
                        viewModel.switchScene("assist_module_scene_main")
                    }
                    2 -> {
                        // The listener is only registered after showDetectFragment found a
                        // non-null deviceController, so this non-null assertion holds there.
                        deviceController!!.removeCommandListener(this@AssistSceneController)
                        commonMcController.getActivity()?.let {
                            val intent = Intent(it, AssistPreviewClientActivity::class.java)
                            // currentLink was assigned just above, so the extras are always filled
                            // before the activity starts.
                            currentLink?.let { assistData ->
                                val bundle = Bundle()
                                bundle.putLong("link_Id", assistData.linkId)
                                bundle.putString("device_address", assistData.device.address)
                                bundle.putString("device_name", assistData.device.name)
                                bundle.putInt("tag_stream_port", assistData.device.streamPort)
                                bundle.putInt("tag_ratio", assistData.ratio)
                                bundle.putInt("tag_camera_type", assistData.cameraType)
                                intent.putExtras(bundle)
                            }
                            it.startActivity(intent)
                        }
                    }
                }
            }

            override fun onDeviceConnectedWithFlag(type: Int, link: AssistData?, isAbnormal: Boolean) {
                Logger.i(TAG, "onDeviceLinkDisConnect type: $type")
                // Any disconnect returns to the main scene; isAbnormal true means the link was lost
                // rather than closed.
                viewModel.switchScene("main_module_scene")
                // Trace: type 2 with isAbnormal false shows the exit toast and toggles settings.
                // Type 2 with isAbnormal true skips the exit toast, toggles settings and shows the
                // lost-connection toast. Type 1 shows only the lost-connection toast, and only
                // when abnormal.
                if (type == 2) {
                    if (!isAbnormal) {
                        ToastHelper.show(R.string.assist_camera_exit)
                    }
                    settingController.toggleSettings()
                }
                if (isAbnormal) {
                    ToastHelper.show(R.string.assist_losing_disconnect)
                }
            }

            /**
             * Each preview frame is written to the sink with its width and height. A null stream
             * leaves the previous callback in place; resetController later swaps in a callback
             * that ignores frames.
             */
            override fun onStreamReady(stream: FrameSink?) {
                if (stream != null) {
                    cameraApiController.setPreviewDataCallback(object : CameraSupplier.PreviewDataCallback {
                        override fun onPreviewData(byteBuffer: ByteBuffer, width: Int, height: Int) {
                            stream.writeFrame(byteBuffer, width, height)
                        }
                    })
                }
            }

        }
    }

    private val cameraTypeListener: CameraTypeView.CameraTypeListener by lazy {
        object : CameraTypeView.CameraTypeListener {
            override fun onTypeChanged(cameraType: Int, isChanged: Boolean) {
                // Passes 1 and 2 through and maps anything else to 1. These are the pattern codes
                // that onCommand turns into photo (1) and video (2) mode.
                val type = when (cameraType) {
                    1 -> 1
                    2 -> 2
                    else -> 1
                }
                if (isAssistActive()) {
                    sendCommand(SwitchModeCommand.create(type))
                }
            }

        }
    }

    fun addContentItem(item: AssistContentItem) {
        currentLink?.addItem(item)
    }

    /**
     * Must run before the other methods. It stores the manager, creates the device controller if
     * needed, and fetches the fragment-scoped view model that isAssistActive reads.
     */
    fun bindFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
        if (deviceController == null) {
            deviceController = DeviceControllerImpl()
        }
        viewModel = fragment.viewModels<MainCameraViewModel>().value
    }

    /**
     * The device and command listeners are registered before the dialog is shown, so callbacks
     * from a connection made inside the dialog reach this controller.
     */
    fun showDetectFragment(manager: FragmentManager, cameraType: Int) {
        Logger.d(TAG, "showDetectFragment,cameraType: $cameraType")
        deviceController?.setListener(deviceListener)
        deviceController?.addCommandListener(this)
        deviceController?.showConnectDialog(manager, cameraType)
    }

    /**
     * Runs on the IO thread from saveVideoAuto. It copies the recording to a fresh path, deletes
     * the original and records the share info. On Android 11 and above it moves the file into the
     * album, takes the returned path as the final path and reports the save. UI work is then
     * posted to the main thread.
     */
    fun saveLongVideo(result: CaptureResult, isAutoSave: Boolean, shareReport: ShareReporter) {
        val originFile = File(result.videoPath)
        Logger.i(TAG, "saveLongVideo result :${result}")
        var savePath: String = generateSavePath(isAutoSave)
        IoUtil.copyFile(originFile, File(savePath))
        IoUtil.deleteFileWithLog(originFile)
        Logger.i(TAG, "saveLongVideo originFile originFile.path :${originFile}.path, move path ${savePath}")
        ConfigHolder.reportInfo(savePath, shareReport.shareJson)

        if (MediaFileUtil.isAndroid11OrAbove()) {
            val directory: String = IoUtil.getStorageDirectory(true)
            savePath = MediaFileUtil.saveToAlbum(savePath, directory, false)
            reportVideoSaved(true, "", savePath, false)
        }
        Logger.d(TAG, "saveShortVideo  finalPath $savePath")

        UiThreadUtils.post {
            // An empty final path skips the media scan and the gallery entry. The content item and
            // cover are still created with that path.
            if (!MiscUtils.isEmptyString(savePath)) {
                MediaStorageUtil.scanFile(savePath, 0)
                settingController.openGalleryFrom(savePath!!)
            }
            if (isDraftEnabled) {
                ToastHelper.show(R.string.tips_save_to_draft_success)
            }
            // Type 1 marks a video item and carries its duration and camera ratio. Photos use type
            // 2 in transferSavedFile.
            addContentItem(AssistContentItem(1, false, result.videoDuration.toLong(), savePath, 0, 0, "", result.cameraRatio))
            saveCoverImage(savePath)
        }

    }

    /**
     * Glide decodes a bitmap from the video path, and the cover is written and sent only once it
     * is ready. A failed JPEG save sends nothing, and so does a missing link or device.
     */
    fun saveCoverImage(videoPath: String?) {
        Glide.with(FuCore.getAppContext())
                .asBitmap()
                .load(videoPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val sourceFile = File(videoPath)
                        // For example "clip.mp4" becomes "clip.jpg". A name without ".mp4" is kept
                        // unchanged.
                        val name = sourceFile.name.replace(".mp4", ".jpg")
                        // The cover is written inside the assist directory under that name.
                        val cover = File(AssistPaths.assistFilePath, name)
                        // Creates the assist directory if needed so the JPEG write does not fail
                        // on a missing folder.
                        cover.parentFile?.mkdirs()
                        if (BitmapSaver.saveBitmap(resource, cover, Bitmap.CompressFormat.JPEG)) {
                            currentLink?.let {
                                val deviceInfo = it.device
                                if (deviceInfo != null) {
                                    deviceController?.sendFile(deviceInfo.address, deviceInfo.filePort, cover.path, Gson().toJson(TransFileExtraInfo.create(TransFileExtraInfo.TYPE_VIDEO)))
                                }
                            }
                        }
                    }
                })
    }

    fun sendCommand(command: Command) {
        deviceController?.sendCommand(command)
    }

    /**
     * Dispatches by command class. A capture takes a countdown picture, a record may start or
     * cancel, a mode switch changes the camera type, and a camera switch flips facing. Any other
     * class is only logged.
     */
    override fun onCommand(command: Command?) {
        Logger.d(TAG, "onCmd receive: cmd ${command?.commandID}")
        if (command is CaptureCommand) {
            cameraApiController.takePictureWithCountdown()
        } else if (command is RecordCommand) {
            Logger.i(TAG, "V RecordCommand  cmd.extraInfo: ${command.extraInfo},  hasTriggerRecord: $hasTriggerRecord")
            // Starts a recording with the sent countdown only when no local record was triggered
            // and none is running. The return skips the stop check below. A start in any other
            // state does nothing.
            if (command.extraInfo.process == 1 && !hasTriggerRecord) {
                if (!cameraApiController.isRecording) {
                    cameraApiController.startRecordWithMode(command.extraInfo.countDown, false, false)
                    return
                }
            }
            // Process 2 only cancels a pending countdown here.
            if (command.extraInfo.process == 2) {
                cameraApiController.cancelCountdown()
            }
        } else if (command is SwitchModeCommand) {
            when (command.extraInfo.pattern) {
                1 -> cameraTypeController.switchToPhotoMode()
                2 -> cameraTypeController.switchToVideoMode()
            }
        } else if (command is SwitchCameraCommand) {
            cameraApiController.switchCameraFacing()
        }
    }

    /**
     * True outside the original capture mode, or when the data store allows drafts in any mode.
     */
    val isDraftEnabled: Boolean
        get() = isNotOriginalMode || CaptureDataStore.isDraftAllowed()

    /**
     * Opens the detail screen only for a link with detail items, passing the link id and a copy of
     * the list. With no activity it returns silently; the error is logged only when the link is
     * missing or empty.
     */
    fun openAssistDetail() {
        val link = currentLink
        if (link != null && !link.isDetailListEmpty()) {
            commonMcController.getActivity()?.let { activity ->
                val intent = Intent(activity, AssistDetailActivity::class.java)
                intent.putExtra("link_Id", currentLink!!.linkId)
                intent.putParcelableArrayListExtra("tag_detail", currentLink!!.getDetailListCopy())
                activity.startActivity(intent)
            }
            return
        }
        Logger.e(TAG, "currentLink error")
    }

    /**
     * On success it adjusts margins and ratio, then saves on the IO pool via saveVideoAuto. On
     * failure it restores views and preview on the main thread and shows a record-failed toast.
     */
    fun onVideoComposeFinish(result: CaptureResult) {
        if (result.success) {
            val rotation: Int = MiscUtils.getRotationFromAngle(result.origDegress)
            // For example a rotation of 90 with camera ratio 0 counts as portrait. The heights
            // then come from the background controller and the ratio becomes 1.
            var isPortraitCamera: Boolean = rotation == 90 || rotation == 270
            // Only camera ratios 0 and 3 may count as portrait; any other ratio keeps the recorded
            // margins unless they are zero.
            if (result.cameraRatio != 0 && result.cameraRatio != 3) {
                isPortraitCamera = false
            }
            // A zero top, bottom or preview height means the compose result did not report them, so
            // they are taken from the background controller; portrait always takes that path.
            if (result.topH == 0 || result.bottomH == 0 || result.previewH == 0 || isPortraitCamera) {
                result.topH = cameraBgController.getCameraBgTopH(isPortraitCamera)
                result.bottomH = cameraBgController.getCameraBgBottomH(isPortraitCamera)
                result.previewH = cameraBgController.getCameraViewHeight(isPortraitCamera)
                if (isPortraitCamera) {
                    result.cameraRatio = 1
                }
            }
            saveVideoAuto(result)
        } else {
            mainHandler.post {
                commonMcController.showAllViews()
                commonMcController.enablePreview()
                CustomToast.makeText(FuCore.getCore().context, FuCore.getCore().context.getString(R.string.str_record_failed), Toast.LENGTH_LONG).show()
            }
            Logger.i(TAG, "on video compose finish failed")
        }
    }

    /**
     * Starts from base data with collect type 2. When keepSaveTime is false, save_time is
     * overwritten with -1 and the music flag and sticker fields are added. A JSONException returns
     * reportData with whatever fields were already put.
     */
    fun buildReportData(keepSaveTime: Boolean, success: Boolean, duration: Int): JSONObject {
        val reportData: JSONObject = collectBaseReportData(success, 2, duration)
        var result = reportData
        if (!keepSaveTime) {
            try {
                reportData.put("save_time", -1)
                AudioReporter.putMusicFlag(reportData, MusicFlags.isVolumeEnabled)
                result = EffectTouchReportHelper.putStickerFields(reportData)
            } catch (e: JSONException) {
                ErrorLogger.log(e)
                result = reportData
            }
        }
        return result
    }

    private fun addListeners() {
        autoSavePhotoController.addListener(autoSavePhotoListener)
        cameraApiController.addListener(cameraApiListener)
        cameraTypeController.addListener(cameraTypeListener)
    }

    /**
     * Outside the assist scene nothing is sent and the push stream is not resized.
     */
    fun onRatioChange(ratio: Int) {
        if (!isAssistActive()) {
            return
        }
        Logger.i(TAG, "ratioChange ratio:$ratio")
        // the assist device uses its own ratio codes
        val actionRatio = when (ratio) {
            1 -> {
                2
            }
            2 -> {
                1
            }
            3 -> {
                3
            }
            else -> {
                2
            }
        }
        sendCommand(RatioCommand.create(actionRatio))

        // Falls back to 1080x720 when the effect state has no preview size.
        val previewWidth = CameraSessionManager.getEffectState()?.previewSize?.value?.width ?: 1080
        val previewHeight = CameraSessionManager.getEffectState()?.previewSize?.value?.height ?: 720
        val sourceSize = Size(previewWidth, previewHeight)
        // The push stream is resized only when the link reports a device size.
        currentLink?.deviceSize?.let {
            val widthResize = if (sourceSize.width > it.width) it.width else sourceSize.width
            // Height keeps the aspect ratio in integer math. For example, a 1920x1080 source with
            // device width 720 gives 720 and 1080*720/1920 = 405, so the size is 720x405. A source
            // narrower than the device keeps its own size.
            val heightResize = sourceSize.height * widthResize / sourceSize.width
            val resizeSize = Size(widthResize, heightResize)
            Logger.d(TAG, "sendRatioCmd sourceSize: $sourceSize targetSize: $resizeSize")
            VideoStreamFacade.resizePush(sourceSize.width, sourceSize.height, resizeSize.width, resizeSize.height)
        }
    }

    private val isNotOriginalMode: Boolean
        get() = CaptureDataStore.getCurrentMode() !== CaptureDataStore.Mode.ORIGINAL

    /**
     * The initialization check prevents a lateinit access error before bindFragment; until then
     * the scene counts as inactive.
     */
    fun isAssistActive(): Boolean {
        return if (!this::viewModel.isInitialized) {
            false
        } else {
            viewModel.isAssistScene
        }
    }

    /**
     * Puts save_time 0 and the duration, then sticker fields. Any exception is logged and the
     * ConfigManager object is returned with the fields put before the failure.
     */
    private fun collectBaseReportData(success: Boolean, collectType: Int, duration: Int): JSONObject {
        var reportData: JSONObject = ConfigManager.buildReport(collectType)
        var result = reportData
        try {
            reportData.put("save_time", 0)
            reportData.put("duration", duration)
            reportData = EffectTouchReportHelper.putStickerFields(reportData)
            result = reportData
        } catch (e: Exception) {
            Logger.e(TAG, "error at collectBaseReportData :" + e.message)
        }
        return result
    }

    /**
     * Work runs on the IO pool. Each file adds bytes/1024/1024, so a 5,242,880-byte video adds 5.0
     * MB. An empty path adds nothing. saveLongVideo then runs on the same pool thread.
     */
    private fun saveVideoAuto(result: CaptureResult) {
        ThreadPool.execute(Runnable {
            var fileSizeMB = 0.0f
            if (!TextUtils.isEmpty(result.videoPath)) {
                fileSizeMB += File(result.videoPath).length() / 1024.toFloat() / 1024.toFloat()
            }
            if (!TextUtils.isEmpty(result.audioPath)) {
                fileSizeMB += File(result.audioPath).length() / 1024.toFloat() / 1024.toFloat()
            }
            val shareReport: ShareReporter = VideoShareReporter(true)
            ConfigHolder.isValidScale(fileSizeMB)
            saveLongVideo(result, false, shareReport)
        }, "save-video-auto", PoolType.IO)
    }


    /**
     * On Android 11 and above the file goes to a temp directory, which saveLongVideo later moves
     * into the album; otherwise it goes to the storage directory. The directory is created before
     * the path "<dir>/<name>.mp4" is returned.
     */
    private fun generateSavePath(isAutoSave: Boolean): String {
        val fileName: String = IoUtil.generateBeautyFileName()
        var directory: String = IoUtil.getStorageDirectory(true)
        if (MediaFileUtil.isAndroid11OrAbove()) {
            directory = MediaFileUtil.getTempDir()
        }
        MiscUtils.createDirectory(directory)
        return "$directory/$fileName.mp4"
    }

    /**
     * Reading file info and reporting run on a pool thread, while the channel id is read on the
     * caller thread. Bitrate -1, empty resolution and duration 0 stay when the path is empty or no
     * info is returned. A JSONException stops the remaining fields and both events.
     */
    private fun reportVideoSaved(success: Boolean, source: String, path: String?, skipTimeReport: Boolean) {
        val videoId: String = MetaDataUtil.getAppChannel()
        ThreadPool.execute(Runnable {
            var bitrate = -1
            var resolution = ""
            var duration = 0
            var videoFileInfo: VEUtils.VEVideoFileInfo? = null
            if (!TextUtils.isEmpty(path)) {
                videoFileInfo = VEUtils.getVideoFileInfo(path)
            }
            if (videoFileInfo != null) {
                bitrate = videoFileInfo.bitrate
                // Formatted as width x height, for example "1920x1080".
                resolution = videoFileInfo.width.toString() + "x" + videoFileInfo.height.toString()
                duration = videoFileInfo.duration
            }
            CameraReporter.reportSaveResult(true, true, resolution, 0L, videoId, success, source, duration, false, bitrate)
            try {
                val reportJson: JSONObject = buildReportData(skipTimeReport, success, duration)
                AudioReporter.putMusicFlag(reportJson, MusicFlags.isVolumeEnabled)
                // Read before any later fields are added, then handed to fillArgusJson.
                val looksId: String = reportJson.optString("looks_id")
                reportJson.put("click_position", "save")
                AudioReporter.putSourceFlags(reportJson, false, MusicFlags.isVolumeEnabled)
                CreatorReporter.report(reportJson)
                if (CameraSessionManager.getCurrentSceneType() == CameraMode.NORMAL) {
                    reportJson.put("model", DefaultEffect.getInstance().sceneName)
                }
                reportJson.put("videoId", videoId)
                ShootSameReporter.fillArgusJson(reportJson, false, looksId)
                reportJson.put("duration_option", "5min")
                ReportTagger.fillReport(reportJson)
                ShootSameCameraConstants.fillOgcParams(reportJson)
                EffectIndexTracker.appendMusicFlags(reportJson)
                LooksSourceHelper.putCreateSource(reportJson)
                reportJson.put("assist_mode", "inviter")
                EventReporter.report("long_video_save", reportJson, ReportChannel.TOUTIAO)
                // A failed save sends the failure event in addition to the normal save event.
                if (!success) {
                    EventReporter.report("long_video_save_failed", reportJson, ReportChannel.TOUTIAO)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, "report")
    }

    private fun removeListeners() {
        autoSavePhotoController.removeListener(autoSavePhotoListener)
        cameraApiController.removeListener(cameraApiListener)
        cameraTypeController.removeListener(cameraTypeListener)
    }

    /**
     * Error types 1 to 4 pick a specific message, and any other type picks the generic one. The
     * reason is empty when no activity is available. The reply carries success false.
     */
    fun sendCaptureError(cmd: Int, time: Int, errorType: Int) {
        val activity = commonMcController.getActivity()
        val reason = when (errorType) {
            1 -> activity?.getString(R.string.assist_permission_storage_error) ?: ""
            2 -> activity?.getString(R.string.assist_permission_audio_error) ?: ""
            3 -> activity?.getString(R.string.assist_action_doing_error) ?: ""
            4 -> activity?.getString(R.string.assist_capture_error_vip) ?: ""
            else -> activity?.getString(R.string.assist_action_other_error) ?: ""
        }
        sendCommand(CaptureActionRelyCommand.create(cmd, false, time, reason))
    }

    /**
     * Registers the camera, auto-save and camera-type listeners and disables the first sidebar
     * item and the sidebar. It then changes effects, ratio, facing, auto save and camera types for
     * the main-camera role. resetController undoes the listeners, sidebar, settings, auto save and
     * camera types.
     */
    fun becomeMainCamera(source: Int) {
        addListeners()
        (settingController as PreviewSettingController).refreshSetting(source)
        sideBarController.setItemEnabled(0, false)
        sideBarController.setSidebarEnabled(false)

        /**去除屏幕上滤镜*/
        CameraSessionManager.getEffectState()?.effectHolder?.let { state ->
            val options = state.value
            // Only selected entries whose effect data has lockFlag 1 are kept, and exactly those
            // are passed with the CANCEL operation.
            val effects = options.selectedMap.filter { (_, v) ->
                EffectDataManager.getEffectById(v.toLong().toString())?.lockFlag == 1
            }
            state.set(EffectSelection(EffectOperation.CANCEL, effects.toMutableMap()))
        }
        // Setting type 0 sets the sidebar ratio to 1.
        if (settingController.getSettingType() == 0) {
            sideBarController.setSidebarRadio(1)
        }
        // When the settings report the front camera, facing is switched once here.
        if (settingController.isUseFrontCamera()) {
            cameraApiController.switchCameraFacing()
        }
        sideBarController.refresh()
        // resetController writes this saved value back. A second call before resetController would
        // overwrite it with the forced true.
        CameraSessionManager.getCameraUiState()?.autoSaveEnabled?.let { state ->
            viewModel.autoSaveBeforeAssist = state.value
            // The old auto-save value is kept in the view model before auto save is forced on.
            state.update(true, state.isActive())
        }
        // Keeps the current value and passes false as the second argument, the slot
        // autoSaveEnabled fills with isActive().
        CameraSessionManager.getCameraUiState()?.frontFacingFlag?.let { state ->
            state.update(state.value, false)
        }
        // The three entries are hidden here and shown again in resetController.
        cameraTypeController.setItems(mutableListOf<CameraTypeView.CameraTypeItem>().apply {
            add(CameraTypeView.CameraTypeItem(6, true))
            add(CameraTypeView.CameraTypeItem(3, true))
            add(CameraTypeView.CameraTypeItem(5, true))
        })

        ToastHelper.show(R.string.assist_camera_your_are_main)
    }

    fun setPreviewMode(mode: Int) {
        deviceController?.selectCamera(mode)
    }

    /**
     * Undoes becomeMainCamera's listeners, sidebar state, settings, auto-save value and
     * camera-type items, and also detaches the preview stream.
     */
    fun resetController() {
        removeListeners()
        // Stops pushing preview frames to the remote stream: later frames go nowhere.
        cameraApiController.setPreviewDataCallback(object : CameraSupplier.PreviewDataCallback {
            override fun onPreviewData(byteBuffer: ByteBuffer, width: Int, height: Int) {
            }
        })
        sideBarController.setItemEnabled(0, true)
        sideBarController.setSidebarEnabled(true)
        (settingController as PreviewSettingController).showSettingAndH5()
        // Restores the auto-save value saved by becomeMainCamera.
        CameraSessionManager.getCameraUiState()?.autoSaveEnabled?.let { state ->
            state.update(viewModel.autoSaveBeforeAssist, state.isActive())
        }
        cameraTypeController.setItems(mutableListOf<CameraTypeView.CameraTypeItem>().apply {
            add(CameraTypeView.CameraTypeItem(6, false))
            add(CameraTypeView.CameraTypeItem(3, false))
            add(CameraTypeView.CameraTypeItem(5, false))
        })
    }

}
