/*
 * Debug screen that shows app version, device, SDK and camera details. onCreate inflates the
 * layout and fills four StringBuilders once from CommitInfoStore, CameraDebugConfig, Build and
 * other sources. It then binds four TextViews, and a click on each opens a dialog with its
 * section's text snapshot. onStop never calls super directly: it goes through the companion's
 * forceDrawOnStop, which calls back into callSuperOnStop and may then dispatch a pre-draw pass on
 * the window's decor view.
 */
package com.bytedance.debug.disclosure

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.debug.PreviewFpsOptions
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.uiwidget.util.StatusBarUtils as DeviceFeatureChecker
import com.draletro.beauty.uiwidget.dialog.InstructionDialog
import com.draletro.beauty.uiwidget.view.MaterialTilteBar
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.VEVersionUtil

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class InfoDisclosureActivity : AppCompatActivity() {

    companion object {

        /**
         * First runs super.onStop through callSuperOnStop, because a companion function cannot
         * call super on the activity. Then, only when EnterTransitionCrashOptimizer.getContext()
         * is non-null and the API level is at least 21, it fires the decor view's pre-draw
         * listeners. Any Throwable from that dispatch is discarded, so a failure there never
         * leaves onStop.
         */
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        @Insert(value = "onStop", mayCreateSuper = true)
        @JvmStatic
        fun forceDrawOnStop(activity: InfoDisclosureActivity) {
            MethodCollector.i(65702)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.let {
                        it.dispatchOnPreDraw()
                    }
                } catch (t: Throwable) {
                }
            }
            MethodCollector.o(65702)
        }

    }

    private val TAG = "InfoDisclosureActivity"

    /**
     * Section texts are written only by buildInfoStrings and read once by setupViews.
     */
    private val appVerInfo = StringBuilder()
    private var deviceInfo = StringBuilder()
    private var sdkVerInfo = StringBuilder()
    private var cameraInfo = StringBuilder()

    init {
        MethodCollector.i(65701)
        MethodCollector.o(65701)
    }

    private lateinit var titleBar: MaterialTilteBar
    /**
     * 应用版本信息
     */
    private lateinit var tvAppVerInfo: TextView
    /**
     * 设备信息
     */
    private lateinit var tvDeviceInfo: TextView
    /**
     * sdk 版本信息
     */
    private lateinit var tvSdkVerInfo: TextView

    /**
     * camera 配置信息
     */
    private lateinit var tvCameraInfo: TextView


    /**
     * Only appends and never clears, so it must run once per instance; a second call would
     * duplicate every line. A string-map lookup that misses prints as the text null, so an absent
     * score key makes that line end in null.
     */
    private fun buildInfoStrings() {
        MethodCollector.i(65692)

        appVerInfo.run {
            append("分支名：@GIT_BRANCH@\n")

            append("最后一次提交信息：" + "\n")
            // CommitInfoStore seeds all four commit keys, so these lines show empty text rather
            // than null until putAll supplies values.
            append("   id：" + CommitInfoStore.getCommitInfo()["commit_id"] + "\n")
            append("   作者邮箱前缀：" + CommitInfoStore.getCommitInfo()["commit_author"] + "\n")

            append("   " + CommitInfoStore.getCommitInfo()["commit_date"] + "\n")
            append("   " + CommitInfoStore.getCommitInfo()["commit_msg"] + "\n")

            append("渠道：" + Constants.CHANNEL + "\n")
            append("大版本号：4.1.0\n")
            append("小版本号：41000")
        }

        deviceInfo.run {
            append("厂商：" +  Build.MANUFACTURER + "\n")
            append("机型：" + Build.MODEL + "\n")
            append("GPU 型号：" + CommonInfo.getGpuInfo(this@InfoDisclosureActivity).gpuModel + "\n")
            append("系统版本：" + Build.VERSION.SDK_INT + "\n")
            append("机型得分：" + CameraDebugConfig.getStringMap()["score"] + "\n")
            append("CPU 得分：" + CameraDebugConfig.getStringMap()["cpu_score"] + "\n")
            append("GPU 得分：" + CameraDebugConfig.getStringMap()["gpu_score"] + "\n")
            append("tdid：" + FuCore.getCore().deviceId + "\n")
            append("install id：" + FuCore.getCore().installId)
        }

        sdkVerInfo.run {
            append("VE SDK 版本：" + VEVersionUtil.getVESDKVersion() + "\n")
            append("Effect 版本：" + VESDK.getEffectSDKVer())
        }

        cameraInfo.run {
            // Comparing the literal 1 with a nullable map value is true only for a stored 1; a 0,
            // any other number or a missing key prints false. The zsl line below follows the same
            // rule.
            append("是否使用 Camera 2：" + (1 == CameraDebugConfig.getIntMap()["camera2"]) + '\n')
            append("是否为 surface 预览：" + (1 == CameraDebugConfig.getIntMap()["prefer_surface"]) + '\n')
            append("闪光灯模式：" + '\n')
            append("是否支持 zsl：前置 " + (1 == CameraDebugConfig.getIntMap()["front_zsl"]) + " 后置 " + (1 == CameraDebugConfig.getIntMap()["back_zsl"]) + '\n')
            append("是否开启高清分辨率提升策略：" + CameraDebugConfig.getStringMap()["capture_size_upgrade"] + "\n")
            append("最大拍照尺寸：" + CameraDebugConfig.getStringMap()["max_width_size"] + "\n")
            // A missing render_size falls back to 0 before the options lookup, so an unset config
            // shows the option under 0.
            append("渲染分辨率：" + PreviewFpsOptions.getRenderSizeOptions()[CameraDebugConfig.getIntMap()["render_size"] ?: 0] + '\n')
            append("平均拍照耗时(普通/高清)：")
        }

        MethodCollector.o(65692)
    }

    /**
     * Order matters: the layout must be set before setupViews calls findViewById, and
     * buildInfoStrings must finish before setupViews snapshots the builders.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(65691)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_disclosure)
        buildInfoStrings()
        setupViews()
        MethodCollector.o(65691)
    }

    /**
     * Each section gets a String copy taken now, so any text appended to a builder afterwards
     * would not reach its dialog.
     */
    private fun setupViews() {
        MethodCollector.i(65693)
        setupStatusBar()
        initTitleBar()
        setupAppVerInfo(appVerInfo.toString())
        setupDeviceInfo(deviceInfo.toString())
        setupSdkVerInfo(sdkVerInfo.toString())
        setupCameraInfo(cameraInfo.toString())
        MethodCollector.o(65693)
    }

    /**
     * Hides the support action bar, which leaves the layout's title_bar as the only header, then
     * sets the status bar color and mode.
     */
    private fun setupStatusBar() {
        MethodCollector.i(65695)
        supportActionBar?.hide()
        DeviceFeatureChecker.setStatusBarColor(this, R.color.status_bar_color)
        DeviceFeatureChecker.setStatusBarMode(this, true)
        MethodCollector.o(65695)
    }

    /**
     * A left tap finishes the activity; the right-tap handler is empty, so a right tap does
     * nothing.
     */
    private fun initTitleBar() {
        MethodCollector.i(65694)
        titleBar = findViewById(R.id.title_bar)
        titleBar.setOnBarClickListener(object : MaterialTilteBar.BarClickListener {
            override fun onLeftClick(v: View) {
                MethodCollector.i(65686)
                finish()
                MethodCollector.o(65686)
            }

            override fun onRightClick(v: View) {
            }
        })
        MethodCollector.o(65694)
    }

    /**
     * Binds the app version TextView. The listener captures info, so every tap shows the same text
     * built in onCreate. The three setup functions below repeat this with their own view id and
     * dialog title.
     */
    private fun setupAppVerInfo(info: String) {
        MethodCollector.i(65700)
        tvAppVerInfo = findViewById(R.id.tv_app_ver_info)
        tvAppVerInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(65687)
                showInfoDialog("应用版本信息", info)
                MethodCollector.o(65687)
            }
        })
        MethodCollector.o(65700)
    }

    private fun setupDeviceInfo(info: String) {
        MethodCollector.i(65699)
        tvDeviceInfo = findViewById(R.id.tv_device_info)
        tvDeviceInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(65689)
                showInfoDialog("设备信息", info)
                MethodCollector.o(65689)
            }
        })
        MethodCollector.o(65699)
    }

    private fun setupSdkVerInfo(info: String) {
        MethodCollector.i(65698)
        tvSdkVerInfo = findViewById(R.id.tv_sdk_ver_info)
        tvSdkVerInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(65690)
                showInfoDialog("SDK 版本信息", info)
                MethodCollector.o(65690)
            }
        })
        MethodCollector.o(65698)
    }

    private fun setupCameraInfo(info: String) {
        MethodCollector.i(65697)
        tvCameraInfo = findViewById(R.id.tv_camera_info)
        tvCameraInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(65688)
                showInfoDialog("Camera 信息", info)
                MethodCollector.o(65688)
            }
        })
        MethodCollector.o(65697)
    }

    /**
     * Each call constructs and shows a new InstructionDialog with cancelable passed as false.
     */
    fun showInfoDialog(title: String, content: String) {
        MethodCollector.i(65696)
        val dialog = InstructionDialog(this, 0f, 0f, title, content, cancelable = false)
        dialog.show()
        MethodCollector.o(65696)
    }

    /**
     * Android throws SuperNotCalledException unless super.onStop runs; here that happens inside
     * forceDrawOnStop via callSuperOnStop.
     */
    override fun onStop() {
        MethodCollector.i(65703)
        forceDrawOnStop(this)
        MethodCollector.o(65703)
    }

    /**
     * Needed because super can only be called from inside the class, so the companion's
     * forceDrawOnStop reaches the platform stop logic through this function.
     */
    fun callSuperOnStop() {
        MethodCollector.i(65704)
        super.onStop()
        MethodCollector.o(65704)
    }

}
