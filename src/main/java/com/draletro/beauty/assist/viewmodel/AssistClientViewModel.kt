/*
 * Links the capture-assist screens to a device controller. Calls from the UI become record,
 * capture, mode and camera commands sent through the controller. Commands that arrive from the
 * peer become AssistAction events, ratio codes or mode codes on LiveData that views observe.
 * Incoming files enter through onSuccess, pass a storage-permission check on the UI thread, and
 * then go to dispatchFile, which adds them to assistData and posts them to fileLive. Saved images
 * that are not video covers are first copied into the album on a pool thread, and the result is
 * reported as an event. deviceController is lateinit, so injection must happen before initAssist
 * or any method that sends a command.
 */
package com.draletro.beauty.assist.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.IoUtil
import com.lemon.faceu.common.utils.file.MediaStorageUtil
import com.lemon.faceu.common.utils.util.MediaFileUtil
import com.lemon.faceu.common.utils.util.UiThreadUtils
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
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.device.DeviceCommandListener
import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.device.FileTransformListener
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.mc.preview.feature.EffectActionCallback
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.widget.LoginToast
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.utils.MiscUtils
import com.xt.libcaptureassist.stream.FrameSink
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import org.json.JSONObject

class AssistClientViewModel : ViewModel(), DeviceController.DeviceControllerListener, DeviceCommandListener, FileTransformListener {

    @Inject
    lateinit var deviceController: DeviceController

    var assistData: AssistData? = null
        private set

    val effectActionCallback = EffectActionCallback()

    /**
     * Volatile so that readers on other threads see the write; handleAction sets it to true before
     * it sends any command.
     */
    @Volatile
    var isCapturing = false

    /**
     * Holds the control type last passed to onDeviceConnectedWithFlag.
     */
    val connectedDeviceLive = MutableLiveData<Int>()

    val flagLive = MutableLiveData<Boolean>()

    /**
     * Private and reachable only through observeEvent; it is fed by onCommand and by the video_end
     * branch of handleAction.
     */
    private val eventLive = MutableLiveData<AssistAction>()

    /**
     * Written only through notifyRatioChange, which skips a repeat of the value it already holds.
     */
    private val ratioLive = MutableLiveData<Int>()

    private val modeLive = MutableLiveData<Int>()

    /**
     * Public, so views can observe it directly or through observeFile; dispatchFile posts every
     * file that passes the permission check.
     */
    val fileLive = MutableLiveData<File>()

    fun initAssist(
        id: Long,
        controlType: Int,
        name: String,
        address: String,
        screenWidth: Int,
        screenHeight: Int,
        screenRotation: Int
    ): AssistData {
        assistData = AssistData(
            id,
            controlType,
            AssistDevice(
                name,
                address,
                screenRotation
            ),
            null,
            null,
            null,
            screenWidth,
            screenHeight
        )

        // Registers this view model for commands, connection state and incoming files; a repeat
        // call keeps one registration, and onCleared removes it.
        deviceController.addCommandListener(this)
        deviceController.setListener(this)
        deviceController.addFileListener(this)
        return assistData!!
    }

    override fun onCleared() {
        // onCleared can run on an instance whose injection never happened, and reading an
        // uninitialized lateinit property would throw UninitializedPropertyAccessException.
        if (::deviceController.isInitialized) {
            deviceController.removeCommandListener(this)
            deviceController.removeListener(this)
            deviceController.removeFileListener(this)
        }
    }

    fun startCountdown(
        extraInfo: Int,
        effectActionEndCallback: EffectActionCallback.EffectActionEndCallback?
    ) {
        // Cancels any countdown already running on the shared effectActionCallback before the new
        // one starts.
        cancelCountdown()
        effectActionCallback.startCountdown(extraInfo, effectActionEndCallback)
    }

    fun observeRatio(owner: LifecycleOwner, observer: Observer<Int>) {
        ratioLive.observe(owner, observer)
    }

    override fun onStreamReady(sink: FrameSink?) {

    }

    private fun onFileReceive(file: File, save: Boolean, isVideoCover: Boolean, id: String, resourceId: String) {
        if (file != null) {
            Logger.i(TAG,"onFileReceive file: ${file.path} ,isVideoCover: $isVideoCover")

            // The permission check and any dialog run on the UI thread, with the top entry of
            // ActivityStack.activities as the host activity.
            UiThreadUtils.post {
                val permissionRequestHelper = PermissionRequestHelper()
                if (!permissionRequestHelper.hasStoragePermission()) {
                    // If the user refuses, the file is dropped: no item is added to assistData and
                    // nothing is posted to fileLive.
                    permissionRequestHelper.checkStoragePermissionWithCallback(
                        ActivityStack.activities[ActivityStack.activities.size - 1],
                        true
                    ) { hasStoragePermission: Boolean ->
                        if (hasStoragePermission) {
                            dispatchFile(save, isVideoCover, file, id, resourceId)
                        }
                    }
                } else {
                    dispatchFile(save, isVideoCover, file, id, resourceId)
                }
            }

        }
    }


    fun dispatchFile(
        save: Boolean,
        isVideoCover: Boolean,
        file: File,
        id: String,
        resourceId: String
    ) {
        assistData?.let {
            // save true gives item type 2 and false gives type 1; onSuccess always passes true, so
            // received files are stored as type 2.
            val type = if (save) {
                2
            } else {
                1
            }
            it.addItem(
                AssistContentItem(
                    type = type,
                    videoCover = isVideoCover,
                    filePath = file.path
                )
            )
        }

        // Example: captureType 2 in the transfer info gives isVideoCover true, so the file is
        // posted right away with no album copy and no report. An image with save true goes through
        // saveCacheFileToAlbum first.
        if (save && isVideoCover.not()) {
            ThreadPool.post(Runnable {
                val success: Boolean = saveCacheFileToAlbum(file, save)
                // The file is posted whether or not the album copy worked, and postValue is used
                // because this runs on a pool thread.
                fileLive.postValue(file)
                reportSaveResult(success, id, resourceId)
            }, "task-save-pic")
        } else {
            fileLive.postValue(file)
        }
    }

    private fun generateFileName(): String {
        val simpleDateFormat =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        return "beauty_assist_" + simpleDateFormat.format(Date(System.currentTimeMillis())) + ".jpg"
    }

    private fun getSaveFilePath(): String {
        val dir =
            IoUtil.getStorageDirectory(false)
        // Creates the folder before the path is returned, so the copy on older Android versions
        // has a target directory.
        MiscUtils.createDirectory(dir)
        return dir + File.separator + generateFileName()
    }

    fun notifyRatioChange(ratio: Int) {
        Logger.d(TAG,"notifyRatioChange from ${ratioLive.value} to $ratio")
        // The first value always goes through because value starts as null; after that, only a
        // different code is posted.
        if (ratioLive.value == null || ratioLive.value != ratio) {
            ratioLive.postValue(ratio)
        }
    }

    private fun notifyModeChange(mode: Int) {
        // Clamps to the two known modes: 1 stays 1, 2 stays 2, and any other pattern, for example
        // 5, becomes 1. The log line shows the raw value.
        val checkedMode = if (mode == 1) {
            1
        } else {
            if (mode == 2) {
                2
            } else {
                1
            }
        }
        Logger.d(TAG,"notifyModeChange from ${modeLive.value} to $mode")
        if (modeLive.value == null || modeLive.value != checkedMode) {
            modeLive.postValue(checkedMode)
        }
    }

    /**
     * 通知拍照
     */
    fun handleAction(type: String, countDown: Int) {
        isCapturing = true
        when (type) {
            "video_start" -> {
                deviceController.sendCommand(
                    RecordCommand.create(
                        countDown,
                        1
                    )
                )
            }
            "video_end" -> {
                deviceController.sendCommand(
                    RecordCommand.create(
                        countDown,
                        2
                    )
                )
                // video_end is the only action that also raises a local event here; take_picture
                // and video_start raise events only when a command comes back through onCommand.
                eventLive.postValue(
                    AssistAction(
                        "video_end",
                        countDown
                    )
                )
            }
            "take_picture" -> {
                deviceController.sendCommand(
                    CaptureCommand.create(countDown)
                )
            }
        }
    }

    fun cancelCountdown() {
        effectActionCallback.cancelCountdown()
    }

    fun switchCamera() {
        deviceController.sendCommand(SwitchCameraCommand.create())
    }

    override fun onDeviceConnected(controlType: Int, link: AssistData) {

    }

    override fun onDeviceConnectedWithFlag(controlType: Int, link: AssistData?, isAbnormal: Boolean) {
        // isAbnormal and link are not used. Only the control type is published.
        connectedDeviceLive.postValue(controlType)
    }

    fun observeMode(owner: LifecycleOwner, observer: Observer<Int>) {
        modeLive.observe(owner, observer)
    }

    fun observeEvent(owner: LifecycleOwner, observer: Observer<AssistAction>) {
        eventLive.observe(owner, observer)
    }

    override fun onCommand(cmd: Command?) {
        Logger.d(TAG,"onCmd from cmd $cmd")
        // A null command matches no branch and is only logged.
        when (cmd) {
            is CaptureCommand -> {
                eventLive.postValue(
                    AssistAction(
                        "take_picture",
                        cmd.extraInfo.countDown
                    )
                )
            }
            is RecordCommand -> {
                // Any process value other than 1 is treated as the end of recording.
                if (cmd.extraInfo.process == 1) {
                    eventLive.postValue(
                        AssistAction(
                            "video_start",
                            cmd.extraInfo.countDown
                        )
                    )
                } else {
                    eventLive.postValue(
                        AssistAction(
                            "video_end",
                            cmd.extraInfo.countDown
                        )
                    )
                }
            }
            is RatioCommand -> {
                // map the remote ratio code to the local ratio code
                val ratio = when (cmd.extraInfo.ratio) {
                    1 -> 2
                    3 -> 3
                    else -> 1
                }
                notifyRatioChange(ratio)
            }
            is SwitchModeCommand -> {
                notifyModeChange(cmd.extraInfo.pattern)
            }
            is CaptureActionRelyCommand -> {
                // On success, patterns other than 1 and 2 post nothing; on failure the peer's
                // errorMsg goes out with an action_error event.
                if (cmd.extraInfo.success) {
                    when (cmd.extraInfo.pattern) {
                        1 ->
                            eventLive.postValue(
                                AssistAction(
                                    "take_picture",
                                    cmd.extraInfo.countDown
                                )
                            )
                        2 ->
                            eventLive.postValue(
                                AssistAction(
                                    "video_start",
                                    cmd.extraInfo.countDown
                                )
                            )
                    }
                } else {
                    eventLive.postValue(
                        AssistAction(
                            "action_error",
                            cmd.extraInfo.countDown,
                            cmd.extraInfo.errorMsg
                        )
                    )
                }
            }
        }
    }

    fun observeFile(owner: LifecycleOwner, observer: Observer<File>) {
        fileLive.observe(owner, observer)
    }

    /**
     * 上报拍照-保存系统相册-成功/失败
     */
    fun reportSaveResult(saved: Boolean, id: String, resourceId: String) {
        // is_local and assist_mode are the same on every report; only the ids and the event name
        // change with the outcome.
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("picture_id", resourceId)
        jsonObject.put("is_local", "1")
        jsonObject.put("assist_mode", "invitee")
        if (saved) {
            EventReporter.reportJsonEvent("picture_save_picture", jsonObject)
        } else {
            EventReporter.reportJsonEvent("picture_save_picture_failed", jsonObject)
        }
    }

    fun saveCacheFileToAlbum(file: File, save: Boolean): Boolean {
        // A missing source file returns false with no toast, so dispatchFile still reports it as a
        // failed save.
        if (!file.exists()) {
            Logger.i(TAG,"saveCacheFileToAlbum file do not exit")
            return false
        }
        val dir = IoUtil.getStorageDirectory(!save)
        generateFileName()
        val desPath = getSaveFilePath()
        // desPath.length - 4 is the index of the dot in ".jpg", so the random 0–9999 value lands
        // just before the extension. Example: with value 42, "beauty_assist_<stamp>.jpg" becomes
        // "beauty_assist_<stamp>42.jpg".
        val sb = StringBuilder(desPath).insert(
            desPath.length - "jpg".length - 1,
            Math.abs(Random(System.currentTimeMillis()).nextInt(10000) % 10000)
        )
        val desFile = File(sb.toString())
        return try {
            // On Android 11 and above, only desFile.name is used and saveToAlbum returns the final
            // path. On older versions, the file is copied straight to desFile. Either path is then
            // passed to scanFile.
            val realFile: String = if (MediaFileUtil.isAndroid11OrAbove()) {
                MediaFileUtil.saveToAlbum(file.path, dir, save, desFile.name)
            } else {
                IoUtil.copyFile(file, desFile)
                desFile.path
            }
            MediaStorageUtil.scanFile(realFile, 0)
            Logger.i(TAG,"saveCacheFileToAlbum finish")
            true
        } catch (e: Exception) {
            Logger.e(TAG,"saveCacheFileToAlbum error: ${e.message}")
            UiThreadUtils.post {
                LoginToast.makeShortToast(
                    FuCore.getInstance().context,
                    FuCore.getInstance().context.getString(R.string.draft_save_system_album_failed)
                )
            }
            false
        }
    }

    fun switchMode(mode: Int) {
        // Only modes 1 and 2 are sent; any other value maps to 0 and no command goes out.
        val makeCameraModeFlag = when (mode) {
            1 -> {
                1
            }
            2 -> {
                2
            }
            else -> {
                0
            }
        }
        if (makeCameraModeFlag > 0) {
            deviceController.sendCommand(
                SwitchModeCommand.create(
                    makeCameraModeFlag
                )
            )
        }
    }

    override fun onFailure(msg: String) {
        Logger.e(TAG,"onFailure msg:$msg")
    }

    /**
     * msg is parsed as JSON into TransFileExtraInfo, and captureType 2 marks the file as a video
     * cover. Every file received here is handled with save set to true.
     */
    override fun onSuccess(filePath: String, msg: String) {
        Logger.e(TAG,"onSuccess filePath:$filePath msg :$msg")
        val extraInfo = Gson().fromJson(msg, TransFileExtraInfo::class.java)
        onFileReceive(File(filePath), true, extraInfo.captureType == 2, extraInfo.id, extraInfo.resourceId )
    }

    fun selectCamera(camera: Int) {
        deviceController.selectCamera(camera)
    }

    companion object {
        const val TAG = "AssistClientViewModel"
    }

}
