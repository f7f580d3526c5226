/*
 * Turns picture and video compose results into either a return to the preview or the launch of a
 * decorate page. The page gets a Bundle that describes the capture. Both callbacks call the open
 * hooks (prepareBundle, refreshFilterPanel, isLongVideo, showH5Button, isMusicEnabled,
 * showSideBar, getRecordType), so each subclass sets the keys and the flow without touching the
 * branching. In the base class these hooks do nothing or return false or DEFAULT. View changes are
 * posted to the main thread, while bundles are built and fragments started on the calling thread.
 * Every lateinit controller must be injected before either callback runs.
 */
package com.draletro.beauty.mc.preview.bridge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.result.PictureResult
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.decorate.PublishFragmentDecorateVideo
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.decorate.DecoratePictureInfo
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.lm.components.utils.ToastUtils
import com.draletro.beauty.uiwidget.widget.CustomToast
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import javax.inject.Inject

/**
 * 各个页面中间层基础实现类
 * 用于子类实现具体的逻辑
 */
open class BaseBridgeController : ComposeCallback {

    /**
     * Bound to the main looper, so view updates posted from either callback run on the UI thread
     * whichever thread delivered the result.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Answers whether the panel is showing, re-enables the preview and gives the full-screen
     * fragment that starts the decorate pages.
     */
    @Inject
    lateinit var commonMcController: PreviewStageController

    /**
     * 快门
     */
    @Inject
    lateinit var shutterController: ShutterController

    /**
     * 设置按钮
     */
    @Inject
    lateinit var settingController: SettingView

    /**
     * 自动保存按钮
     */
    @Inject
    lateinit var autoSavePhotoController: AutoSavePhotoController

    /**
     * 相机背景Controller
     */
    @Inject
    lateinit var cameraBgController: CameraBgController

    /**
     * 由子类选择特定的Bundle
     */
    open fun prepareBundle(bundle: Bundle) {

    }

    /**
     * The success branch needs all three conditions. Success with a null result, or with the panel
     * hidden, falls through to the restore branch below.
     */
    override fun onPictureComposeFinish(success: Boolean, result: PictureResult?) {
        if (success && result != null && commonMcController.isPanelShowing()) {
            Logger.i(TAG, "on pic compose finish success")
            // The image is stored before the auto-save check, so it is set on both the auto-save
            // path and the decorate path.
            CaptureManager.getInstance().setPictureResult(result.resultImage)

            // A missing UI state or auto save value counts as off, which sends the result on
            // to the decorate page.
            val isAutoSave =
                CameraSessionManager.getCameraUiState()?.getAutoSaveEnabled()?.value ?: false
            // With auto save on, the result stays on the preview screen: the controls are
            // restored, the result is handed to auto-save, and no decorate page opens.
            if (isAutoSave) {
                handler.post {
                    commonMcController.enablePreview()
                    shutterController.setAlpha(1f)
                    showSideBar()
                    showH5Button()
                }

                // 自动保存
                autoSavePhotoController.onResult(result)
                // Called only on the auto-save path; the decorate path does not make this call.
                CreatorInfoManager.updateRecording(true, false)
            } else {
                handler.post {
                    // Only the shutter is notified here; the preview is not re-enabled on this
                    // path.
                    shutterController.notifyShutterReady()
                }
                val bundle = Bundle().apply {
                    // cameraRatio goes into the info twice, once as an Int and once converted with
                    // toFloat. The settings title is read at this moment and appended last.
                    putParcelable(
                        "picture_info",
                        DecoratePictureInfo(
                            result.phoneDirection,
                            result.origDegress,
                            result.cameraRatio, result.width, result.height,
                            result.previewScale, result.cameraRatio.toFloat(),
                            result.previewH,
                            settingController.getSettingTitle()
                        )
                    )
                }
                // Runs after picture_info is in the bundle, so a subclass can tell a picture
                // bundle from a video one and can add or overwrite keys.
                prepareBundle(bundle)
                // This picture page is started with request code 20; both video pages use 21.
                commonMcController.getFullScreenFragment()
                    .startFragmentForResult(
                        20,
                        FragmentDecoratePicture::class.java, bundle
                    )
            }
        } else {
            // Restores every view and sets the shutter fully opaque, but unlike the decorate path
            // it does not call notifyShutterReady.
            handler.post {
                commonMcController.showAllViews()
                commonMcController.enablePreview()
                shutterController.setAlpha(1f)
            }

            Logger.i(TAG, "on pic compose finish failed")
        }
    }

    /**
     * 刷新滤镜面板
     */
    open fun refreshFilterPanel() {

    }

    /**
     * Whether the page records a long video; it goes into DecorateVideoInfo.isLongVideo.
     */
    open fun isLongVideo(): Boolean {
        return false
    }

    /**
     * 展示H5按钮
     */
    open fun showH5Button() {

    }

    /**
     * 使用音乐
     */
    open fun isMusicEnabled(): Boolean {
        return false
    }

    /**
     * 展示侧边栏
     */
    open fun showSideBar() {

    }

    /**
     * 录制类型
     */
    open fun getRecordType(): RecordType {
        return RecordType.DEFAULT
    }

    /**
     * Only result.success is checked here. On success the shutter reset and filter refresh are
     * posted first, and then the bundle is built and a page chosen.
     */
    override fun onVideoComposeFinish(result: CaptureResult) {
        if (result.success) {
            handler.post {
                shutterController.resetShutter()
                refreshFilterPanel()
            }
            val bundle = Bundle()
            // isHorInitCam becomes true only when rotation is 90 or 270 and cameraRatio is 0 or 3.
            // For example, rotation 270 with ratio 3 gives true, while rotation 0 gives false for
            // any ratio.
            val rotation = MiscUtils.getRotationFromAngle(result.origDegress)
            var isHorInitCam = false
            if (rotation == 90 || rotation == 270) {
                if (result.cameraRatio == 0 || result.cameraRatio == 3) {
                    isHorInitCam = true
                }
            }
            // 尺寸缺失或横屏初始化时，由相机背景重新计算边距
            if (result.bottomH == 0 || result.previewH == 0 || result.topH == 0 || isHorInitCam) {
                // All three heights are replaced together even if only one was zero. For example,
                // topH 0 with bottomH 120 still recomputes bottomH and previewH.
                result.topH = cameraBgController.getCameraBgTopH(isHorInitCam)
                result.bottomH = cameraBgController.getCameraBgBottomH(isHorInitCam)
                result.previewH = cameraBgController.getCameraViewHeight(isHorInitCam)
                if (isHorInitCam) {
                    // The ratio is forced only in the horizontal case, after the heights were
                    // computed with isHorInitCam true.
                    result.cameraRatio = 1
                }
            }

            Logger.i(TAG, "audio path ${result.audioPath}")
            // The result fields are read after any changes above, so the info holds the recomputed
            // heights and ratio. videoDuration is passed twice, once divided by 1000 and once
            // unchanged.
            val videoInfo = DecorateVideoInfo(
                result.phoneDirection,
                result.origDegress, result.cameraRatio,
                result.topH, result.bottomH,
                isLongVideo(), result.lastStyleId,
                result.videoPath,
                result.audioPath,
                result.audioTrimIn,
                result.videoDuration / 1000,
                result.videoDuration,
                result.previewH,
                result.enableRecordingMp4
            )
            Logger.i("Record-BLog", "videoInfo = $videoInfo")
            bundle.putParcelable("video_info", videoInfo)
            // The flag comes from the subclass hook and is set before prepareBundle, so a subclass
            // can still overwrite it.
            bundle.putBoolean("key_use_music", isMusicEnabled())
            prepareBundle(bundle)
            // DEFAULT always opens FragmentDecorateVideo. Any other type opens the publish page
            // only when videoDuration is at least 1000: a duration of 999 shows the tip, and 1000
            // opens the page.
            if (getRecordType() == RecordType.DEFAULT) {
                commonMcController.getFullScreenFragment()
                    .startFragmentForResult(
                        21,
                        FragmentDecorateVideo::class.java, bundle
                    )
            } else {
                // A too-short recording opens no page. The preview is re-entered and a tip is
                // shown, while the shutter reset posted above still runs.
                if (result.videoDuration < 1000) {
                    UiThreadUtils.post {
                        commonMcController.enterPreview()
                    }
                    ToastUtils.show(
                        FuCore.getCore().context.getString(
                            R.string.str_publish_take_short_video_tip
                        )
                    )
                } else {
                    commonMcController.getFullScreenFragment()
                        .startFragmentForResult(
                            21,
                            PublishFragmentDecorateVideo::class.java, bundle
                        )
                }
            }
            Logger.i(TAG, "on video compose finish success")
        } else {
            handler.post {
                // Only for long video, shutter clicks are disabled and then at once enabled again,
                // before the views are restored.
                if (isLongVideo()) {
                    shutterController.disableShutterClick()
                    shutterController.enableShutterClick()
                }
                commonMcController.showAllViews()
                commonMcController.enablePreview()

                // The toast is built inside the posted block, so it is created on the main thread
                // with the app context from FuCore.
                CustomToast.makeText(
                    FuCore.getCore().context,
                    FuCore.getCore().context.getString(R.string.str_record_failed),
                    Toast.LENGTH_LONG
                ).show()
            }
            Logger.i(TAG, "on video compose finish failed")
        }
    }

    companion object {
        private const val TAG = "BaseBridgeController"
    }
}
