/*
 * Hosts a camera screen made of PureCameraFragment and PublishCameraUiFragment. onCreate builds
 * both fragments and picks full-screen mode before super.onCreate runs. initContent places the
 * fragments in their containers and hands the UI fragment the intent extras, and key events reach
 * the UI fragment first. onStop goes through a companion method that calls Activity.onStop and
 * then forces a pre-draw pass.
 */
package com.draletro.beauty.publishcamera

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FeatureSwitch
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.audio.importmuisc.preview.SongPlayManager
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.lm.components.utils.NotchUtils
import com.lm.components.utils.ScreenUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class PublishCameraActivity : FuActivity(), PublishCameraActivityContract {
    private lateinit var pureCameraFragment: PureCameraFragment
    private lateinit var uiFragment: PublishCameraUiFragment
    private var isShortScreen = true

    private fun isFullScreenMode(): Boolean {
        // The screen is full-screen when it is short or when FeatureSwitch.isOn() returns true.
        return isShortScreen || FeatureSwitch.isOn()
    }

    override fun getContentLayoutId(): Int = R.layout.layout_publish_camera_main

    override fun initContent(root: FrameLayout?, savedInstanceState: Bundle?) {
        ScreenUtils.enableImmersiveMode(this)
        StatusBarUtils.adaptForNotch(this, root)

        // These are two separate transactions, and both allow state loss so they do not throw if
        // the state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.camera_container, pureCameraFragment)
            .commitAllowingStateLoss()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_content_container, uiFragment)
            .commitAllowingStateLoss()

        uiFragment.setInScreen(true)
        // The page takes the keys onKeyDown hands it, as the camera page's and shoot same's do.
        uiFragment.setInteractive(true)
        uiFragment.sceneConfig = pureCameraFragment
        uiFragment.arguments = intent.extras
        uiFragment.setFragmentVisible()
    }

    override fun shouldFitSystemWindows(): Boolean {
        // The layout fits system windows only when it is not full-screen and the device has no
        // notch.
        return !isFullScreenMode() && !NotchUtils.hasNotch(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scene name falls back to publish_camera when the intent carries no
        // key_scene_open_publish_camera string.
        val scene = intent.getStringExtra("key_scene_open_publish_camera") ?: "publish_camera"
        pureCameraFragment = PureCameraFragment(
            mc = this,
            scene = scene)
        uiFragment = PublishCameraUiFragment(pureCameraFragment)

        // The screen counts as short when the height left under a 3:4 area as wide as the screen
        // is below sliderWidth. For example, 1080x1920 leaves 1920 - 360*4 = 480, and the integer
        // division drops any remainder of width/3.
        isShortScreen = (DebugSwitch.getScreenHeight() - (DebugSwitch.getScreenWidth()/3) * 4) < CameraLayoutConstants.sliderWidth
        // The window flag and theme are set before super.onCreate so they take effect before the
        // content view is built.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setTheme(R.style.AppCompatFullScreenTheme)
        }
        super.onCreate(savedInstanceState)
        if (isFullScreenMode()) {
            ScreenUtils.enableImmersiveMode(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        pureCameraFragment.onCameraHidden()
        SongPlayManager.resume(true)
    }

    // 处理拍摄页面按键事件，先交给 uiFragment 处理
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A null event never reaches the fragment, and the fragment returning true consumes the
        // key.
        if (null != event && uiFragment.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (null != event && uiFragment.onKeyUp(keyCode, event)) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onStop() {
        // super.onStop is not called here directly; dispatchPreDraw calls it through
        // callSuperOnStop.
        dispatchPreDraw(this)
    }

    companion object {
        @Insert(value = "onStop")
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        @JvmStatic
        fun dispatchPreDraw(activity: PublishCameraActivity) {
            activity.callSuperOnStop()
            // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and
            // the device is on API 21 or later. Any throwable from it is swallowed.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (throwable: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * This method exists because the companion cannot invoke super.onStop on the activity, since
     * Kotlin allows super calls only inside the class itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }
}
