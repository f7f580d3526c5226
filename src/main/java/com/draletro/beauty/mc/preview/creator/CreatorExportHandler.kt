/*
 * Saves a creator style draft. export launches a main-thread coroutine that asks for a name if the
 * draft needs one and shows a loading dialog. It then suspends until the draft is deleted, awaited
 * from a running export, or read back from storage, and finally logs the result, closes the dialog
 * and hands the result to the caller. Dialog dismissal, task callbacks and worker-posted actions
 * each resume the suspended coroutine through small continuation wrappers. exportForCallback is a
 * separate path on the IO dispatcher, and both paths share one lazily created loading dialog.
 */
package com.draletro.beauty.mc.preview.creator

import android.content.Context
import android.content.DialogInterface
import com.bytedance.corecamera.camera.basic.toReportValue
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.lite.creator.manager.toStyleProjectEntity
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StylePackageEditStorage
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleDraft
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.draletro.beauty.mc.preview.panel.module.style.custom.ui.CustomNameEditDialog
import com.draletro.beauty.uiwidget.widget.UlikeLoadingDialog
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * mContext hosts the dialogs, mProjectHandler supplies the draft and export task callbacks, and
 * mWorkerHandler runs storage actions outside the coroutine.
 */
class CreatorExportHandler(
    private val mContext: Context,
    val mProjectHandler: StyleProjectHandler,
    private val mWorkerHandler: CreatorWorkHandler
) {

    companion object {
        private const val TAG = "Creator-StyleExportHandler"
    }

    // 编辑作品需要保存的存储
    val styleEditStorage: StylePackageEditStorage
        get() = FuCore.getCore().stylePackageEditStorage

    // Loading Dialog
    private var loadingDialog: UlikeLoadingDialog? = null

    /**
     * Dismisses only when the dialog exists and is showing, and keeps the instance so
     * showLoadingDialog can reuse it.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Logs only a non-null result but dismisses the loading dialog in every case, so a null result
     * still ends the loading state of export.
     */
    fun logExportResult(result: StyleEffect?) {
        result?.let {
            Logger.i(
                TAG,
                "onExportAfter: \n " +
                        "isSuccess = ${result.exportSuccess}\n " +
                        "localResourceId = ${result.localResourceId}\n " +
                        "projectPath = ${result.draftPath}\n " +
                        "packagePath = ${result.exportStylePath}\n " +
                        "costTime = ${result.exportCostTime}ms, " +
                        "size = ${result.packageSize}kb\n " +
                        "displayName = ${result.displayName}, " +
                        "isEdit = ${result.isConfigChange}"
            )
        }
        dismissLoadingDialog()
    }

    /**
     * Suspends until the rename dialog is dismissed in any way, whether or not its callback
     * delivered a new name to updatePackageInfo.
     */
    private suspend fun showRenameDialog(name: String) = suspendCoroutine<Unit> {
        val customNameEditDlg = CustomNameEditDialog(mContext, name, true) { newName ->
            mProjectHandler.updatePackageInfo(name = newName)
        }
        // Touching outside cannot close the dialog, so it is dismissed only through the dialog's
        // own controls.
        customNameEditDlg.setCanceledOnTouchOutside(false)
        customNameEditDlg.setOnDismissListener(DismissResumeListener(it))
        customNameEditDlg.show()
    }

    /**
     * Must run on the main dispatcher because it shows dialogs. A rename also marks the package as
     * edited, and the loading dialog is shown whether or not a rename happened.
     */
    private suspend fun ensureNamed() {
        val draft = mProjectHandler.getStyleParam()
        if (draft.needSyncDisplayName) {
            showRenameDialog(draft.displayName)
            mProjectHandler.updatePackageInfo(isEdit = true)
        }
        showLoadingDialog(null)
    }

    /**
     * Resumes in one of three ways. An empty draft is deleted, an export that has a package name
     * but has not succeeded is awaited through the handler's task callback, and otherwise the
     * stored package is read back on the worker.
     */
    private suspend fun exportPackage(): StyleEffect? = suspendCoroutine {
        val draft = mProjectHandler.getStyleParam()
        val layers = mProjectHandler.getDraftReader().getLayerList()
        // With zero layers and no music, the result carries only localResourceId and operate = 2.
        // It is resumed at once while the deletion runs on the worker.
        if (layers.isEmpty() && !draft.hasMusic) {
            mWorkerHandler.post(DeleteStyleAction(draft))
            it.resume(StyleEffect(localResourceId = draft.localResourceId, operate = 2))
        } else if (!draft.exportSuccess && draft.packageName.isNotEmpty()) {
            mProjectHandler.addTaskCallback(ExportResultCallback(it))
        } else {
            mWorkerHandler.post(QueryExportResultAction(draft, it))
        }
    }

    /**
     * Naming must finish before exportPackage reads the draft. exportFinish runs on the main
     * thread after the dialog has been dismissed.
     */
    fun export(exportFinish: (StyleEffect?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            Logger.d(TAG, ">>>>>>>>>>> export start >>>>>>>>>>>")
            // 检测是否命名
            ensureNamed()
            // 保存
            val result = exportPackage()
            // 日志
            logExportResult(result)
            // 回调
            Logger.d(TAG, "<<<<<<<<<<< export finish <<<<<<<<<<<")
            exportFinish(result)
        }
    }

    /**
     * Creates the dialog only once, so a callback passed on a later call is not applied.
     */
    fun showLoadingDialog(callback: ((Int) -> Unit)?) {
        if (null == loadingDialog) {
            loadingDialog =
                UlikeLoadingDialog(mContext, R.string.str_save_loading, false, callback)
        }
        loadingDialog?.show()
    }

    /**
     * Does no naming check and takes its handler from the camera-scene engine rather than
     * mProjectHandler. callback is invoked from the IO coroutine or from the task callback, and is
     * not posted to the UI thread.
     */
    fun exportForCallback(callback: (StyleEffect?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // 添加loading
            UiThreadUtils.post {
                showLoadingDialog(null)
            }

            // The cast to CameraStyleEngine throws ClassCastException if the service is of another
            // type.
            val engine = StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE)
            // With no current project handler the caller gets null on this IO thread, and the
            // loading dialog posted above is dismissed.
            val handler = (engine as CameraStyleEngine).getStyleProjectHandler() ?: run {
                UiThreadUtils.post {
                    dismissLoadingDialog()
                }
                callback(null)
                return@launch
            }
            // An export that has already succeeded replies at once with the handler's current
            // effect.
            if (handler.getStyleParam().exportSuccess) {
                // 已经发布过了，就直接执行回调
                UiThreadUtils.post {
                    dismissLoadingDialog()
                }
                callback(handler.getStyleEffect())
            } else {
                // 等待发布
                (StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine)
                    .getStyleProjectHandler()
                    ?.addTaskCallback(object : Callback<StyleEffect> {
                        // On completion it notifies CreatorEffectManager, dismisses the dialog and
                        // replies with the handler's current effect rather than the effect passed
                        // in.
                        override fun onResult(effect: StyleEffect?) {
                            // 发保存通知
                            CreatorEffectManager.notifyExported()
                            UiThreadUtils.post {
                                dismissLoadingDialog()
                            }
                            // 回调
                            callback(handler.getStyleEffect())
                        }
                    })
            }
        }
    }

    /**
     * Each dismissal resumes the rename coroutine, which lets ensureNamed continue.
     */
    private class DismissResumeListener(private val continuation: Continuation<Unit>) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) {
            continuation.resume(Unit)
        }
    }

    /**
     * Connects the project handler's task callback to the suspended exportPackage coroutine by
     * resuming it with the export's effect.
     */
    class ExportResultCallback(val continuation: Continuation<StyleEffect?>) :
        Callback<StyleEffect> {
        override fun onResult(effect: StyleEffect?) {
            continuation.resume(effect)
        }
    }

    /**
     * Runs on the worker handler. A missing package resumes with null, and a stored one is
     * converted and given the draft's isConfigChange flag.
     */
    private inner class QueryExportResultAction(
        val draft: StyleDraft,
        val continuation: Continuation<StyleEffect?>
    ) : () -> Unit {
        override fun invoke() {
            val packageInfo = styleEditStorage.queryPackage(draft.packageName)
            val result = packageInfo?.let {
                it.toStyleProjectEntity().also { effect ->
                    effect.isConfigChange = draft.isConfigChange
                }
            }
            continuation.resume(result)
        }
    }

    /**
     * Runs on the worker handler. It deletes the stored package, then reports a non-batch delete
     * event with the current preview ratio.
     */
    private inner class DeleteStyleAction(
        val draft: StyleDraft
    ) : () -> Unit {
        override fun invoke() {
            styleEditStorage.deletePackage(draft.packageName)
            val cameraRatio = CameraSessionManager.getPreviewRadio().toReportValue()
            CreatorReporter.reportEvent(
                cameraRatio,
                false,
                isBatchAction = false,
                action = "delete"
            )
        }
    }
}
