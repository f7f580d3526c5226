/*
 * Decides whether to ask for the GET_INSTALLED_APPS permission, and makes the request.
 * showIfNeeded checks stored counters and remote settings. It then either posts a custom bottom
 * dialog, when the device does not define the permission, or asks the system through
 * PermissionHelper. showingFlag and the callbacks list are shared across calls: waiters registered
 * while a prompt is up are queued, and notifyDismissCallbacks fires and clears them when it ends.
 * All decision state lives in SysConfigStorage keys.
 */
package com.draletro.beauty.legal

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.dataplatform.ExperimentManager
import com.google.gson.Gson
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.PermissionCallback
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object GetApplistPermissionHelper {

    /**
     * Parsed once on first use; if parsing throws or yields null, a default entity is used, so
     * getEntity never returns null.
     */
    private val entityLazy by lazy {
        val jsonObject =
            SettingsFacade.getInstance().getJsonObject("ug_sdk_app_list")
        val result = jsonObject?.optString("applist_permission_dialog")
        val bean = kotlin.runCatching {
            Gson().fromJson(result, ApplistPermissionEntity::class.java)
        }.getOrNull() ?: ApplistPermissionEntity()

        bean
    }

    /**
     * Set from the moment a prompt starts until its dialog or permission result ends it; while
     * set, further showIfNeeded calls only queue their callback.
     */
    private var showingFlag: AtomicBoolean = AtomicBoolean(false)

    /**
     * Waiters for the current prompt; iteration in notifyDismissCallbacks works on a snapshot of
     * the list.
     */
    private val callbacks = CopyOnWriteArrayList<DismissCallback>()


    private fun getEntity() = entityLazy

    fun showIfNeeded(context: Context, dismiss: DismissCallback? = null) {
        //1)验证权限状态
        reportAuthStatus()
        // The checks are joined with &&, so later ones run only when earlier ones pass; this
        // includes hasPermission, which also marks the user allowed.
        val isUs = !FuCore.isSupported()
        // 各项条件按顺序短路判断
        val shouldShowPopup = isUs && !hasPermission(context) && !hasAllowedApplist() &&
                isUserAllowRequired() && !isDisallowLimitReached() && !isShownToday()

        // Added before the early return, so a caller is notified right away when no popup is
        // needed, or later when an already showing prompt ends.
        if (dismiss != null) {
            addCallback(dismiss)
        }
        // Nothing to show and no prompt pending, so all waiters fire now.
        if (shouldShowPopup.not() && isShowing().not()) {
            notifyDismissCallbacks()
            return
        }
        if (isShowing()) { // 防止多次弹窗
            return
        }
        //将时间记录
        SysConfigStorage.getInstance().setString("key_last_showed_time", getTodayKey())
        // The day key is stored before the prompt, so isShownToday blocks a second attempt the
        // same day even if this one is closed at once.
        showingFlag.set(true)

        // 判断是否引入权限，没有权限，弹自定义弹窗
        if (!isPermissionDeclared(context)) {
            //延迟弹窗
            UiThreadUtils.post(1000) {
                // 构建自定义弹窗
                val dismissCallback = object : DismissCallback {
                    // Runs when a dialog button closes it: releases the flag, then wakes the
                    // waiters.
                    override fun onDismiss() {
                        showingFlag.set(false)
                        notifyDismissCallbacks()
                    }
                }
                GetApplistPermissionPopupDialog(context, dismissCallback).show()
            }
        } else {// 普通权限获取弹窗
            // 弹出权限框
            requestPermission(context)
        }
        // Counts every prompt started, whatever the user answers; with the default
        // canDisAllowCount of 1, the first prompt makes the count 1 >= 1, so later calls stop at
        // isDisallowLimitReached.
        incrementDisallowCount()
    }

    // dismiss 回调
    fun addCallback(callback: DismissCallback) {
        callbacks.add(callback)
    }


    private fun reportAuthStatus() {
        val fuCore = FuCore.getCore()
        val isGrant = ContextCompat.checkSelfPermission(
            fuCore.getContext(),
            "android.permission.GET_INSTALLED_APPS"
        ) == PackageManager.PERMISSION_GRANTED
        val map = mapOf(
            "status" to if (isGrant) {
                "on"
            } else {
                "off"
            }
        )

        EventReporter
            .report("applist_auth_status", map)
    }



    /**
     * Calendar months are zero-based and the year is left out, so March 5 yields 25.
     */
    private fun getTodayKey(): String {
        val calender = Calendar.getInstance()
        return (calender.get(Calendar.MONTH).toString()) + (calender.get(Calendar.DAY_OF_MONTH))
    }

    private fun isShownToday(): Boolean {
        val date =
            SysConfigStorage.getInstance().getString("key_last_showed_time", "")
        val today = getTodayKey()
        return date.equals(today)
    }

    private fun isDisallowLimitReached(): Boolean {
        val count = SysConfigStorage.getInstance()
            .getInt("user_dis_allow_get_applist_count", 0)
        return count >= getEntity().canDisAllowCount
    }

    /**
     * -1 means nothing was recorded; only markUserAllowed writes the positive value.
     */
    private fun hasAllowedApplist(): Boolean {
        return SysConfigStorage.getInstance()
            .getInt("user_has_allow_get_applist", -1) > 0
    }

    fun markUserAllowed() {
        SysConfigStorage.getInstance().setInt("user_has_allow_get_applist", 1)
    }


    private fun incrementDisallowCount() {
        val oldTime = SysConfigStorage.getInstance()
            .getInt("user_dis_allow_get_applist_count", 0)
        SysConfigStorage.getInstance()
            .setInt("user_dis_allow_get_applist_count", oldTime + 1);
    }

    /**
     * When abFirst is set, the answer comes from the need_user_allow_get_applist experiment;
     * otherwise it comes from needUserAllow in settings.
     */
    private fun isUserAllowRequired(): Boolean {
        return if (getEntity().abFirst) {
            ExperimentManager.getExperimentValue(
                "need_user_allow_get_applist", Boolean::class.java,
                false, true, true
            )
        } else {
            getEntity().needUserAllow
        }
    }

    /**
     * A grant is also persisted through markUserAllowed, so later calls stop at hasAllowedApplist
     * even if the grant is revoked afterwards.
     */
    private fun hasPermission(context: Context): Boolean {
        val isGranted = ContextCompat.checkSelfPermission(
            context, "android.permission.GET_INSTALLED_APPS"
        ) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            markUserAllowed()
        }
        return isGranted
    }

    /**
     * getPermissionInfo throws NameNotFoundException when the platform does not define the
     * permission; runCatching turns that into false, which selects the custom dialog.
     */
    private fun isPermissionDeclared(context: Context): Boolean {
        return kotlin.runCatching {
            context.packageManager.getPermissionInfo(
                "android.permission.GET_INSTALLED_APPS",
                0
            )
        }.isSuccess
    }

    /**
     * If the permission is already granted, the prompt ends at once without asking.
     */
    private fun requestPermission(context: Context) {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.GET_INSTALLED_APPS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without an Activity no request is made, so showingFlag is cleared and waiters are
            // notified at once.
            if (context is Activity) {
                PermissionHelper.requestPermissions(context, arrayOf("android.permission.GET_INSTALLED_APPS"), object :
                    PermissionCallback {
                    // A grant is persisted before the flag is cleared and the waiters are
                    // released.
                    override fun onPermissionResult(isGrant: Boolean) {
                        if (isGrant) {
                            markUserAllowed()
                        }
                        showingFlag.set(false)
                        notifyDismissCallbacks()
                    }

                    override fun onNeverAskAgain() {
                    }
                })
            } else {
                showingFlag.set(false)
                notifyDismissCallbacks()
            }
        } else {// 已授权
            showingFlag.set(false)
            notifyDismissCallbacks()
        }
    }

    /**
     * Callbacks are posted to the UI thread rather than run inline, then the list is emptied for
     * the next prompt.
     */
    fun notifyDismissCallbacks() {
        callbacks.forEach { c ->
            c?.let {
                Logger.d("GetApplistPermissionHelper", " notifyDismissCallback $it")
                UiThreadUtils.post {
                    it.onDismiss()
                }
            }
        }
        callbacks.clear()
    }

    fun isShowing(): Boolean {
        return showingFlag.get()
    }
}
