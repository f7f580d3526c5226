/*
 * Decides when the preview page asks for camera, storage and audio permissions, handing each
 * request to a PermissionRequestHelper and taking the current activity from the injected
 * PreviewStageController. startPreview runs the camera check on a new install. Otherwise, if the
 * camera is already granted, it starts a storage check 3000 ms later. That check reposts itself
 * every 3 s until the top activity is a MainActivity. setInBackground switches between dismissing
 * popups and checking again, and onDestroy removes any pending storage check.
 */
package com.draletro.beauty.mc.preview.binding.filter

import android.Manifest
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.draletro.beauty.mainpage.MainActivity
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.LifecycleManager
import com.lemon.faceu.common.utils.util.PermissionHelper
import javax.inject.Inject

/**
 * 预览页默认权限管控器实现。
 */
class PreviewPermissionController @Inject constructor() : PermissionController {

    // 用于延时检查的主线程 Handler
    private var mUiHandler = Handler(Looper.getMainLooper())

    val permissionRequestHelper = PermissionRequestHelper()

    private var inBackground = false

    /**
     * This is lateinit, so any method that reaches it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var commonMcController: PreviewStageController

    override fun startPreview(activity: Activity) {
        // On a new install only the camera request runs and no storage check is scheduled.
        if (FuCore.getCore().isNewInstall) {
            permissionRequestHelper.checkCameraPermission(activity)
        } else if (PermissionHelper.hasPermissions(FuCore.getCore().context, arrayOf(Manifest.permission.CAMERA))) {
            postStorageTip()
        }
    }

    /**
     * true (going to the background) dismisses the permission popups; false checks the camera and
     * storage permissions again. The work is always posted to the main looper, so it runs later
     * even when called from the main thread.
     */
    override fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
        Handler(Looper.getMainLooper()).post {
            if (inBackground) {
                permissionRequestHelper.dismissPopups()
            } else {
                commonMcController.getActivity()?.let {
                    permissionRequestHelper.checkCameraPermissionIfIdle(it, false)
                    permissionRequestHelper.checkStoragePermission(it, false)
                }
            }
        }
    }

    override fun hasStoragePermission(): Boolean {
        // With no activity this returns false, so a missing activity counts as not granted.
        return commonMcController.getActivity()?.let {
            PermissionHelper.hasPermissions(it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } ?: false
    }

    override fun requestAudioPermission() {
        commonMcController.getActivity()?.let { permissionRequestHelper.requestAudioPermission(it) }
    }

    override fun hasAudioPermission(): Boolean {
        return commonMcController.getActivity()?.let {
            PermissionHelper.hasPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO))
        } ?: false
    }

    // 顶层 Activity 不是 MainActivity 时，3s 后再次检查
    private val hideRunnable = Runnable {
        // A null activity is not a MainActivity, so it also leads to another retry.
        val activity = LifecycleManager.currentActivity.get()

        // For example, if another screen stays on top, checks run at 3 s, 6 s, 9 s and so on until
        // MainActivity is back on top.
        if (activity is MainActivity) {
            commonMcController.getActivity()?.let { permissionRequestHelper.checkStoragePermission(it, false) }
        } else {
            postStorageTip()
        }
    }

    fun postStorageTip() {
        // Each call queues one more run of the same runnable, so two calls give two chains.
        mUiHandler.postDelayed(hideRunnable, 3000)
    }

    override fun setAudioEnabled(notAllow: Boolean) {
        // Only false requests audio permission; true does nothing.
        if (!notAllow) {
            commonMcController.getActivity()?.let { permissionRequestHelper.requestAudioPermission(it) }
        }
    }

    /** Asks for storage permission again; prompted forces the request after a refusal. */
    override fun setStoragePrompted(prompted: Boolean) {
        commonMcController.getActivity()?.let { permissionRequestHelper.checkStoragePermission(it, prompted) }
    }

    override fun onDestroy() {
        // removeCallbacks drops every queued copy of hideRunnable, which ends the retry chain.
        mUiHandler.removeCallbacks(hideRunnable)
    }
}
