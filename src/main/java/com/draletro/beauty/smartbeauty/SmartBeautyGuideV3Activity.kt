/*
 * Runs a guided face-scan screen. A camera preview is sized into a 3:4 box, a start button begins
 * scanning, and the presenter drives the on-screen recognition view through the show* callbacks.
 * init builds one CameraMiddleware and shares it with a CameraFrameRenderer and a
 * CameraSettingHandler. When onRenderReady delivers a render, it is attached on the main thread
 * with both of them. The effect config is built once, after the recognition view has drawn a
 * laid-out rect, and is handed to the presenter.
 */
package com.draletro.beauty.smartbeauty

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lemon.dataprovider.DataProviderManager
import com.lemon.dataprovider.IEffectInfo
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.ScreenUtils
import com.lemon.faceu.plugin.camera.render.CameraFrameRenderer
import com.lemon.faceu.plugin.camera.render.CameraSettingHandler
import com.lemon.faceu.plugin.camera.middleware.CameraMiddleware
import com.lemon.faceu.plugin.camera.middleware.EffectStatus
import com.lemon.faceu.plugin.camera.middleware.EffectStatusListener
import com.draletro.beauty.R
import com.draletro.beauty.smartbeauty.model.EffectConfig
import com.draletro.beauty.smartbeauty.model.EffectModelImpl
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity
import com.lm.components.utils.StringUtils
import com.lm.fucamera.display.FuRender
import kotlinx.android.synthetic.main.activity_smart_beauty_guide_v3.*

class SmartBeautyGuideV3Activity : BaseActivity(), SmartBeautyContract.SmartBeautyView {

    // Starts at 0 and is never written here, so startRecognition sends 0 to the middleware.
    var progress = 0
        private set

    //识别成功进度
    val endProgress = 100

    //识别失败进度
    val startProgress = 50

    private var frameRenderer: CameraFrameRenderer? = null
    private var cameraSetting: CameraSettingHandler? = null
    private var cameraMiddleware: CameraMiddleware? = null
    // Written inside a main-handler post and read from the effect status listener, so @Volatile
    // makes each write visible to readers on other threads.
    @Volatile
    private var fuRender: FuRender? = null

    private var gpuContainer: RelativeLayout? = null
    private var presenter: SmartBeautyContract.SmartBeautyPresenter? = null
    private var startRecognitionView: View? = null   //开始智能识别
    private var startButton: Button? = null          //开始智能识别按钮
    private var recognitionFailureStub: ViewStub? = null    //识别失败 vs
    private var openCameraFailureStub: ViewStub? = null     //打开相机失败vs
    private var recognitionFailureView: FrameLayout? = null //识别失败
    private var openCameraFailureView: FrameLayout? = null  //打开相机 失败
    private var effectConfig: EffectConfig? = null  //特效配置
    // Marks the first onResume; any later resume finishes the activity instead of resuming the
    // render and presenter.
    private var resumed = false

    override fun setPresenter(presenter: SmartBeautyContract.SmartBeautyPresenter?) {
        TODO("not implemented")
    }

    override fun getLayoutId() = R.layout.activity_smart_beauty_guide_v3

    // initViews must run first: setupStartButton reads startButton, and if that were still null
    // the click listener would silently never be attached.
    override fun onViewCreated(view: FrameLayout?, savedInstanceState: Bundle?) {
        initViews(view!!)
        init()
    }

    // The middleware is created before the frame renderer and setting handler that take it, and
    // the presenter is created before its effect config is read.
    private fun init() {
        setupStartButton()
        presenter = SmartBeautyPresenterImpl(this, EffectModelImpl()).apply {
            attachContext(this@SmartBeautyGuideV3Activity)
        }
        cameraMiddleware = CameraMiddleware(FuCore.getCore().context).apply {
            setEffectStatusListener(object : EffectStatusListener {
                override fun onStatusChanged(status: MutableList<EffectStatus>) {
                    val sb = StringBuilder()
                    status.forEach {
                        // Only enabled statuses with non-empty flags contribute, and each is
                        // followed by "|" so the fixed abilities append as separate entries.
                        if (!it.isDisable && !StringUtils.isEmpty(it.detectFlags)) {
                            sb.append(it.detectFlags)
                            sb.append("|")
                        }
                    }
                    // Example: statuses with flags "a" and "b", both enabled, give
                    // "a|b|ability_gender|ability_age|ability_facebeauty". Disabled statuses and
                    // those with empty flags add nothing.
                    fuRender?.fuCameraCore?.detectFlags = sb.toString() + "ability_gender" + "|" + "ability_age" + "|" + "ability_facebeauty"
                }
            })
        }
        frameRenderer = CameraFrameRenderer(cameraMiddleware).apply {
            // The renderer registers itself as a frame listener on the same middleware it wraps.
            cameraMiddleware?.addFrameListener(this)
        }
        cameraSetting = CameraSettingHandler(cameraMiddleware)
        frameRenderer?.setEffectConfig(presenter?.getEffectConfig())
    }

    private fun initViews(contentView: FrameLayout) {
        val width = ScreenUtils.getScreenWidth()
        // A 1080-pixel screen width gives a height of 1080 * 4 / 3 = 1440.
        val height = (width * 4f / 3).toInt()

        gpuContainer = contentView.findViewById(R.id.rl_activity_gpuimage_container)
        startRecognitionView = contentView.findViewById(R.id.rl_start_recognition)
        startButton = contentView.findViewById(R.id.btn_start_recognition)
        recognitionFailureStub = contentView.findViewById(R.id.vs_recognition_failure)
        openCameraFailureStub = contentView.findViewById(R.id.vs_open_camera_failure)

        gpuContainer?.layoutParams?.width = width
        gpuContainer?.layoutParams?.height = height

        // This can fire on every draw, so the null check keeps the config from being built more
        // than once.
        rvv_v3.setDrawFinishLsn(object : DrawFinishListener {
            override fun onDrawFinish() {
                if (effectConfig != null) {
                    return
                }
                // 识别框尚未布局完成时不创建配置
                if (rvv_v3.getRecognitionRect().left != 0) {
                    // Uses the container's laid-out width and height, not the values computed
                    // above.
                    effectConfig = EffectConfig(applicationContext, gpuContainer!!.width, gpuContainer!!.height, rvv_v3.getRecognitionRect())
                    presenter?.setEffectConfig(effectConfig)
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so the screen closes only through a finish() call: the ignore buttons,
        // success, or a second resume.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    private fun setupStartButton() {
        // Hides the start panel and shows the recognition view before scanning starts.
        startButton?.setOnClickListener {
            startRecognitionView?.visibility = View.GONE
            rvv_v3.visibility = View.VISIBLE
            startRecognition()
        }
    }

    // No face, move face and adjust face use the error scan state. Only keep stable switches it to
    // the right state.
    override fun showNoFace() {
        rvv_v3.setScanState(rvv_v3.STATE_SCAN_ERROR)
        rvv_v3.setMode(RecognitionMode.MODE_TIP_NO_FACE)
    }

    override fun showMoveFace() {
        rvv_v3.setScanState(rvv_v3.STATE_SCAN_ERROR)
        rvv_v3.setMode(RecognitionMode.MODE_TIP_MOVE_FACE)
    }

    override fun showAdjustFace() {
        rvv_v3.setScanState(rvv_v3.STATE_SCAN_ERROR)
        rvv_v3.setMode(RecognitionMode.MODE_ADJUST_FACE)
    }

    override fun showKeepStable() {
        rvv_v3.setScanState(rvv_v3.STATE_SCAN_RIGHT)
        rvv_v3.setMode(RecognitionMode.MODE_KEEP_STABLE)
    }

    // Close-camera and one-more-person change only the mode and leave the scan state as it was.
    override fun showCloseCamera() {
        rvv_v3.setMode(RecognitionMode.MODE_CLOSE_CAMERA)
    }

    override fun showOneMorePerson() {
        rvv_v3.setMode(RecognitionMode.MODE_ONE_MORE_PERSON)
    }

    // Posted because it adds a view. Index 0 places the render beneath the container's other
    // children.
    override fun onRenderReady(newRender: FuRender?) {
        mainHandler?.post {
            fuRender = newRender
            gpuContainer?.addView(newRender as View, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            newRender?.setFrameRender(frameRenderer)
            newRender?.fuCameraCore?.cameraSettingListener = cameraSetting
            newRender?.fuCameraCore?.detectFlags = "ability_facebeauty" + "ability_gender" + "ability_age"
        }
    }

    override fun onEffectInfo(effectInfo: IEffectInfo?) {
        cameraMiddleware?.setEffectInfo(effectInfo)
    }

    override fun showRecognitionFailure() {
        // Sends the failure value 50 before the failure view appears.
        cameraMiddleware?.setPercentage("Beauty_Analyze_State", startProgress)
        // A ViewStub inflates only once, so the view is built on the first failure and only made
        // visible again afterwards.
        if (recognitionFailureView == null) {
            recognitionFailureView = recognitionFailureStub?.inflate() as FrameLayout
            recognitionFailureView?.findViewById<Button>(R.id.btn_retry_recognition)?.setOnClickListener {
                // Retry hides the failure view and restarts, which sends progress 0 again.
                recognitionFailureView?.setVisibility(View.GONE)
                startRecognition()
            }

            recognitionFailureView?.findViewById<TextView>(R.id.tv_ignore)?.let {
                it.setOnClickListener {
                    finish()
                    presenter?.stopRecognition()
                    // Ignoring reports "1". Success reports "0".
                    BeautyStatistics.reportState("1")
                }
            }
        }
        rvv_v3.stop()
        recognitionFailureView?.visibility = View.VISIBLE
    }

    // The timeline runs like this: the presenter stops at once; after 2000 ms the view's destroy
    // animation starts; when it finishes, the tips show, progress 100 is sent, and 1500 ms later
    // state 1 is set and the activity finishes.
    override fun onRecognitionSuccess() {
        mainHandler.postDelayed({ rvv_v3.startDestroy() }, 2000)
        // Set now, before the delayed destroy starts, so the listener is in place when the
        // animation ends.
        rvv_v3.setDestroyFinishLsn(object : DestroyFinishListener {
            override fun onDestroyFinish() {
                tv_tips.visibility = View.VISIBLE
                cameraMiddleware?.setPercentage("Beauty_Analyze_State", endProgress)
                mainHandler.postDelayed({
                    cameraMiddleware?.setRecognitionState(1)
                    finish()
                }, 1500)
            }
        })
        presenter?.stopRecognition()
        BeautyStatistics.reportState("0")
    }

    override fun useFrontCamera() {
        cameraMiddleware?.setFrontCamera(true)
    }

    override fun showOpenCameraFailure() {
        if (openCameraFailureView == null) {
            // Inflated on the first camera failure only, and its ignore text simply finishes the
            // activity.
            openCameraFailureView = openCameraFailureStub?.inflate() as FrameLayout
            openCameraFailureView?.findViewById<TextView>(R.id.tv_open_camere_failure_ignore)?.let {
                it.setOnClickListener {
                    finish()
                }
            }
        }
        // Stops the scan and hides the start panel so the failure layout is the only prompt.
        rvv_v3.stop()
        startRecognitionView?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // The render and presenter are paused together, and onResume resumes them in the same
        // order.
        fuRender?.onPause()
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            finish()
            return
        }
        resumed = true
        fuRender?.onResume()
        presenter?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraMiddleware?.deinit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Flags and theme are set before super.onCreate so they apply when the base class builds
        // its layout.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setTheme(R.style.AppCompatFullScreenTheme)
        super.onCreate(savedInstanceState)
    }

    private fun startRecognition() {
        // Looks up effect 1000L. If it is null, the middleware keeps its previous effect, but the
        // presenter and scan still start.
        val effectInfo = DataProviderManager.getInstance().getEffectManager().getEffectInfo(1000L)
        effectInfo?.let {
            cameraMiddleware?.setEffectInfo(effectInfo)
            cameraMiddleware?.setPercentage("Beauty_Analyze_State", progress)
        }
        presenter?.startRecognition()
        rvv_v3.startScan()
        // Keeps the screen awake only once scanning begins.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun finish() {
        // Every exit path goes through here, so all of them use the fade transition.
        super.finish()
        overridePendingTransition(R.anim.fadein, R.anim.anim_activity_fadeout)
    }
}
