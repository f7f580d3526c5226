/*
 * Shows an unlock button for the style carried by the latest ApplyUGCStyleEvent, but only when
 * that style is draft-unlockable and the creator feature is enabled. A tap runs the draft unlock
 * on an IO coroutine behind a cancellable loading dialog, and reports the outcome and cost time.
 * The coroutine then waits on resumeLatch, which onPause creates and onResume or onDestroy
 * releases, so the dialog is dismissed and the result delivered only once the page is back in the
 * foreground. After that it posts UnlockStyleEvent on the main thread and shows a toast on
 * failure. The lifecycle methods run only if this object is added as an observer of a Lifecycle.
 */
package com.draletro.beauty.shootsamecamera.style

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.replicate.StyleResp
import com.lorsavia.lite.creator.draft.CreatorDraft
import com.lorsavia.lite.creator.manager.CreatorFeatureManager
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.UnlockStyleEvent
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.uiwidget.widget.UlikeLoadingDialog
import com.lm.components.log.Logger
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.ClickThrottle
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShootSameUnlockViewHolder(
    private val mContentView: View,
    private val mActivity: Activity,
    private val scope: CoroutineScope
) : LifecycleObserver {

    // 用于页面退后台
    var resumeLatch: CountDownLatch? = null

    /**
     * Last style received from ApplyUGCStyleEvent and read by unlockStyle. It stays null until
     * such an event arrives, and in that case unlockStyle only logs an error.
     */
    var styleItem: StyleResp? = null
    /**
     * Captured from isVipUser on each accepted click, before the unlock starts.
     */
    var isVipAtClick: Boolean = false
    /**
     * The running unlock coroutine. onPause checks whether it is active to decide whether to
     * create a latch, and onDestroy cancels it.
     */
    private var unlockJob: Job? = null
    /**
     * Replaced on every unlockStyle call and dismissed by the coroutine on the main thread after
     * the unlock and latch wait.
     */
    var loadingDialog: Dialog? = null
    /**
     * Looked up once at construction. R.id.ll_unlock must exist in mContentView, because init
     * calls setOnClickListener on the result.
     */
    val llUnlock = mContentView.findViewById<View>(R.id.ll_unlock)
    /**
     * Created on first access, which is inside the IO coroutine of the first unlock.
     */
    val creatorDraft by lazy { CreatorDraft() }


    /**
     * Read fresh from SubscribeManager on every access, so reports made after the unlock use the
     * status at that moment, not isVipAtClick.
     */
    val isVipUser: Boolean
        get() = SubscribeManager.instance.database.userVipInfo.isVipUser

    val isFirstSubscribe: Boolean
        get() = SubscribeManager.instance.database.userVipInfo.isFirstSubscribe

    /**
     *  Apply特效成功的消息回调处理
     */
    private val applyListener: EventListener = object : EventListener {
        // Does its work as a side effect and always returns false. Events that are not
        // ApplyUgcStyleEvent, or that have a null styleResp, leave the button and styleItem
        // unchanged.
        override fun matches(event: BaseEvent?): Boolean {
            if (event != null) {
                val isVip: Boolean = isVipUser
                val styleResp = (event as? ApplyUgcStyleEvent)?.styleResp
                if (styleResp != null) {
                    val creatorPermission = CreatorFeatureManager.isFeatureEnabled()
                    Logger.i(
                        "Draft-ShootSameUnlockViewHolder",
                        "mApplyEffectListener#callbck: isVip = " + isVip
                                + ", unlockable = " + styleResp.draftUnlockable
                                + "， creatorPermission = " + creatorPermission
                    )
                    llUnlock.setVisibility(
                        if (styleResp.draftUnlockable && creatorPermission) View.VISIBLE else View.GONE
                    )
                    // Stored even when the button is hidden.
                    styleItem = styleResp
                }
            }
            return false
        }
    }

    init {
        llUnlock.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Throttling drops rapid repeated taps, so one tap does not start several unlock
                // jobs and dialogs.
                if (ClickThrottle.isFastClick()) {
                    return
                }
                isVipAtClick = isVipUser
                // Passes the current style to FreeTrialDialog through its styleResp property
                // before the unlock starts.
                FreeTrialDialog.styleResp = styleItem
                unlockStyle()
            }
        })
        // The topic string must match the one in onDestroy, or the listener stays subscribed.
        EventBus.getInstance().subscribe("ApplyUGCStyleEvent", applyListener)
    }

    fun unlockStyle() {
        val dlg = styleItem
        if (dlg == null) {
            Logger.e(
                "Draft-ShootSameUnlockViewHolder",
                "unlockStyle: error: styleItem should not be null!"
            )
        }
        // With a null styleItem no dialog or job is created.
        if (dlg != null) {
            Logger.i("Draft-ShootSameUnlockViewHolder", "unlockStyle: start loading...")
            // The onResult lambda captures this variable. It is assigned only after launch, and
            // the dialog is shown only after that assignment, so a user cancel always finds the
            // job.
            var job: Job? = null
            // Shared by the success report and the cancel report to compute cost time in
            // milliseconds.
            val startTime = System.currentTimeMillis()
            loadingDialog = UlikeLoadingDialog(
                mContentView.context,
                R.string.unlock_loading_title,
                onResult = { clickWay: Int ->
                    val clickWayStr: String = if (clickWay == 1) "clickButton" else "backPress"
                    Logger.i(
                        "Draft-ShootSameUnlockViewHolder",
                        "unlockStyle: cancel by $clickWayStr, cancel unlock job."
                    )
                    job?.cancel(CancellationException("user cancel, clickWay = $clickWayStr"))
                    ShootSameCameraConstants.reportModifyLooks(
                        dlg,
                        isVipUser,
                        isFirstSubscribe,
                        false,
                        System.currentTimeMillis() - startTime,
                        null,
                        -10
                    )
                }, dismissOnBack = true
            )
            // All the blocking work runs on IO: the unlock call and the latch wait, which can
            // block this thread until the page resumes.
            unlockJob = scope.launch(Dispatchers.IO) {
                val styleId = StyleIdHelper.getStyleId(dlg).toString()
                val effect = EffectDataManager.getEffectById(styleId)
                // If no effect is found for the style ID, an empty path is passed to unlock.
                val unzipPath = effect?.unzipPath ?: ""
                val draftId = ShootSameCameraConstants.getDraftId()
                val draftName = ShootSameCameraConstants.getDraftName()
                val result = creatorDraft.unlock(dlg, draftId, draftName, unzipPath)
                val costTime = System.currentTimeMillis() - startTime
                // The error fields are filled only on failure. On success both reports carry null.
                val errorCode = if (result.success) null else result.errorType
                val errorMsg = if (result.success) null else result.errorMessage
                ShootSameCameraConstants.reportModifyLooks(
                    dlg,
                    isVipUser,
                    isFirstSubscribe,
                    result.success,
                    costTime,
                    reqFailReason = errorCode,
                    detailReason = errorMsg
                )
                Logger.i(
                    "Draft-ShootSameUnlockViewHolder",
                    "unlockStyle: end loading...  costTime = " + costTime + " ms, result = " + result
                            + ", needAwait = " + (resumeLatch == null || resumeLatch!!.count != 0L)
                )
                // 页面在后台时等待回到前台再继续
                resumeLatch?.await()
                // Cleared after the wait so that the next onPause, if a job is active, creates a
                // fresh latch.
                resumeLatch = null
                Logger.i("Draft-ShootSameUnlockViewHolder", "unlockStyle, await finish.")
                // The switch to Main checks for cancellation. If the user cancelled through the
                // dialog, the dismiss, the event and the toast are skipped here.
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    EventBus.getInstance().post(
                        UnlockStyleEvent(
                            result.success,
                            result.result?.creatorStyle,
                            result.result?.extras
                        )
                    )
                    // Maps the error type to a message. For example, errorType -7 shows the
                    // download message, and a code not listed, such as -2, falls to
                    // unlock_fail_other.
                    if (!result.success) {
                        val errorMessageId: Int
                        // 错误类型对应的提示文案
                        errorMessageId = when (result.errorType) {
                            -1 -> R.string.unlock_fail_net
                            -7 -> R.string.unlock_fail_effect_download
                            -11 -> R.string.unlock_fail_disk
                            -6 -> R.string.unlock_fail_effect_offline
                            -3 -> R.string.unlock_fail_version
                            else -> R.string.unlock_fail_other
                        }
                        ToastHelper.show(errorMessageId)
                    }
                }
            }
            job = unlockJob
            // The dialog is shown after the job is launched and assigned, and it is dismissed
            // later on the main thread.
            loadingDialog?.show()
        }
    }


    /**
     * Besides cancelling, counting down the latch releases a coroutine that may be blocked in
     * await on an IO thread.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getInstance().unsubscribe("ApplyUGCStyleEvent", applyListener)
        unlockJob?.cancel()
        resumeLatch?.countDown()
    }

    /**
     * 使用 Lifecycle Observer
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.i("Draft-ShootSameUnlockViewHolder", "onPause,  JobActive = " + unlockJob?.isActive)
        // A latch is created only while an unlock is still running. A pause after the unlock
        // finishes leaves the coroutine free to deliver its result at once.
        if ((unlockJob != null) &&
            (unlockJob != null && unlockJob!!.isActive)
        ) {
            resumeLatch = CountDownLatch(1)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.i(
            "Draft-ShootSameUnlockViewHolder",
            "onResume, LatchCount = " + resumeLatch?.count
        )
        // Releases the waiting coroutine. The latch stays at count 0 until the coroutine clears
        // it, so any later await returns immediately.
        if (resumeLatch != null) {
            resumeLatch!!.countDown()
        }
    }

    companion object
}
