/*
 * Hosts AssistPreviewClientFragment full-screen under a transparent status bar. The fragment is
 * built from the link id, remote address, stream port, device name, ratio and camera type in the
 * launch intent. The screen is kept on only between onResume and onPause, and back presses never
 * close the page.
 */
package com.draletro.beauty.assist

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.draletro.beauty.assist.fragment.AssistPreviewClientFragment
import com.draletro.beauty.libbaseuicomponent.base.FuActivity

class AssistPreviewClientActivity : FuActivity() {

    private lateinit var previewFragment: AssistPreviewClientFragment

    override fun shouldFitSystemWindows() = false

    override fun onBackPressed() {
        //不允许点击后退
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here pairs with adding it in onResume, so the screen may sleep once
        // the page leaves the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getContentLayoutId() = R.layout.activity_assist_preview_share

    override fun initContent(rootView: FrameLayout?, savedInstanceState: Bundle?) {
        StatusBarUtils.makeStatusBarTransparent(this)
        // Bundle.getLong returns 0 for a missing key, so the current-time fallback applies only
        // when the intent has no extras at all.
        val linkId = intent.extras?.getLong("link_Id") ?: System.currentTimeMillis()
        val remoteAddress = intent.extras?.getString("device_address") ?: ""
        val deviceName = intent.extras?.getString("device_name") ?: ""
        val streamPort = intent.extras?.getInt("tag_stream_port") ?: 0
        // getInt also returns 0 for a missing key, so ratio and camera type fall back to 1 only
        // when extras is null; if extras exist but the keys are absent, both are 0.
        val ratio = intent.extras?.getInt("tag_ratio") ?: 1
        val cameraType = intent.extras?.getInt("tag_camera_type") ?: 1
        previewFragment = AssistPreviewClientFragment.newInstance(
            linkId,
            remoteAddress,
            streamPort,
            deviceName,
            ratio,
            cameraType
        )
        // A fragment restored by the system keeps its arguments, so no second one is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fg_content_container, previewFragment).commit()
        }
    }


}
