/*
 * Routes bridge calls from an H5 WebView to native work, deep links or the host page through one
 * shared instance. dispatch maps each code to a ShareTask, loads the JSON data into it and starts
 * it, unless currentTask already matches it. Tasks it starts are kept in tasks and tracked as
 * currentTask. Tasks report back through taskListener, which forwards allowed results to the page
 * or the host and drops finished tasks. setCallback wires in the host, and detach cancels
 * everything and releases it.
 */
package com.draletro.beauty.webjs

import android.app.Activity
import android.net.Uri
import com.bytedance.sdk.bridge.core.c_2
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.share.ShareView
import com.draletro.beauty.webjs.context.BridgeResult
import com.draletro.beauty.webjs.task.ActionTask
import com.draletro.beauty.webjs.task.AppIsInstalledTask
import com.draletro.beauty.webjs.task.DeviceInfoTask
import com.draletro.beauty.webjs.task.DownloadAppTask
import com.draletro.beauty.webjs.task.DummySettingTask
import com.draletro.beauty.webjs.task.GetAppInfoTask
import com.draletro.beauty.webjs.task.LaunchAppTask
import com.draletro.beauty.webjs.task.MenuShareTask
import com.draletro.beauty.webjs.task.NetFetchTask
import com.draletro.beauty.webjs.task.NetworkTypeTask
import com.draletro.beauty.webjs.task.QueryPrivacyStatusTask
import com.draletro.beauty.webjs.task.ReportLogTask
import com.draletro.beauty.webjs.task.SavePicTask
import com.draletro.beauty.webjs.task.SettingTask
import com.draletro.beauty.webjs.task.SetPageTitleTask
import com.draletro.beauty.webjs.task.ShareManager
import com.draletro.beauty.webjs.task.ShareTask
import com.draletro.beauty.webjs.task.ImageShareTask
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Vector

/**
 * jsbridge 间通信的中间者
 */
class JsTaskDispatcher {
    /**
     * Holds every task started by dispatch or startShare until it finishes, is cancelled or is
     * cleared by detach.
     */
    private val tasks = Vector<ShareTask>()
    /**
     * The most recently started task. dispatch compares new tasks against it to skip starting a
     * matching one again.
     */
    var currentTask: ShareTask? = null

    /**
     * Host callback set by setCallback and nulled by detach. Every call goes through ?., so events
     * are silently dropped while it is null.
     */
    private var callback: ((code: String, data: JSONObject, eventParams: String) -> Unit)? = null
    /**
     * Supplies the title view for SetPageTitleTask and the share view for ImageShareTask. When it
     * is null those tasks get null views.
     */
    private var shareViewHolder: ShareUi? = null

    private val taskListener = object : ShareTask.Callback {
        override fun onShareFinished(
            success: Boolean,
            self: ShareTask
        ) {
            removeTask(self)
            // currentTask is cleared only when the finished task matches it, so a newer task
            // started meanwhile stays current.
            if (self.isDuplicate(currentTask)) {
                currentTask = null
            }
        }

        override fun respond(
            keyCode: String,
            jsonResult: JSONObject,
            callbackFunc: BridgeResult
        ) {
            // only these codes report their result back to the page
            if (keyCode !in arrayOf(
                    "setPageTitle", "app.launchApp", "LMGetInfo", "getNetwork", "downloadApp",
                    "LMMenuShare", "app.getInfo", "app.isAppInstalled", "launchApp",
                    "queryPrivacyStatus", "fetch", "app.share", "app.getAppInfo", "isAppInstalled",
                    "LMShare", "app.downloadApp", "updatePrivacyStatus", "app.setShareInfo")) {
                return
            }
            // A callback id takes priority and travels to the host as eventParams; for example,
            // "fetch" with id X becomes callback("fetch", jsonResult, X). Without an id, the
            // bridge context is answered directly.
            if (callbackFunc.hasCallbackId()) {
                callback?.invoke(
                    keyCode,
                    jsonResult,
                    callbackFunc.getCallbackId()!!
                )
            } else if (callbackFunc.hasContext()) {
                // A failure in the conversion or the context callback is only logged, so the page
                // then gets no reply.
                try {
                    val result = c_2.a(jsonResult)
                    callbackFunc.getContext()?.callback(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d("cameraMain", "msg is $e")
                }
            }
        }
    }

    companion object {
        /**
         * The holder object is initialised on first access, so one instance is created lazily and
         * shared by all callers.
         */
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * 判断是否是当前执行的任务
     */
    private fun isCurrentTask(task: ShareTask) = currentTask?.isDuplicate(task) ?: false

    /**
     * No duplicate check is made here; callers decide whether a task should be added.
     */
    private fun addTask(task: ShareTask) {
        tasks.add(task)
    }

    fun removeTask(task: ShareTask?) {
        tasks.remove(task)
    }

    /**
     * Returns true only when deepLink is missing or empty. Otherwise it returns false, including
     * after an exception. dispatch ignores the result.
     */
    private fun openDeepLink(
        data: JSONObject,
        router_target: String?,
        router_extra: String?
    ): Boolean {
        try {
            val deepLink = data.optString("deepLink").takeIf { it.isNotEmpty() } ?: return true
            val uri = Uri.parse(deepLink)
            val router = DeepLinkRouter.router
            // The request is tagged with the source "h5_deeplink" and carries the optional router
            // target and extra.
            router.dispatch(router.createRequestWithFrom(uri, "h5_deeplink", router_target, router_extra), null, null, null)
        } catch (e: JSONException) {
            ErrorLogger.reportException(e)
        }
        return false
    }

    /**
     * Unlike dispatch, this always replaces currentTask without the matching check and loads no
     * page data.
     */
    fun startShare(activity: Activity, shareItemsLayout: ShareView) {
        val shareManager = ShareManager.getInstance()
        val callback = shareManager.callback
        val menuTask =
            MenuShareTask(activity, shareItemsLayout, taskListener, callback)
        menuTask.loadShareData(null)
        currentTask = menuTask
        addTask(menuTask)
        menuTask.execute()
    }

    /**
     * h5 webview和native交互
     * @param code js传入的bridge的code值
     * @param data js传入的bridge的data json数据
     * @param callbackFunc webview回调js
     */
    fun dispatch(
        code: String,
        data: JSONObject,
        activity: Activity? = null,
        callbackFunc: BridgeResult? = null,
        router_target: String? = null,
        router_extra: String? = null
    ) {
        Logger.i("JsTaskDispatcher", "code $code,dataStr $data,callbackFunc $callbackFunc")
        var task: ShareTask? = null
        // Codes with no branch, and the empty LMCamera and media.camera branches, leave task null,
        // so nothing starts.
        when (code) {
            "setPageTitle", "view.setTitle" -> {
                task = SetPageTitleTask(activity, taskListener, shareViewHolder?.getTitleView(), callbackFunc)
            }
            "LMCamera" -> {

            }
            "media.camera" -> {
            }
            "LMGetInfo", "app.getInfo" -> {
                task = DeviceInfoTask(activity, taskListener, callbackFunc)
            }
            "LMReportLog" -> {
                task = ActionTask(activity, taskListener)
            }
            "fetch" -> {
                task = NetFetchTask(activity, taskListener, callbackFunc)
            }
            "LMShare", "app.share" -> {
                task =
                    ImageShareTask(activity, shareViewHolder?.getShareView(), taskListener, callbackFunc)

            }
            "isAppInstalled", "app.isAppInstalled" -> {
                task = AppIsInstalledTask(activity, taskListener, callbackFunc)
            }
            "downloadApp", "app.downloadApp" -> {
                task = DownloadAppTask(activity, taskListener, callbackFunc)
            }
            "LMMenuShare", "app.setShareInfo" -> {
                // Share info goes straight to ShareManager; no task is created or tracked.
                ShareManager.getInstance().parseShareData(data.toString(), callbackFunc)
            }
            "app.launchApp", "launchApp" -> {
                task = LaunchAppTask(activity, taskListener, callbackFunc)
            }
            "app.getAppInfo" -> {
                task = GetAppInfoTask(activity, taskListener, callbackFunc)
            }
            "LMJumpToBrowser",
            "LMToggleMenuShare", "sendLogV3", "closeWebView",
            "app.toggleMenuShare", "view.close" -> {
                // Pure UI events are forwarded to the host without a callback id, and nothing is
                // started natively.
                callback?.invoke(code, data, "")
            }
            "view.open", "LMJumpToDeepLink" -> {
                // Runs synchronously and creates no task.
                openDeepLink(data, router_target, router_extra)
            }
            "app.save", "LMSave" -> {
                task = SavePicTask(activity, taskListener)
            }
            "getNetwork" -> {
                task = NetworkTypeTask(activity, taskListener, callbackFunc)
            }
            "app.reportLog" -> {
                task = ReportLogTask(activity, taskListener)
            }
            "openLogin" -> {
                task = SettingTask(activity, taskListener, callbackFunc)
            }
            "queryPrivacyStatus" -> {
                task = QueryPrivacyStatusTask(activity, taskListener, callbackFunc)
            }
            "updatePrivacyStatus" -> {
                task = DummySettingTask(activity, taskListener, callbackFunc)
            }
        }
        // Data is loaded before the matching check, so a repeated call builds and loads a task
        // that is then dropped. For example, a second "fetch" that matches the current task is
        // neither added nor executed.
        task?.run {
            loadShareData(data.toString())
            if (!isCurrentTask(this)) {
                currentTask = this
                addTask(this)
                execute()
            }
        }
    }

    private object SingletonHolder {
        val instance = JsTaskDispatcher()
    }

    /**
     * Must be called before bridge events can reach the host or use its views.
     */
    fun setCallback(
        callback: ((code: String, data: JSONObject, eventParams: String) -> Unit),
        shareViewHolder: ShareUi?) {
        this.callback = callback
        this.shareViewHolder = shareViewHolder
    }

    fun cancelCurrentTask() {
        // Cancels first, then forgets the task, so a later finish callback only removes something
        // already gone.
        currentTask?.cancelTask()
        currentTask?.run { removeTask(this) }
        currentTask = null
    }

    /**
     * 接触对主界面的持有引用
     */
    fun detach() {
        this.callback = null
        this.shareViewHolder = null
        // Every tracked task is cancelled before the list is emptied. After this, host events and
        // views stay null until setCallback is called again.
        tasks.forEach {
            it.cancelTask()
        }
        currentTask = null
        tasks.clear()
    }
}
