/*
 * Runs the assist client's camera panel: it inflates the panel layout, hooks shutter, camera-type
 * and gallery listeners to it, and turns view-model state into visibility and enablement changes.
 * A shutter tap or record start first checks storage permission, then sends an action
 * ("take_picture", "video_start", "video_end") through viewModel.handleAction. The matching event
 * comes back through the observer set up in onCreate, which runs countdowns, hides or restores the
 * panel and clears viewModel.isCapturing. The lateinit views are set only in bindViews, so
 * createContentView must run before anything that touches them, and panelHideListener must be
 * assigned before setPanelHidden is called.
 */
package com.draletro.beauty.assist.panel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lorsavia.liteinternational.R
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.draletro.beauty.assist.AssistDetailActivity
import com.draletro.beauty.assist.fragment2.AssistBasePanel
import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.bytedance.corecamera.util.LayoutConfig
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView
import com.draletro.beauty.mc.preview.feature.EffectActionCallback
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterModule
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle
import com.view.animation.AnimationHelper
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback
import java.io.File
import java.util.HashMap
import javax.inject.Inject

/**
 * 连麦客户端界面
 */
class AssistPanel @Inject constructor() : AssistBasePanel() {

    @Inject
    lateinit var deviceController: DeviceController

    /**
     * Main-thread handler used only by delayShutterEnable to turn shutter clicks back on after a
     * delay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created in bindViews; several callbacks dereference it with !!, so they rely on
     * createContentView having run.
     */
    var shutterModule: ShutterModule? = null
    /**
     * Not set in this class; the owner must assign it before any call to setPanelHidden, or the
     * lateinit access throws.
     */
    lateinit var panelHideListener: PanelHideListener
    /**
     * Two alternative gallery entries exist: this plain button, and the preview layout below;
     * updateGalleryVisibility shows exactly one of them.
     */
    private lateinit var btnOpenGallery: ImageView
    private lateinit var galleryTv: TextView

    companion object {
        const val TAG = "AssistPanelModel"
    }

    private lateinit var openGalleryPreviewLayout: View
    lateinit var btnOpenGalleryPreview: ImageView
    lateinit var openGalleryLayout: View
    lateinit var cameraTypeView: CameraTypeView

    /**
     * Photo-mode shutter callbacks; only the click and end events do any work.
     */
    private val shutterListener = object : ShutterButton.NormalVideoEventListener {

        override fun onNormalStart() {

        }



        override fun onNormalEnd() {
            // 1002 is the same value cameraTypeListener passes to setShutterDisplayMode for camera
            // type 1.
            shutterModule!!.reset(1002)
        }

        override fun onNormalClick() {
            Logger.i(TAG, "onTakePicture")
            // Drops repeat taps while a capture is in progress; the flag is cleared again by the
            // event handlers registered in onCreate.
            if (viewModel.isCapturing) {
                Logger.e(TAG, "onTakePicture isCapturing return")
                return
            }

            //没有写文件权限，自动保存关闭 跳转到权限提示页面
            if (!PermissionHelper.hasPermissions(
                    FuCore.getCore().context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) && owner.activity != null
            ) {
                // The permission request only happens when the owner has an activity; with no
                // activity the check falls through and the picture action is still sent.
                PermissionRequestHelper().checkStoragePermission(owner.requireActivity(), true)
                Logger.i(TAG, "autoSave，Storage Permission is not ready")
                return
            }
            // The request goes to the view model rather than the camera; the "take_picture" event
            // it emits starts the countdown, and notifyActivity(true) here stays in force until
            // that countdown's end callback calls notifyActivity(false).
            viewModel.handleAction("take_picture", 3)
            notifyActivity(true)
        }

        override fun onNormalPreCheck(): Boolean {
            return false
        }
    }

    /**
     * Long-video callbacks; only record start and record pause act, the rest are no-ops.
     */
    private val shutterActionListener = object : ShutterButton.LongVideoEventListener {
        override fun onVideoSegment(result: CaptureResult) {
        }

        override fun onDurationChanged(durationSeconds: Int) {
        }

        override fun hasRecordSegments(): Boolean {
            return true
        }

        override fun onRecordStart() {
            Logger.i(TAG, "onLongVideoActionStart")
            // Unlike the photo path, permission is checked before the isCapturing guard here.
            if (!PermissionHelper.hasPermissions(
                    FuCore.getCore().context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) && owner.activity != null) {
                PermissionRequestHelper().checkStoragePermission(owner.requireActivity(), true)
                Logger.i(TAG, "onLongVideoActionStart is not ready")
                return
            }

            if (viewModel.isCapturing) {
                return
            }
            viewModel.handleAction("video_start", 3)
            // Hides the panel right away; the "video_start" event handler hides it again once the
            // view model responds.
            setPanelHidden(true)
        }

        override fun onRecordSwitch() {

        }

        override fun onRecordStop() {

        }

        override fun onRecordPause() {
            Logger.i(TAG, "onLongVideoActionPause")
            // Sends "video_end" only while a long recording is running, so a pause with no active
            // recording does nothing.
            if(shutterModule!!.isLongVideoRecording()) {
                viewModel.handleAction("video_end", 3)
            }
        }

        override fun onRecordResume() {

        }

        override fun onRecordFinish() {

        }

        override fun onRecordCancel() {
        }

        override fun onRecordUndo() {

        }
    }

    /**
     * Builds the shutter module with both listener objects and status 1, binds the gallery views,
     * then attaches the camera-type listener and hides the VIP, shoot-same and draft entries of
     * the type selector.
     */
    private fun bindViews(view: View) {
        shutterModule = ShutterModule(view).apply {
            bindShutterListeners(shutterListener, shutterActionListener)
            setStatus(1)
        }
        openGalleryLayout = view.findViewById(R.id.assist_open_gallery)
        bindGalleryViews(view)
        cameraTypeView = view.findViewById(R.id.view_camera_type)
        cameraTypeView.addListener(cameraTypeListener)
        cameraTypeView.setHideVip(true)
        cameraTypeView.setHideShootSame(true)
        cameraTypeView.setHideDraft(true)
    }

    private fun bindGalleryViews(view: View) {
        btnOpenGalleryPreview = view.findViewById(R.id.btn_open_gallery_preview)
        btnOpenGallery = view.findViewById(R.id.btn_open_gallery)
        openGalleryPreviewLayout = view.findViewById(R.id.layout_open_gallery_preview)
        openGalleryPreviewLayout.setOnClickListener(galleryClickListener)
        btnOpenGallery.setOnClickListener(galleryClickListener)
        galleryTv = view.findViewById(R.id.gallery_tv)
        updateGalleryVisibility()
    }

    /**
     * Picks the gallery entry from viewModel.assistData and returns the one left visible. Non-null
     * data with an empty detail list shows the plain button; null data or a non-empty list shows
     * the preview layout, even though openAssistDetail rejects null data with a toast.
     */
    private fun updateGalleryVisibility(): View {
        val assistData = viewModel.assistData
        return if (assistData != null && assistData.isDetailListEmpty()) {
            btnOpenGallery.visibility = View.VISIBLE
            btnOpenGallery.isClickable = true
            openGalleryPreviewLayout.visibility = View.GONE
            btnOpenGallery
        } else {
            btnOpenGallery.visibility = View.GONE
            openGalleryPreviewLayout.visibility = View.VISIBLE
            openGalleryPreviewLayout.isClickable = true
            openGalleryPreviewLayout
        }
    }

    /**
     * Fixes the content height from a dimension resource, selects the starting camera type, and
     * ties control enablement to viewModel.flagLive for the owner's lifecycle.
     */
    override fun onContentViewAdded(container: ViewGroup, content: View) {
        val layoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height =
            FuCore.getAppContext().resources.getDimensionPixelOffset(R.dimen.assist_camera_panel_height)
        // Falls back to type 1 both when the owner or its arguments are null and when the
        // "tag_camera_type" key is missing.
        val cameraType = owner?.arguments?.getInt("tag_camera_type", 1) ?: 1
        cameraTypeView.selectType(cameraType)


        viewModel.flagLive.observe(owner, androidx.lifecycle.Observer {
            setControlsEnabled(it!!)
        })

    }

    /**
     * Blocks shutter clicks for 400 ms after a ratio change; each call posts its own re-enable
     * runnable, so two calls 100 ms apart re-enable at 400 ms after the first.
     */
    private fun delayShutterEnable() {
        shutterModule?.setUpClickEnabled(false)
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                shutterModule?.setUpClickEnabled(true)

            }
        }, 400)
    }

    /**
     * Moves the gallery entry and restyles it for the preview ratio. The bottom margin is 60dp,
     * plus the bottom bar height only when ratio is 3 and GridStructHardCode.isFixedRatio(3) is
     * false.
     */
    private fun updateGalleryIconRatio(ratio: Int) {
        val layoutParams = openGalleryLayout.layoutParams as RelativeLayout.LayoutParams

        layoutParams.bottomMargin =
            if (ratio != 3 || GridStructHardCode.isFixedRatio(ratio)) DebugSwitch.dipToPx(
                60f
            ) else LayoutConfig.bottomBarHeight() + DebugSwitch.dipToPx(
                60f
            )
        Logger.i(TAG, "updateGalleryIconRatioChange " + layoutParams.bottomMargin)
        openGalleryLayout.layoutParams = layoutParams

        // The black album icon is used for every ratio except 0 and 3, and except ratio 1 on a
        // large screen; for example ratio 2 gives black, while ratio 1 on a large screen gives the
        // normal icon.
        val showBlackIcon =
            (ratio != 0 && ratio != 3 && !(ratio == 1 && CommonInfo.isLargeScreen()))
        btnOpenGallery.setBackgroundResource(if (showBlackIcon) R.drawable.btn_album_black else R.drawable.btn_album)
        val blur_radius =
            FuCore.getCore().context.resources.getDimension(R.dimen.common_text_shadow_radius)

        // Ratios other than 0 and 3 get the dark preview background, the not-fullscreen text color
        // and a transparent shadow; 0 and 3 get white text with the black_thirty_percent shadow.
        if (ratio != 0 && ratio != 3) {
            openGalleryPreviewLayout.setBackgroundResource(R.drawable.bg_picture_preview_black)
            galleryTv.setTextColor(
                ContextCompat.getColor(
                    FuCore.getCore().context,
                    R.color.main_not_fullscreen_color
                )
            )
            galleryTv.setShadowLayer(
                blur_radius,
                0f,
                0f,
                ContextCompat.getColor(FuCore.getCore().context, R.color.transparent)
            )
        } else {
            openGalleryPreviewLayout.setBackgroundResource(R.drawable.bg_picture_preview)
            galleryTv.setTextColor(
                ContextCompat.getColor(
                    FuCore.getCore().context,
                    R.color.white
                )
            )
            galleryTv.setShadowLayer(
                blur_radius,
                0f,
                0f,
                ContextCompat.getColor(FuCore.getCore().context, R.color.black_thirty_percent)
            )
        }


    }

    /**
     * Returns false after showing a toast when there is no usable detail data; otherwise it starts
     * AssistDetailActivity with the link id under "link_Id" and the detail list under
     * "tag_detail", and returns true.
     */
    fun openAssistDetail(activity: Activity): Boolean {
        val currentLink = viewModel.assistData
        // A missing link or an empty link is rejected here.
        if (currentLink == null || currentLink.isDetailListEmpty()) {
            Logger.e(TAG, "currentLink error")
            ToastHelper.show(R.string.assist_camera_detail_empty)
            return false
        }
        val link = currentLink
        val intent = Intent(activity, AssistDetailActivity::class.java)
        intent.putExtra("link_Id", link.linkId)
        intent.putParcelableArrayListExtra("tag_detail", link.getDetailListCopy())
        activity.startActivity(intent)
        return true
    }

    /**
     * The layout is inflated without attaching to the container; bindViews here is the only place
     * the lateinit views and shutterModule get set.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.assist_panel_layout, container, false)
        bindViews(view)
        return view
    }

    /**
     * Works on the container's first child only, hiding and disabling every child except the
     * shutter button and the record-times view, so recording controls stay usable while the panel
     * is hidden.
     */
    override fun hideContentView() {
        container?.children?.first().run {
            val viewGroup = this as ViewGroup
            for (view in viewGroup.children) {
                if (view.id != R.id.btn_shutter && view.id != R.id.rl_record_times) {
                    view.visibility = View.GONE
                    view.isClickable = false
                }
            }
        }
    }

    /**
     * Type 1 maps to shutter display mode 1002 and type 2 to 1003. switchMode is called only when
     * byUser is true, so a change that is not from the user updates the shutter without reporting
     * back to the view model; other types are ignored.
     */
    private val cameraTypeListener = object : CameraTypeView.CameraTypeListener {
        override fun onTypeChanged(cameraType: Int, byUser: Boolean) {
            when (cameraType) {
                1 -> {
                    shutterModule?.setShutterDisplayMode(1002)
                    if (byUser) {
                        viewModel.switchMode(1)

                    }
                }
                2 -> {
                    shutterModule?.setShutterDisplayMode(1003)
                    if (byUser) {
                        viewModel.switchMode(2)

                    }
                }
            }
        }
    }

    /**
     * A null or missing file is only logged. Otherwise it refreshes the entry choice, loads the
     * file into the preview image, and plays a pulse animation once the image is ready; a failed
     * load does nothing.
     */
    fun showGalleryPreview(file: File?) {
        Logger.i(TAG,"triggerGalleryIcon")
        if (file?.exists() == true) {
            updateGalleryVisibility()
            // The preview layout is made visible whichever entry updateGalleryVisibility chose,
            // and any running animation is cleared before a new pulse can start.
            openGalleryPreviewLayout.visibility = View.VISIBLE
            openGalleryPreviewLayout.clearAnimation()
            GlideImageLoader.loadImageWithUri(btnOpenGalleryPreview,
                file.toString(),
                0,
                object : ImageLoadCallback<Drawable>() {
                    override fun onResourceReady(url: String, resource: Drawable) {
                        AnimationHelper(FuCore.getCore().context).startPulse(btnOpenGalleryPreview)
                    }

                    override fun onFailed() {

                    }
                })
        } else {
            Logger.e(TAG, "triggerGalleryIcon file not exit path " + file?.path)
        }
    }


    /**
     * Logs the intercept flag and passes it on to the base panel unchanged.
     */
    override fun notifyActivity(xIntercept: Boolean) {
        Logger.i(TAG," forbidActivityAction intercept: $xIntercept")
        super.notifyActivity(xIntercept)

    }

    /**
     * Throttles fast repeat clicks, reports a "click_assist_view" event tagged as the invitee
     * side, then opens the detail screen only if the owner's activity exists and is not destroyed.
     */
    private val galleryClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.i(TAG,"openGallery")
            if (ClickThrottle.isFastClick()) {
                return
            }
            val extraInfo = HashMap<String, String>()
            extraInfo["assist_mode"] = "invitee"
            EventReporter.reportEvent("click_assist_view", extraInfo)
            owner?.activity?.let {
                if (it.isDestroyed) {
                    return
                }
                openAssistDetail(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Registers four lifecycle-bound observers on the owner: ratio, camera mode, action events and
     * captured file.
     */
    override fun onCreate() {
        viewModel.observeRatio(owner, androidx.lifecycle.Observer { ratio ->
            Logger.i(TAG,"observeRatioChange " + ratio)
            // Only ratios 0, 1, 2 and 3 are applied; any other value is only logged.
            when (ratio) {
                0 -> onRatioChanged(0)
                3 -> onRatioChanged(3)
                2 -> onRatioChanged(2)
                1 -> onRatioChanged(1)
            }
        })

        // Mirrors the view model's mode into the selector; values other than 1 and 2 are ignored.
        viewModel.observeMode(owner, androidx.lifecycle.Observer { cameraType ->
            when (cameraType) {
                1 -> {
                    cameraTypeView.selectType(1)

                }
                2 -> {
                    cameraTypeView.selectType(2)
                }
            }
        })

        // Each action sent by the shutter callbacks comes back here as an event; every branch ends
        // by clearing isCapturing, either at once or in a countdown end callback.
        viewModel.observeEvent(owner, androidx.lifecycle.Observer { panelEvent ->
            when (panelEvent.type) {
                "take_picture" -> {
                    // The panel stays hidden for the countdown; its end callback releases the
                    // activity, shows the panel again and clears the capture flag.
                    setPanelHidden(true)
                    viewModel.startCountdown(panelEvent.countDown, object : EffectActionCallback.EffectActionEndCallback {
                        override fun end() {
                            notifyActivity(false)
                            setPanelHidden(false)
                            viewModel.isCapturing = false
                        }
                    })
                }
                "video_start" -> {
                    // The camera-type selector and gallery entry stay hidden for the whole
                    // recording; they come back only through restoreControls in the "video_end"
                    // branch.
                    cameraTypeView.visibility = View.INVISIBLE
                    cameraTypeView.isClickable = false
                    openGalleryLayout.visibility = View.GONE
                    openGalleryLayout.isClickable = false
                    // When this countdown ends only the capture flag and record UI are reset; the
                    // panel stays hidden until "video_end" arrives.
                    viewModel.startCountdown(panelEvent.countDown, object : EffectActionCallback.EffectActionEndCallback {
                        override fun end() {
                            viewModel.isCapturing = false
                            shutterModule!!.resetRecordUi(300000)
                        }
                    })
                    setPanelHidden(true)

                }
                "video_end" -> {
                    // Recording views are finished, reset and cleared before restoreControls,
                    // which itself already shows the panel, so the following setPanelHidden(false)
                    // repeats that step.
                    viewModel.isCapturing = false

                    shutterModule?.let {
                        it.finishRecording()
                        it.resetRecordViews()
                        it.clearRecordViews()
                    }
                    restoreControls()
                    setPanelHidden(false)
                }
                "action_error" -> {
                    // Shows the view model's error text, then undoes the capture state the same
                    // way a finished photo countdown does.
                    owner.context?.let {
                        ToastHelper.showMessage(it, panelEvent.err)
                    }
                    viewModel.isCapturing = false
                    notifyActivity(false)
                    setPanelHidden(false)
                }
            }
        })

        // Each new file from the view model updates the gallery preview through
        // showGalleryPreview.
        viewModel.observeFile(owner, androidx.lifecycle.Observer {
            showGalleryPreview(it)
        })
    }

    /**
     * Reverses hideContentView over the same first child, skipping the same two views, which
     * hideContentView never touched.
     */
    override fun showView() {
        this.container?.children?.first().run {
            val viewGroup = this as ViewGroup
            for (view in viewGroup.children) {
                if (view.id != R.id.btn_shutter && view.id != R.id.rl_record_times) {
                    view.visibility = View.VISIBLE
                    view.isClickable = true
                }
            }
        }
    }

    /**
     * Brings back the selector and gallery entry hidden by "video_start", releases the activity
     * intercept and shows the panel.
     */
    fun restoreControls() {
        cameraTypeView.visibility = View.VISIBLE
        cameraTypeView.isClickable = true
        openGalleryLayout.visibility = View.VISIBLE
        openGalleryLayout.isClickable = true
        notifyActivity(false)
        setPanelHidden(false)
    }


    /**
     * The listener is told about the new state before this panel's own views are hidden or shown.
     */
    fun setPanelHidden(hidden: Boolean) {
        if (hidden) {
            panelHideListener.setViewHidden(true)
            hideContentView()
        } else {
            panelHideListener.setViewHidden(false)
            showView()
        }
    }

    /**
     * Driven by the flagLive observer; it gates the shutter and every input path of the
     * camera-type selector together.
     */
    fun setControlsEnabled(enabled: Boolean) {
        shutterModule?.enableShutter(enabled)
        cameraTypeView.setEnabled(enabled)
        cameraTypeView.isClickable = enabled
        cameraTypeView.setTouchAble(enabled)
    }

    /**
     * Updates the shutter for the ratio, then the selector text color, then the gallery entry, and
     * finally blocks shutter clicks briefly. White text is used for a fixed ratio on a normal
     * screen, or for ratio 1 on a large screen; for example ratio 2 on a large screen gives false.
     */
    fun onRatioChanged(ratio: Int) {
        shutterModule!!.apply {
            updateShutterMode(ratio)
            updateShutterPosition()
        }
        cameraTypeView.setWhiteText(GridStructHardCode.isFixedRatio(ratio) && !CommonInfo.isLargeScreen() || CommonInfo.isLargeScreen() && ratio == 1)
        updateGalleryIconRatio(ratio)
        delayShutterEnable()
    }

    /**
     * Implemented by the owner of this panel, which is told whenever the panel is hidden or shown.
     */
    interface PanelHideListener {
        fun setViewHidden(hidden: Boolean)
    }


}
