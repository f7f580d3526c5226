/*
 * Hosts the shoot-same camera screen and switches between two scenes that share one
 * PureCameraFragment: the shoot-same UI (scene 1) and the creator editor (SCENE_CREATOR).
 * initContent puts the camera and UI fragments in place. A successful UnlockStyleEvent arriving
 * while the activity is started opens the creator: distortion info is fetched into
 * DefaultDistortionStep, the UI fragment is held at STARTED and the visible containers are
 * swapped. When the creator finishes, changeToMainScene either opens the looks page for an
 * exported style or removes the creator and brings back the UI scene. Key events go to whichever
 * scene is current.
 */
package com.draletro.beauty.shootsamecamera

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.liteinternational.R
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.event.UnlockSaveSuccessEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.creator.CreatorOperationFragment
import com.draletro.beauty.mc.preview.creator.CreatorStyleExportEvent
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import com.draletro.beauty.shootsamecamera.style.data.UnlockStyleEvent
import com.lemon.faceu.common.core.FeatureSwitch
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.lemon.faceu.plugin.vecamera.service.style.core.c.node.DefaultDistortionStep
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lm.components.log.Logger
import com.lm.components.utils.NotchUtils
import com.lm.components.utils.ScreenUtils
import com.ss.android.vesdk.VERecorder
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * Description：拍同款activity
 */
class ShootSameCameraActivity : FuActivity() {
    companion object {
        const val TAG = "ShootSameActivity"
        /**
         * The event bus key used to register and unregister unlockStyleListener.
         */
        const val UNLOCK_STYLE_EVENT = "UnlockStyleEvent"
        const val CREATOR_CAMERA_SCENE = "creator_camera"
        const val SHOOT_SAME_CAMERA_SCENE = "shoot_same_camera"
        /**
         * The value of scene while the creator is shown; scene 1 means the shoot-same UI.
         */
        const val SCENE_CREATOR = 2

        // Runs the stop logic, then forces a pre-draw pass on the decor view.
        @JvmStatic
        @Insert("dispatchOnPreDraw")
        @TargetClass(value = "android.view.ViewTreeObserver", scope = Scope.SELF)
        fun dispatchPreDraw(activity: ShootSameCameraActivity) {
            MethodCollector.i(90245)
            activity.unregisterUnlockListener()
            // The pre-draw pass runs only when EnterTransitionCrashOptimizer has a context and the
            // device runs Lollipop or later. Any Throwable it raises is swallowed, so stopping
            // still finishes after the listener is unregistered.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignore: Throwable) {
                    }
                }
            }
            MethodCollector.o(90245)
        }
    }

    /**
     * A singleton, so the recorder callback holds no activity reference. Each result overwrites
     * the shared fields of DefaultDistortionStep, so the last fetch wins.
     */
    private object DistortionInfoCallback : VERecorder.VEDistortionInfoCallback {
        override fun onResult(path: String, info: String) {
            MethodCollector.i(90253)
            Logger.d(TAG, "\n fetch Distortion Info path = $path, info = $info \n")
            DefaultDistortionStep.apply {
                distortionInfo = info
                distortionPath = path
            }
            MethodCollector.o(90253)
        }
    }

    private lateinit var pureCameraFragment: PureCameraFragment
    private var creatorFragment: CreatorOperationFragment? = null
    private lateinit var shootSameUiFragment: ShootSameUiFragment
    /**
     * Looked up on first use, which happens only after the layout is inflated; it is shown in
     * scene 1 and made invisible while the creator is open.
     */
    private val contentContainer by lazy {
        MethodCollector.i(90256)
        val view = findViewById<View>(R.id.shoot_same_fl_fragment_content_container)
        MethodCollector.o(90256)
        view
    }
    private val creatorContainer by lazy {
        MethodCollector.i(90258)
        val view = findViewById<View>(R.id.fl_creator_container)
        MethodCollector.o(90258)
        view
    }
    /**
     * Set from a successful unlock event and sent back with operate 2 when the creator closes
     * without exporting.
     */
    var localResourceId: Long = 0L
    private val creatorChangeListener: (StyleEffect?) -> Unit = { creatorStyle ->
        MethodCollector.i(90260)
        changeToMainScene(creatorStyle)
        MethodCollector.o(90260)
    }
    /**
     * Computed in onCreate before shouldUseFullScreen can be asked.
     */
    private var isSmallScreen: Boolean = true
    /**
     * 1 for the shoot-same UI, SCENE_CREATOR for the creator. It selects the fragment in
     * getCurrentFragment and the back handling in onKeyDown.
     */
    private var scene = 1

    private val unlockStyleListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(90261)
            if (event is UnlockStyleEvent) {
                // Failed unlocks are not consumed, so the creator stays closed.
                if (!event.success) {
                    MethodCollector.o(90261)
                    return false
                }
                // creatorStyle, its package name and the extras must be non-null for a successful
                // event, or the !! operators throw here.
                this@ShootSameCameraActivity.localResourceId = event.creatorStyle!!.getLocalResourceId()
                event.creatorStyle.let {
                    CreatorReporter.reportEvent(
                        "take_looks_unlock",
                        it.getLocalResourceId(),
                        it.getDisplayName(),
                        false,
                        it.getOriginLooksId(),
                        it.getOriginLooksName()
                    )
                    this@ShootSameCameraActivity.openCreatorFragment(it.getStylePackageName()!!, it.getRatio(), event.extras!!)
                }
                MethodCollector.o(90261)
                return true
            }

            MethodCollector.o(90261)
            return false
        }
    }

    private fun shouldUseFullScreen(): Boolean {
        MethodCollector.i(90242)
        // Full screen is used on short screens or whenever the feature switch is on.
        val result = isSmallScreen || FeatureSwitch.isOn()
        MethodCollector.o(90242)
        return result
    }

    private fun getCurrentFragment(): FullScreenFragment {
        MethodCollector.i(90235)
        // Assumes creatorFragment was set by openCreatorFragment whenever scene is not 1.
        val result = (if (scene == 1) {
            shootSameUiFragment
        } else {
            creatorFragment!!
        }) as FullScreenFragment
        MethodCollector.o(90235)
        return result
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_shoot_camera_main_layout
    }


    override fun initContent(containerView: FrameLayout?, savedInstanceState: Bundle?) {
        MethodCollector.i(90239)
        pureCameraFragment = PureCameraFragment(
            mc = this,
            scene = SHOOT_SAME_CAMERA_SCENE
        )
        shootSameUiFragment = ShootSameUiFragment(
            pureCameraFragment,
            object : PreviewPage.InitListener {
                override fun onInit(success: Boolean) {
                }
            })

        // The camera and UI fragments are committed separately. The commits run later, so the UI
        // fragment's fields set below are already in place when it attaches.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.shoot_same_camera_container, pureCameraFragment)
            commitAllowingStateLoss()
        }
        shootSameUiFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.shoot_same_fl_fragment_content_container, shootSameUiFragment)
            commitAllowingStateLoss()
        }
        shootSameUiFragment.active = true
        // The page is on screen and the visible one, as PublishCameraActivity puts up its page
        // (leaving for the creator and coming back set it out of and into the screen again).
        shootSameUiFragment.setInScreen(true)
        shootSameUiFragment.setFragmentVisible()
        shootSameUiFragment.sceneConfig = pureCameraFragment
        shootSameUiFragment.refreshLayout()

        StatusBarUtils.makeStatusBarTransparent(this)
        StatusBarUtils.adaptForNotch(this, containerView)
        MethodCollector.o(90239)
    }

    fun openCreatorFragment(path: String, ratio: Int, pathMap: Map<String, String>) {
        MethodCollector.i(90241)
        // The recorder may be null; in that case the distortion fetch is skipped and the creator
        // still opens.
        val recorder = pureCameraFragment.getRecorder()
        Logger.i(
            TAG,
            "openCreatorFragment: this = $this, recorder = $recorder, path = $path, ratio = $ratio"
        )
        recorder?.fetchDistortionInfo(DistortionInfoCallback)
        shootSameUiFragment.onEnterCreator()
        supportFragmentManager.beginTransaction().run {
            // A new creator fragment is built on every call and replaces whatever sits in the
            // creator container. Its finish callback routes back into changeToMainScene.
            creatorFragment = CreatorOperationFragment(pureCameraFragment, mFinishCallback = creatorChangeListener)
            creatorFragment?.let {
                scene = SCENE_CREATOR
                it.setUnlockSaveEnabled(true)
                val tmpBundle = Bundle().apply {
                    putString("project_path", path)
                    putString("key_enter_from", CreatorOperationFragment.ShootSameEnterFrom)
                    putInt("camera_ratio", ratio)
                    val tmpMap = HashMap<String, String>(pathMap)
                    putSerializable("path_map", tmpMap)
                }
                it.arguments = tmpBundle
                replace(R.id.fl_creator_container, it)
                // Capping the UI fragment at STARTED pauses it without destroying it, so
                // changeToMainScene can raise it back to RESUMED.
                setMaxLifecycle(shootSameUiFragment, Lifecycle.State.STARTED)
                // The shared camera is switched to the creator scene and handed to the creator
                // fragment before the commit runs.
                pureCameraFragment.scene = CREATOR_CAMERA_SCENE
                it.cameraFragment = pureCameraFragment
                it.sceneConfig = pureCameraFragment
                commitAllowingStateLoss()
                contentContainer.visibility = View.INVISIBLE
                creatorContainer.visibility = View.VISIBLE
                it.active = true
                it.refreshLayout()
            }
        }
        MethodCollector.o(90241)
    }

    override fun shouldFitSystemWindows(): Boolean {
        MethodCollector.i(90243)
        // For example, a short screen or a notched device gives false, letting content draw under
        // the system bars.
        val result = !shouldUseFullScreen() && !NotchUtils.hasNotch(this)
        MethodCollector.o(90243)
        return result
    }

    override fun onStart() {
        MethodCollector.i(90244)
        super.onStart()
        // Registered on each start and removed on the stop path through unregisterUnlockListener,
        // so unlocks are only handled while the activity is started.
        EventBus.getInstance().register(UNLOCK_STYLE_EVENT, unlockStyleListener)
        MethodCollector.o(90244)
    }

    fun unregisterUnlockListener() {
        MethodCollector.i(90247)
        // The base class's onStop is reached only through this call, because onStop itself
        // delegates to dispatchPreDraw.
        super.onStop()
        EventBus.getInstance().unregister(UNLOCK_STYLE_EVENT, unlockStyleListener)
        MethodCollector.o(90247)
    }

    override fun onStop() {
        MethodCollector.i(90246)
        dispatchPreDraw(this)
        MethodCollector.o(90246)
    }

    fun changeToMainScene(projectEntity: StyleEffect?) {
        MethodCollector.i(90240)
        Logger.d(TAG, "creatorChangeToMainScene: projectEntity = $projectEntity")

        // operate 1 marks an exported style. Any other value, or null, is treated as leaving the
        // creator and returning to the UI scene.
        if (projectEntity != null && projectEntity.operate == 1) {
            if (scene == SCENE_CREATOR) {
                // The unlock-save success event is posted only if the creator was actually open.
                EventBus.getInstance().post(UnlockSaveSuccessEvent.instance)
            }
            EventBus.getInstance().post(CreatorStyleExportEvent(projectEntity))
            val uri = Uri.parse("ulike://main/looks?looks_id=${projectEntity.localResourceId}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // CLEAR_TOP with NEW_TASK lets the looks page replace activities above it,
                // including this one if it sits in that task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } else {
            EventBus.getInstance().post(
                CreatorStyleExportEvent(
                    StyleEffect(
                        localResourceId = localResourceId,
                        operate = 2
                    )
                )
            )
            // scene is reset before the null check, so even without a creator fragment key events
            // go back to the UI fragment.
            scene = 1
            val creatorFragment = this.creatorFragment ?: run {
                MethodCollector.o(90240)
                return
            }

            // The removed fragment stays referenced in creatorFragment until the next
            // openCreatorFragment replaces it.
            supportFragmentManager.beginTransaction().apply {
                remove(creatorFragment)
                setMaxLifecycle(shootSameUiFragment, Lifecycle.State.RESUMED)
                creatorFragment.mcController.setCameraVisible(false)
                creatorFragment.active = false
                shootSameUiFragment.resumeCameraScene()
                commitAllowingStateLoss()
            }

            creatorContainer.visibility = View.GONE
            contentContainer.visibility = View.VISIBLE
            // Restores the camera scene that openCreatorFragment changed to CREATOR_CAMERA_SCENE.
            pureCameraFragment.scene = "shoot_same_camera"
        }
        MethodCollector.o(90240)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(90238)
        // With integer division, a width of 1080 gives a 4:3 preview height of 1440. On a
        // 1920-pixel-tall screen that leaves 480, and the screen counts as small only if 480 is
        // below sliderWidth.
        isSmallScreen = (DebugSwitch.getScreenHeight() - (DebugSwitch.getScreenWidth() / 3 * 4)) < CameraLayoutConstants.sliderWidth

        // setTheme only affects views inflated after it, so on KitKat and older the full-screen
        // flags and theme are applied before super.onCreate.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setTheme(R.style.AppCompatFullScreenTheme)
        }
        super.onCreate(savedInstanceState)
        if (shouldUseFullScreen()) {
            ScreenUtils.enableImmersiveMode(this)
        }
        MethodCollector.o(90238)
    }


    override fun onDestroy() {
        MethodCollector.i(90248)
        super.onDestroy()
        // Clears the UI fragment's link to the camera fragment, tells the camera it is hidden and
        // drops any pending style request held by StyleDataManager.
        shootSameUiFragment.sceneConfig = null
        pureCameraFragment.onCameraHidden()
        StyleDataManager.popPendingRequest()
        MethodCollector.o(90248)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        MethodCollector.i(90249)
        if (event != null) {
            // In the creator scene, back always goes to the creator and is consumed, even if the
            // creator does nothing with it.
            if (scene == SCENE_CREATOR && keyCode == KeyEvent.KEYCODE_BACK) {
                creatorFragment?.onBackPressed()
                MethodCollector.o(90249)
                return true
            }

            // Otherwise the current fragment gets the first chance; a null event skips the
            // fragments and goes straight to the base class.
            if (getCurrentFragment().onKeyDown(keyCode, event)) {
                MethodCollector.o(90249)
                return true
            }
        }
        val result = super.onKeyDown(keyCode, event)
        MethodCollector.o(90249)
        return result
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        MethodCollector.i(90250)
        // Same routing as onKeyDown, without the special handling for back in the creator scene.
        if (event != null && getCurrentFragment().onKeyUp(keyCode, event)) {
            MethodCollector.o(90250)
            return true
        }
        val result = super.onKeyUp(keyCode, event)
        MethodCollector.o(90250)
        return result
    }

}
