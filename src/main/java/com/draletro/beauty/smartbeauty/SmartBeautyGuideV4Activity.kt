/*
 * Runs a full-screen face-scan guide: it opens a 3:4 camera preview, hooks an effect engine onto
 * the recorder, and drives on-screen tips from a recognition presenter until the scan ends with a
 * captured still or the user leaves. initContent binds the views and builds the presenter, and
 * onResume then opens or restarts the camera. Only when onRecorderReady fires do effectEngine and
 * effectRenderer exist and cameraServiceBound turn true. Effects that arrive before then wait in
 * pendingEffects, keyed by type, and are replayed later. The skip, exit-confirm and end-of-scan
 * paths release the presenter, report a status and finish.
 */
package com.draletro.beauty.smartbeauty

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.camera.PreviewFrameListener
import com.bytedance.corecamera.camera.RecorderCallback
import com.bytedance.corecamera.capture.PictureListener
import com.bytedance.corecamera.capture.TakePictureResultInfo
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.corecamera.util.PreviewBitmapCache
import com.bytedance.effect.adjust2.ComposerApi
import com.bytedance.effect.adjust2.EffectEditor
import com.bytedance.effect.adjust2.EffectEditorFactory
import com.bytedance.effect.adjust2.RecorderEffectHandler
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.util.a.CameraConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.blur.EffectDataSource
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager
import com.draletro.beauty.smartbeauty.face.FaceBeautyParser
import com.draletro.beauty.smartbeauty.face.SmartBeautySourceImpl
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.bytedance.effect.EffectDataManager
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.permission.PermissionUtils
import com.lemon.faceu.common.units.SparseArrayUtils
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.utils.NotchUtils
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * Implements RecognitionContract.View2 so the presenter can push tips, face rects and the
 * end-of-scan signal into this screen.
 */
class SmartBeautyGuideV4Activity : FuActivity(), RecognitionContract.View2 {

    /**
     * Routed through dispatchPreDraw, which calls Activity.onStop via callSuperOnStop and then
     * forces a pre-draw pass; super.onStop is not called directly here.
     */
    override fun onStop() {
        MethodCollector.i(90032)
        dispatchPreDraw(this)
        MethodCollector.o(90032)
    }

    /**
     * Set in onRecorderReady from the recorder and null before that, so enableSmartBeauty and the
     * end-of-scan message skip their engine calls until the camera is ready.
     */
    @JvmField
    var effectEngine: ComposerApi? = null
    private var rootView: View? = null
    var cameraContainer: RelativeLayout? = null
    var startRecognitionLayout: View? = null
    private var startRecognitionButton: Button? = null
    private var cameraFailureStub: ViewStub? = null
    var faceParser: FaceBeautyParser? = null
    var smartBeautyPresenter: SmartBeautyPresenter? = null
    private var smartBeautySource: SmartBeautySourceImpl? = null
    /**
     * Becomes true in onRecorderReady. Until then onEffectDataChanged queues effects instead of
     * applying them, because effectRenderer does not exist yet.
     */
    private var cameraServiceBound: Boolean = false
    /**
     * Keyed by detailType, so a second effect of the same type replaces the first; e.g. two queued
     * effects of type 3 leave one entry. It is replayed after the recorder is ready and again at
     * scan end.
     */
    var pendingEffects: SparseArray<EffectInfo2> = SparseArray()
    private var exitDialog: ConfirmDialog? = null
    @JvmField
    var effectRenderer: EffectEditor? = null
    /**
     * Set in onCreate via initEffectAdjustData. applyEffect reads it and would throw if it ran
     * before onCreate.
     */
    private lateinit var effectAdjustData: EffectDataSource
    /**
     * Created by initCamera on the first onResume and reused afterwards; finish releases its
     * camera info.
     */
    var cameraController: CameraController? = null
    /**
     * 3:4 preview ratio, matching the camera area height of width × 4/3 set in bindViews; it is
     * only applied when CameraConfig.isNewRatioEnabled() is true.
     */
    private val previewRadio = VEPreviewRadio.RADIO_3_4
    /**
     * Set by onPause when the recognition view was showing. onRecorderReady then calls
     * enableSmartBeauty(false) again, so the scan restarts on the new recorder.
     */
    var wasPausedWhileVisible: Boolean = false

    override fun getContentLayoutId(): Int {
        return R.layout.activity_smart_beauty_guide_v4
    }

    /**
     * bindViews must run before init, so the camera container and buttons exist when the listeners
     * and presenter are set up.
     */
    override fun initContent(frameLayout: FrameLayout?, bundle: Bundle?) {
        MethodCollector.i(90000)
        this.bindViews(frameLayout!!)
        this.init()
        StatusBarUtils.makeStatusBarTransparent(this)
        hideStatusBar(this)
        MethodCollector.o(90000)
    }

    override fun shouldFitSystemWindows(): Boolean {
        return false
    }

    private fun bindViews(frameLayout: FrameLayout) {
        MethodCollector.i(90002)
        val screenWidth = DebugSwitch.getScreenWidth()
        // The camera area takes the full screen width with a 4:3 height; e.g. a width of 1080
        // gives a height of 1440.
        val layoutHeight = (screenWidth * 4.0f / 3).toInt()
        rootView = frameLayout
        cameraContainer = frameLayout.findViewById(R.id.rl_activity_gpuimage_container)
        startRecognitionLayout = frameLayout.findViewById(R.id.rl_start_recognition)
        startRecognitionButton = frameLayout.findViewById(R.id.btn_start_recognition)
        cameraFailureStub = frameLayout.findViewById(R.id.vs_open_camera_failure)
        val cameraAreaParams = findViewById<FrameLayout>(R.id.camera_area).layoutParams as RelativeLayout.LayoutParams
        cameraAreaParams.width = screenWidth
        cameraAreaParams.height = layoutHeight
        val hasNotch = NotchUtils.hasNotch(applicationContext)
        // On notched screens the camera area sits below half the notch height plus the toolbar
        // height; e.g. a notch of 80 px and a toolbar of 120 px give a 160 px top margin. Without
        // a notch it starts at the top.
        val cameraMargin = if (hasNotch) {
            (NotchUtils.getNotchHeight(applicationContext) / 2 + applicationContext.resources.getDimension(R.dimen.main_camera_tool_bar_height)).toInt()
        } else {
            0
        }
        cameraAreaParams.topMargin = if (hasNotch) cameraMargin else 0
        findViewById<FrameLayout>(R.id.camera_area).layoutParams = cameraAreaParams
        // The exit and skip buttons share one top margin. With a notch it is the camera margin
        // minus the bar's bottom margin and height, clamped at 0; e.g. 160 − 20 − 100 = 40.
        // Without a notch the fixed top-margin dimension is used.
        val barTopMargin = if (hasNotch) {
            Math.max((cameraMargin.toFloat() - applicationContext.resources.getDimension(R.dimen.smart_beauty_top_bar_margin_bottom) - applicationContext.resources.getDimension(R.dimen.smart_beauty_top_bar_height)).toInt(), 0)
        } else {
            applicationContext.resources.getDimension(R.dimen.smart_beauty_top_bar_margin_top).toInt()
        }
        val exitBtnParams = findViewById<TextView>(R.id.exitBtn).layoutParams as RelativeLayout.LayoutParams
        exitBtnParams.topMargin = barTopMargin
        findViewById<TextView>(R.id.exitBtn).layoutParams = exitBtnParams
        val skipBtnParams = findViewById<TextView>(R.id.skipBtn).layoutParams as RelativeLayout.LayoutParams
        skipBtnParams.topMargin = barTopMargin
        findViewById<TextView>(R.id.skipBtn).layoutParams = skipBtnParams
        // Every draw completion of the recognition view is reported here. The parser needs the
        // view's placed recognitionRect and the camera container's measured size.
        findViewById<RecognitionV4View>(R.id.rvv_v4).setDrawFinishLsn(object : DrawFinishListener {
            override fun onDrawFinish() {
                MethodCollector.i(90034)
                // The parser is built only once. It is built on the first draw where the
                // recognition rect has a non-zero left edge, because earlier draws do not yet have
                // the rect placed. smartBeautyPresenter is given the same parser if it exists at
                // that moment.
                if (faceParser != null) {
                    MethodCollector.o(90034)
                    return
                }
                if (findViewById<RecognitionV4View>(R.id.rvv_v4).recognitionRect.left != 0) {
                    // cameraContainer is dereferenced with !!, which holds because bindViews
                    // assigned it before any draw could finish.
                    faceParser = FaceBeautyParser(applicationContext, cameraContainer!!.width, cameraContainer!!.height, findViewById<RecognitionV4View>(R.id.rvv_v4).recognitionRect)
                    smartBeautyPresenter?.faceParser = faceParser
                }
                MethodCollector.o(90034)
            }
        })
        // Exit does not leave directly; it asks for confirmation through the lazily built dialog.
        findViewById<TextView>(R.id.exitBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MethodCollector.i(90035)
                showExitConfirm()
                MethodCollector.o(90035)
            }
        })
        // Adds a 3 dp shadow with no offset behind the scan result text, in the
        // black_twenty_percent colour.
        findViewById<TextView>(R.id.scanResTv).setShadowLayer(DebugSwitch.dipToPx(3.0f).toFloat(), 0.0f, 0.0f, ContextCompat.getColor(applicationContext, R.color.black_twenty_percent))
        MethodCollector.o(90002)
    }

    /**
     * Creates the source and the presenter, then initializes the presenter with this activity. The
     * source is bound to the presenter later, in initCamera.
     */
    private fun init() {
        MethodCollector.i(90001)
        setupClickListeners()
        smartBeautySource = SmartBeautySourceImpl()
        smartBeautyPresenter = SmartBeautyPresenter(this, smartBeautySource!!)
        smartBeautyPresenter?.initialize(this)
        MethodCollector.o(90001)
    }

    private fun setupClickListeners() {
        MethodCollector.i(90005)
        // Start hides the intro and the skip button, shows exit, and starts the scan with the
        // default effect.
        startRecognitionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MethodCollector.i(90040)
                startRecognitionLayout?.visibility = View.GONE
                findViewById<TextView>(R.id.skipBtn).visibility = View.GONE
                findViewById<TextView>(R.id.exitBtn).visibility = View.VISIBLE
                enableSmartBeauty(false)
                MethodCollector.o(90040)
            }
        })
        // Skip disables itself first, so a second tap cannot release and finish again. It then
        // reports status "1" and leaves.
        findViewById<TextView>(R.id.skipBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MethodCollector.i(90041)
                view.isEnabled = false
                smartBeautyPresenter?.release()
                SmartBeautyReporter.reportStatus("1")
                finish()
                MethodCollector.o(90041)
            }
        })
        MethodCollector.o(90005)
    }

    /**
     * Posts a switch back to the move-face prompt and marks the view as not recognizing; several
     * tip methods share this step.
     */
    private fun resetScanTip() {
        MethodCollector.i(90006)
        uiHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(90042)
                findViewById<TextView>(R.id.scanTipTv).text = FuCore.getCore().context.getString(R.string.tip_move_face)
                findViewById<RecognitionV4View>(R.id.rvv_v4).setIsRecognizing(false)
                MethodCollector.o(90042)
            }
        })
        MethodCollector.o(90006)
    }

    /**
     * All messages go to the error log level under the SmartBeauty tag.
     */
    private fun log(message: String) {
        MethodCollector.i(90027)
        Logger.e("SmartBeauty", message)
        MethodCollector.o(90027)
    }

    private fun initEffectAdjustData() {
        MethodCollector.i(90026)
        effectAdjustData = EffectDataSource()
        MethodCollector.o(90026)
    }

    /**
     * Once bound, a non-null effect is applied at once and a null one is ignored. Before binding,
     * the effect is stored by detailType for a later replay.
     */
    override fun onEffectDataChanged(effectInfo2: EffectInfo2?) {
        MethodCollector.i(90015)
        if (cameraServiceBound) {
            if (effectInfo2 != null) {
                applyEffect(effectInfo2)
            }
        } else {
            log("effectHelper has not bind cameraService")
            val keyValue = effectInfo2!!.detailType
            pendingEffects.put(keyValue, effectInfo2)
        }
        MethodCollector.o(90015)
    }

    fun applyEffect(effectInfo2: EffectInfo2) {
        MethodCollector.i(90023)
        Logger.i("SmartBeautyGuideV4Activity", "apply effect, id:${effectInfo2.effectId}, type:${effectInfo2.detailType}, name:${effectInfo2.displayName}")
        // fetchEffects returning null applies nothing. Otherwise the list is flattened into three
        // parallel arrays in list order; e.g. two params give tags [a, b], values [va, vb] and
        // defaults [da, db]. These go to effectRenderer together with the unzip path.
        effectAdjustData.fetchEffects(effectInfo2.detailType, effectInfo2.effectId.toLong())?.let { list ->
            val tags = Array(list.size) { "" }
            val values = FloatArray(list.size)
            val defaultValues = FloatArray(list.size)
            var index = 0
            for (sensitiveParamInfo in list) {
                tags[index] = sensitiveParamInfo.tag
                values[index] = sensitiveParamInfo.levelValue
                defaultValues[index] = sensitiveParamInfo.defaultVal
                index++
            }
            effectRenderer?.applyEffectWithTags(effectInfo2.detailType, effectInfo2.unzipPath, tags, values, defaultValues)
        }
        MethodCollector.o(90023)
    }

    /**
     * Passes -1 to setTipString, like the move, adjust and keep-stable tips, then posts the
     * no-face prompt with recognizing off.
     */
    override fun showNoFaceTip() {
        MethodCollector.i(90007)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(-1)
        uiHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(90043)
                findViewById<TextView>(R.id.scanTipTv).text = FuCore.getCore().context.getString(R.string.tip_no_face)
                findViewById<RecognitionV4View>(R.id.rvv_v4).setIsRecognizing(false)
                MethodCollector.o(90043)
            }
        })
        MethodCollector.o(90007)
    }

    /**
     * Has no effect on the screen.
     */
    override fun showRecognitionFailure() {
    }

    override fun showMoveFaceTip() {
        MethodCollector.i(90010)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(-1)
        resetScanTip()
        MethodCollector.o(90010)
    }

    /**
     * showMoveFaceTip and this method run the same two steps, so both end on the move-face prompt.
     */
    override fun showAdjustFaceTip() {
        MethodCollector.i(90008)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(-1)
        resetScanTip()
        MethodCollector.o(90008)
    }

    /**
     * The only tip here that posts setIsRecognizing(true), so the view is marked recognizing only
     * while the keep-stable prompt is up.
     */
    override fun showKeepStableTip() {
        MethodCollector.i(90011)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(-1)
        uiHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(90044)
                findViewById<TextView>(R.id.scanTipTv).text = FuCore.getCore().context.getString(R.string.tip_keep_stable)
                findViewById<RecognitionV4View>(R.id.rvv_v4).setIsRecognizing(true)
                MethodCollector.o(90044)
            }
        })
        MethodCollector.o(90011)
    }

    /**
     * This and the next three error tips share one pattern. Each sets the view's tip to a string
     * resource, counts that localized text as an error with SmartBeautyReporter, then resets the
     * scan prompt to move-face.
     */
    override fun onRecognitionIdle() {
        MethodCollector.i(90012)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(R.string.tip_far_camera)
        SmartBeautyReporter.countError(FuCore.getCore().context.getString(R.string.tip_far_camera))
        resetScanTip()
        MethodCollector.o(90012)
    }

    override fun showCloseCameraTip() {
        MethodCollector.i(90013)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(R.string.tip_close_camera)
        SmartBeautyReporter.countError(FuCore.getCore().context.getString(R.string.tip_close_camera))
        resetScanTip()
        MethodCollector.o(90013)
    }

    override fun showOneMorePeopleTip() {
        MethodCollector.i(90014)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(R.string.tip_one_more_people)
        SmartBeautyReporter.countError(FuCore.getCore().context.getString(R.string.tip_one_more_people))
        resetScanTip()
        MethodCollector.o(90014)
    }

    override fun onRecognitionReady() {
        MethodCollector.i(90009)
        findViewById<RecognitionV4View>(R.id.rvv_v4).setTipString(R.string.tip_show_full_face)
        SmartBeautyReporter.countError(FuCore.getCore().context.getString(R.string.tip_show_full_face))
        resetScanTip()
        MethodCollector.o(90009)
    }

    /**
     * Animates a value from 0 to 1 over duration milliseconds. Callers turn it into alpha, either
     * directly for a fade-in or as 1 − value for a fade-out. onEnd runs once after the last
     * update.
     */
    fun animateAlpha(onUpdate: (ValueAnimator) -> Unit, onEnd: () -> Unit, duration: Long) {
        MethodCollector.i(90016)
        ObjectAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener(AnimatorUpdateCallback(onUpdate))
            addListener(AnimatorEndCallback(onEnd))
            this.duration = duration
            start()
        }
        MethodCollector.o(90016)
    }

    /**
     * Runs the end-of-scan sequence. It replays pending effects and fades the scan UI out over 500
     * ms. It shows the result text and sends effect message 24 with 1. After 1000 ms it captures a
     * still and fades it in before finishing.
     */
    override fun onOpenCameraFailed() {
        MethodCollector.i(90017)
        // Queued effects are handed to applyEffect again here, before the delayed capture.
        if (pendingEffects.size() > 0) {
            for (pair in SparseArrayUtils.toPairs(pendingEffects)) {
                applyEffect(pair.second)
            }
        }
        animateAlpha(object : Function1<ValueAnimator, Unit> {
            override fun invoke(valueAnimator: ValueAnimator) {
                MethodCollector.i(90047)
                MethodCollector.i(90048)
                // Fade-out: at an animatedValue of 0.25 the three views are at alpha 0.75, and
                // they reach 0 after 500 ms.
                val alpha = 1.0f - valueAnimator.animatedValue as Float
                findViewById<TextView>(R.id.scanTipTv).setAlpha(alpha)
                findViewById<RecognitionV4View>(R.id.rvv_v4).setAlpha(alpha)
                findViewById<TextView>(R.id.exitBtn).setAlpha(alpha)
                MethodCollector.o(90048)
                MethodCollector.o(90047)
            }
        }, EmptyAction, 500L)
        // If effectEngine is null the message is skipped, but the result text still appears.
        uiHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(90051)
                findViewById<TextView>(R.id.scanResTv).visibility = View.VISIBLE
                effectEngine?.sendEffectMsg(24, 1, 0, "")
                MethodCollector.o(90051)
            }
        })
        // The 1000 ms delay is longer than the 500 ms fade, so the fade has ended before the
        // recognition view is released and the picture is taken.
        ThreadPool.postDelayed(object : Runnable {
            override fun run() {
                MethodCollector.i(90052)
                findViewById<RecognitionV4View>(R.id.rvv_v4).release()
                cameraController?.getCameraSession()?.takePicture(object : PictureListener {
                    override fun onPictureStart() {
                        MethodCollector.i(90054)
                        Logger.d("SmartBeautyGuideV4Activity", "onCaptureCompleted")
                        MethodCollector.o(90054)
                    }

                    override fun onPictureTaken(resultInfo: TakePictureResultInfo) {
                        MethodCollector.i(90053)
                        Logger.d("SmartBeautyGuideV4Activity", "onTakePictureActionFinished")
                        MethodCollector.o(90053)
                    }

                    // Pauses the camera info, then on uiHandler shows the bitmap, stores it in
                    // PreviewBitmapCache and fades it in over 500 ms. finish is posted when the
                    // fade ends.
                    override fun onPictureReady(resultInfo: TakePictureResultInfo) {
                        MethodCollector.i(90055)
                        Logger.d("SmartBeautyGuideV4Activity", "onSuccess")
                        cameraController?.getCameraInfo()?.onPause()
                        uiHandler.post(object : Runnable {
                            override fun run() {
                                MethodCollector.i(90057)
                                findViewById<ImageView>(R.id.previewIv).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.previewIv).setImageBitmap(resultInfo.bitmap)
                                PreviewBitmapCache.replaceCachedBitmap(resultInfo.bitmap)
                                // Alpha is set to 0 right after the view becomes visible, so the
                                // fade-in starts from transparent.
                                findViewById<ImageView>(R.id.previewIv).alpha = 0.0f
                                animateAlpha(object : Function1<ValueAnimator, Unit> {
                                    override fun invoke(valueAnimator: ValueAnimator) {
                                        MethodCollector.i(90058)
                                        MethodCollector.i(90059)
                                        findViewById<ImageView>(R.id.previewIv).setAlpha(valueAnimator.animatedValue as Float)
                                        MethodCollector.o(90059)
                                        MethodCollector.o(90058)
                                    }
                                }, object : Function0<Unit> {
                                    override fun invoke() {
                                        MethodCollector.i(90060)
                                        MethodCollector.i(90061)
                                        uiHandler.post(object : Runnable {
                                            override fun run() {
                                                MethodCollector.i(90062)
                                                finish()
                                                MethodCollector.o(90062)
                                            }
                                        })
                                        MethodCollector.o(90061)
                                        MethodCollector.o(90060)
                                    }
                                }, 500L)
                                MethodCollector.o(90057)
                            }
                        })
                        MethodCollector.o(90055)
                    }

                    // Without a picture the activity just finishes, with no preview shown.
                    override fun onFailed() {
                        MethodCollector.i(90056)
                        Logger.d("SmartBeautyGuideV4Activity", "onFailed")
                        uiHandler.post(object : Runnable {
                            override fun run() {
                                MethodCollector.i(90063)
                                finish()
                                MethodCollector.o(90063)
                            }
                        })
                        MethodCollector.o(90056)
                    }
                })
                MethodCollector.o(90052)
            }
        }, "scan_finish_task", 1000L)
        // These run before the delayed capture, so the presenter is already released when the
        // picture is taken.
        smartBeautyPresenter?.release()
        SmartBeautyReporter.reportStatus("0")
        MethodCollector.o(90017)
    }

    /**
     * Blocks texture rendering while the dialog is up. The dismiss listener turns rendering back
     * on, which covers cancel, confirm and the dismissal in onPause alike. The dialog is built
     * once and reused, so its listeners are set only on the first call.
     */
    fun showExitConfirm() {
        MethodCollector.i(90003)
        cameraController?.getCameraInfo()?.preventTextureRender(true)
        if (exitDialog == null) {
            exitDialog = ConfirmDialog(this)
            exitDialog?.setContent(getString(R.string.smart_beauty_exit_confirm_content))
            exitDialog?.setTitleText(getString(R.string.smart_beauty_exit_confirm_title))
            exitDialog?.setConfirmText(getString(R.string.str_ok))
            exitDialog?.setCancelText(getString(R.string.str_cancel))
            // Confirm releases the recognition view and the presenter and reports status "2". It
            // then dismisses the dialog, which re-enables texture rendering through the dismiss
            // listener, and finishes.
            exitDialog?.setConfirmClickListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    MethodCollector.i(90036)
                    findViewById<RecognitionV4View>(R.id.rvv_v4).release()
                    smartBeautyPresenter?.release()
                    SmartBeautyReporter.reportStatus("2")
                    dialogInterface.dismiss()
                    finish()
                    MethodCollector.o(90036)
                }
            })
            exitDialog?.setCanceledOnTouchOutside(false)
            exitDialog?.setCancelClickListener(DismissOnClickListener)
            exitDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialogInterface: DialogInterface) {
                    MethodCollector.i(90039)
                    cameraController?.getCameraInfo()?.preventTextureRender(false)
                    MethodCollector.o(90039)
                }
            })
        }
        exitDialog?.show()
        MethodCollector.o(90003)
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        MethodCollector.i(90004)
        // Back is consumed, so it does nothing and the user must leave through the on-screen
        // buttons.
        val handled = if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, keyEvent)
        MethodCollector.o(90004)
        return handled
    }

    /**
     * Dismisses a visible exit dialog so texture rendering is switched back on. It then records
     * whether the scan view was showing and pauses the presenter.
     */
    override fun onPause() {
        MethodCollector.i(90021)
        super.onPause()
        if (exitDialog!= null && exitDialog!!.isShowing()) {
            exitDialog?.dismiss()
        }
        if (findViewById<RecognitionV4View>(R.id.rvv_v4).getVisibility() == View.VISIBLE) {
            wasPausedWhileVisible = true
        }
        smartBeautyPresenter?.pause()
        MethodCollector.o(90021)
    }

    /**
     * Opens the camera on the first resume or restarts it later. It then drops the last recorded
     * fragment, resumes camera info and, when enabled, reapplies the 3:4 ratio.
     */
    override fun onResume() {
        MethodCollector.i(90019)
        super.onResume()
        initCamera()
        cameraController?.let { camera ->
            camera.videoEditor.deleteLastFrag()
            camera.getCameraInfo().resume()
            if (CameraConfig.isNewRatioEnabled()) {
                camera.setPreviewRatio(previewRadio, true)
            }
        }
        ShareIdManager.buildActivityUrl(this)
        MethodCollector.o(90019)
    }

    /**
     * super.finish runs first; camera release, the fade transition and re-enabling
     * UserGuideManager follow. It is reached from skip, exit confirm, picture ready or failed, and
     * missing permissions in onCreate.
     */
    override fun finish() {
        MethodCollector.i(90025)
        super.finish()
        cameraController?.getCameraInfo()?.release()
        overridePendingTransition(R.anim.fadein, R.anim.anim_activity_fadeout)
        UserGuideManager.enable()
        MethodCollector.o(90025)
    }

    /**
     * Passes the presenter's face rect straight to the recognition view, null included.
     */
    override fun onFaceRect(rectF: RectF?) {
        MethodCollector.i(90018)
        findViewById<RecognitionV4View>(R.id.rvv_v4).applyOffsets(rectF)
        MethodCollector.o(90018)
    }

    /**
     * Both branches enable smart beauty on the engine, attach the presenter to the engine and
     * camera info, and send effect message 24 with 0. With false, effect 1000 is also looked up
     * and applied, and none of this happens if that effect is missing. Starting recognition,
     * showing the view and keeping the screen on happen in either case, even when effectEngine is
     * still null.
     */
    public fun enableSmartBeauty(skipDefaultEffect: Boolean) {
        MethodCollector.i(90024)
        if (!skipDefaultEffect) {
            EffectDataManager.getEffectById(1000L.toString())?.let { effectInfo ->
                effectEngine?.let { engine ->
                    engine.enableSmartBeauty(true)
                    smartBeautyPresenter?.let { helper ->
                        helper.attach(engine, cameraController?.getCameraInfo())
                    }
                    applyEffect(effectInfo)
                    engine.sendEffectMsg(24, 0, 0, "")
                }
            }
        } else {
            effectEngine?.let { engine ->
                engine.enableSmartBeauty(true)
                smartBeautyPresenter?.let { helper ->
                    helper.attach(engine, cameraController?.getCameraInfo())
                }
                engine.sendEffectMsg(24, 0, 0, "")
            }
        }
        smartBeautyPresenter?.startRecognition()
        findViewById<RecognitionV4View>(R.id.rvv_v4).show()
        // FLAG_KEEP_SCREEN_ON keeps the display awake during the scan.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MethodCollector.o(90024)
    }

    /**
     * Finishes if camera permission is missing, or if storage permission is missing when restoring
     * from a saved state. initEffectAdjustData still runs after finish is requested.
     */
    override fun onCreate(bundle: Bundle?) {
        MethodCollector.i(90022)
        // FLAG_FULLSCREEN and the theme are set before super.onCreate so the window starts out
        // full screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setTheme(R.style.AppCompatFullScreenTheme)
        super.onCreate(bundle)
        if (PermissionUtils.hasPermission(FuCore.getCore().context, "android.permission.CAMERA")) {
            if (bundle != null && !PermissionUtils.hasPermission(FuCore.getCore().context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                finish()
            }
        } else {
            finish()
        }
        initEffectAdjustData()
        MethodCollector.o(90022)
    }

    private val recorderListener: RecorderCallback = object : RecorderCallback {
        // Called once the camera's recorder exists. It builds the effect engine and editor on that
        // recorder, enables face-beauty detection and marks the service bound. It resumes a scan
        // that was running before a pause, and replays queued effects 500 ms later on uiHandler.
        override fun onRecorderReady(recorder: VERecorder) {
            MethodCollector.i(90064)
            val composer = RecorderEffectHandler(recorder)
            effectEngine = composer
            val editor = EffectEditorFactory.createEditor(composer)
            cameraController?.getCameraInfo()?.initFaceBeautyDetectV3()
            editor.setEffectUtil(CommonEffectConfig)
            effectRenderer = editor
            cameraServiceBound = true
            if (wasPausedWhileVisible) {
                uiHandler.post(object : Runnable {
                    override fun run() {
                        MethodCollector.i(90065)
                        enableSmartBeauty(false)
                        MethodCollector.o(90065)
                    }
                })
            }
            uiHandler.postDelayed(object : Runnable {
                override fun run() {
                    MethodCollector.i(90066)
                    if (pendingEffects.size() > 0) {
                        for (pair in SparseArrayUtils.toPairs(pendingEffects)) {
                            applyEffect(pair.second)
                        }
                    }
                    MethodCollector.o(90066)
                }
            }, 500L)
            MethodCollector.o(90064)
        }

        // Errors, record start and camera-open results are not handled here.
        override fun onError(errorCode: Int, errorString: String?) {
        }

        override fun onRecordStart() {
        }

        override fun onCameraOpenResult(success: Boolean) {
        }
    }

    private fun initCamera() {
        MethodCollector.i(90020)
        // The surface view goes into cameraContainer, so bindViews must have run first.
        // smartBeautyPresenter is bound as the source listener only when the controller is first
        // created.
        if (cameraController == null) {
            cameraController = CameraController().apply {
                createSurfaceView(cameraContainer!!)
                val previewConfig = CameraConfigFactory.createPreviewConfig()
                val videoConfig = CameraConfigFactory.createVideoConfig()
                // recorderListener supplies the recorder through onRecorderReady, while
                // cameraCallback ignores every preview event.
                openCamera("smart_scene", videoConfig, previewConfig, recorderListener, cameraCallback)
            }
            Logger.i("SmartBeautyGuideV4Activity", "initCamera: veRecorder = ${cameraController?.getRecorder()}")
            smartBeautySource?.bindListener(smartBeautyPresenter)
        } else {
            // Later resumes reuse the controller and only ask the camera to restart.
            cameraController!!.getCameraInfo().tryRestartCamera(false)
        }
        MethodCollector.o(90020)
    }

    /**
     * Every preview-frame event here is a no-op.
     */
    private val cameraCallback: PreviewFrameListener = object : PreviewFrameListener {
        override fun onPreviewStart() {}
        override fun onSizeChanged(size: VESize) {
            MethodCollector.i(90067)
            MethodCollector.o(90067)
        }
        override fun onDetectSampleSizeChanged(width: Int, height: Int) {}
        override fun focusPoint(x: Int, y: Int) {}
        override fun onFrameAvailable() {}
    }

    companion object {
        @JvmStatic
        @Insert("onStop")
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        fun dispatchPreDraw(activity: SmartBeautyGuideV4Activity) {
            MethodCollector.i(90031)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
            MethodCollector.o(90031)
        }

    }

    /**
     * Lets the companion's static function reach Activity.onStop, which only an instance method
     * can call through super.
     */
    fun callSuperOnStop() {
        MethodCollector.i(90033)
        super.onStop()
        MethodCollector.o(90033)
    }

}
