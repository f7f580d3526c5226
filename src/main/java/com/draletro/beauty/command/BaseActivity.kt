/*
 * Gives each subclass a shared root layout that its layoutId is inflated into, hides the action
 * bar, sets up the status bar, and then calls handleIntent and setupContent in that order. Below
 * Android P, applyStatusBarStyle styles the status bar and may show a colored placeholder above
 * padded content. From P on, full screen and notch handling run only on devices without a notch.
 * Permission results are split into granted and denied and passed to permissionCallback.
 */
package com.draletro.beauty.command

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.lemon.faceu.common.utils.util.PermissionCallbacks
import com.lm.components.utils.ScreenUtils
import com.lm.components.utils.NotchUtils
import kotlinx.android.synthetic.main.base_activity_root.*

/**
 * 基础Activity
 * 通用工具沉淀: 隐藏ActionBar、半透明状态栏
 */
abstract class BaseActivity : Activity() {
    private val permissionRequestCode = 1001
    // -1 marks a height that has not been computed; applyStatusBarStyle sets it to the real height
    // or to 0.
    private var statusBarHeight = -1
    private val defaultStatusBarHeight = statusBarHeight
    // lazyOf wraps a value that already exists, so the Handler is built when the activity is
    // constructed, not on first use.
    private val mainHandler = lazyOf(Handler(Looper.getMainLooper()))
    private var permissionCallback: PermissionCallbacks? = null

    private var fakeStatusBar: View? = null
    private lateinit var vContent: View
    private var hasCustomStatusBar = false

    /**
     * 状态栏逻辑
     */
    private var statusBarEnabled = false
    protected abstract val layoutId: Int
    // This is ARGB with alpha 0xBD over black, a mostly opaque dark bar; returning 0 hides the
    // placeholder and gives it zero height.
    protected open fun getStatusBarColor() = 0xBD000000.toInt()
    protected open fun shouldShowStatusBar(): Boolean = statusBarEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载公共底层布局
        setContentView(R.layout.base_activity_root)
        fakeStatusBar = findViewById(R.id.id_fake_status_bar)
        // With attachToRoot true, inflate returns base_container itself, so vContent is the
        // container; a fake status bar found in it replaces the root's one, which is hidden.
        vContent = layoutInflater.inflate(layoutId, base_container, true)
        vContent.findViewById<View>(R.id.id_fake_status_bar)?.run {
            this@BaseActivity.fakeStatusBar?.visibility = View.GONE
            this@BaseActivity.fakeStatusBar = this
            hasCustomStatusBar = true
        }
        if (actionBar != null) {
            actionBar.hide()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!NotchUtils.hasNotch(this)) {
                StatusBarUtils.setFullScreen(this)
                StatusBarUtils.adaptForNotch(this, vContent)
            }
        } else {
            applyStatusBarStyle()
        }
        // handleIntent runs before setupContent, so subclasses can read intent data while building
        // their views.
        handleIntent(intent)
        setupContent(base_container)
    }

    private fun applyStatusBarStyle() {
        var show = StatusBarUtils.isImmersiveSupported()
        // Showing the status bar also needs dark status bar support; without that support, the
        // whole transparent setup is skipped.
        if (show && shouldShowStatusBar()) {
            if (StatusBarUtils.isDarkStatusBarSupported()) {
                StatusBarUtils.setDarkStatusBar(window, shouldShowStatusBar())
            } else {
                show = false
            }
        }
        if (show) {
            StatusBarUtils.makeStatusBarTransparent(this)
            StatusBarUtils.setFullScreen(this)
            fakeStatusBar?.visibility =
                    if (getStatusBarColor() != 0) View.VISIBLE else View.GONE
            fakeStatusBar?.setBackgroundColor(getStatusBarColor())
            // 设置背景着色状态栏
            statusBarHeight =
                    if (getStatusBarColor() != 0) ScreenUtils.getStatusBarHeight() else 0
            fakeStatusBar?.layoutParams?.height = statusBarHeight
            // The container is padded only when the root's placeholder is in use, not when a
            // custom bar from the content layout replaced it.
            if (!hasCustomStatusBar) {
                base_container.setPadding(0, statusBarHeight, 0, 0)
            }
        } else {
            fakeStatusBar?.visibility = View.GONE
        }
    }

    protected open fun handleIntent(intent: Intent?) = Unit

    protected abstract fun setupContent(contentView: ViewGroup)

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val deniedPermissions = ArrayList<String>()
        // Denied permissions are matched to grantResults by index, and every requestCode is
        // handled the same way; an empty grantResults array yields no denials and counts as
        // success.
        grantResults.forEachIndexed { index, i ->
            if (i != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[index])
            }
        }
        if (deniedPermissions.size == 0) {
            permissionCallback?.success()
        } else {
            permissionCallback?.notifyDenied(deniedPermissions)
        }
    }
}
