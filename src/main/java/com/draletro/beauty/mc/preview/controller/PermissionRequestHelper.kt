/*
 * Requests the camera, storage and microphone runtime permissions and shows follow-up dialogs when
 * the user refuses them. Each request method checks the current grant, in-flight flags and stored
 * refusal markers before it calls PermissionHelper.requestPermissions. The result callbacks clear
 * the in-flight flags, save a refusal to SysConfigStorage and open a dialog that leads to the app
 * settings. The companion flags are shared by every instance, and each new instance reloads both
 * refusal markers from storage. Dismissing the settings dialog clears the camera and storage
 * in-flight flags, which lets a new request start.
 */
package com.draletro.beauty.mc.preview.controller

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.widget.Toast
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.permission.PermissionUtils
import com.lemon.faceu.common.utils.util.PermissionCallback
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.draletro.beauty.camera.PermissionPopupReporter
import com.draletro.beauty.legal.GetApplistPermissionHelper
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.binding.filter.StorageTipsDialog
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.uiwidget.widget.CameraFailureDialog
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.draletro.beauty.uiwidget.widget.CustomToast
import com.draletro.beauty.uiwidget.widget.PermissionDialog
import com.draletro.beauty.uiwidget.widget.ConfirmPermissionDialog
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger

/**
 * Open, so subclasses can reach the protected dialog helpers showNoPermissionsDialog and
 * showMicPermissionDialog.
 */
open class PermissionRequestHelper {

    /**
     * Set to true when either camera request flow gets its callback. Nothing in this class sets it
     * back to false.
     */
    var cameraPermissionChecked: Boolean = false
    /**
     * Holds the settings dialog for both storage and camera refusals. While it is non-null, a
     * second such dialog cannot open and storage requests stop at isStorageDialogShowing.
     */
    var storageDialog: ConfirmPermissionDialog? = null
    /**
     * A per-instance guard set only by requestCameraPermission and cleared in both of its
     * callbacks. It works alongside the shared cameraRequesting flag.
     */
    var cameraRequestPending: Boolean = false
    /**
     * True from show() until the settings dialog is dismissed. While it is true,
     * checkCameraPermissionIfIdle skips the camera check.
     */
    var storageDialogShowing : Boolean = false
    /**
     * Used only below API 23. It is kept so that a dialog already showing is not stacked with a
     * new one.
     */
    private var legacyCameraDialog: CameraFailureDialog? = null
    /**
     * The API 23+ counterpart of legacyCameraDialog. It is built by createCameraFailDialog.
     */
    private var cameraFailDialog: PermissionDialog? = null
    var micDialogShowing: Boolean = false
    /**
     * Starts true and is cleared once the refusal toast has been shown. True therefore means the
     * toast has not been shown yet, and this is tracked per instance.
     */
    private var toastShown = true


    companion object {
        /**
         * These companion fields are static, so every instance shares them. cameraRejected and
         * storageRejected are overwritten by each instance's init block.
         */
        var cameraRequesting: Boolean = false
        var storageRequesting: Boolean = false
        var cameraRejected: Boolean = false
        private var storageRejected: Boolean = false

        /**
         * Clears only the in-flight flags and leaves the refusal markers unchanged. The settings
         * dialog calls it when it is dismissed.
         */
        fun resetPermissionFlags() {
            cameraRequesting = false
            storageRequesting = false
        }
    }

    init {
        // 从本地存储读取主动点击拒绝过权限状态
        cameraRejected = SysConfigStorage.getInstance().getInt("user_reject_camera_permission", 0) == 1
        // Refusal is stored as 1 and defaults to 0. On a first run, neither permission counts as
        // refused.
        storageRejected = SysConfigStorage.getInstance().getInt("user_reject_storage_permission", 0) == 1
    }

    fun hasCameraPermission(): Boolean {
        // Checks against the application context from FuCore, not against an activity.
        val hasPermission = PermissionHelper.hasPermissions(FuCore.getCore().context, arrayOf(Manifest.permission.CAMERA))
        return hasPermission
    }

    fun hasStoragePermission(): Boolean {
        val hasPermission = PermissionHelper.hasPermissions(FuCore.getCore().context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        return hasPermission
    }

    /** Saving a photo needs storage permission: the name the save paths ask it by. */
    fun hasPermission(): Boolean = hasStoragePermission()

    /** Asks for storage permission before a save; force asks again after a refusal. */
    fun requestPermission(activity: Activity, force: Boolean) = checkStoragePermission(activity, force)

    private fun isStorageDialogShowing(): Boolean {
        // Tests the reference, not isShowing. It stays true until onDismiss clears storageDialog.
        return storageDialog != null
    }

    /**
     * Silent camera check with no toast. It gives up when the permission is granted, when a
     * request is in flight or when a refusal is stored.
     */
    fun checkCameraPermission(activity: Activity) {
        val context = FuCore.getCore().context
        val hasPermission = PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.CAMERA))

        if (hasPermission) {
            return
        }

        if (cameraRequesting) {
            return
        }

        // 如果主动点击拒绝过，不再请求
        if (!hasPermission && cameraRejected) {
            return
        }

        // Set before the request, so repeated calls return at the guard above.
        // onCameraPermissionResult or resetPermissionFlags clears it.
        cameraRequesting = true
        PermissionPopupReporter.showCameraPopup()

        // onPermissionResult reports, updates state and, on denial, schedules the legal dialog.
        // onNeverAskAgain skips both the report and the legal dialog.
        PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionCallback {
            override fun onPermissionResult(granted: Boolean) {
                reportPermissionState(activity)
                onCameraPermissionResult(activity)
                cameraPermissionChecked = true

                if (!granted) {
                    showLegalDialogDelayed(activity)
                }
            }

            override fun onNeverAskAgain() {
                onCameraPermissionResult(activity)
                cameraPermissionChecked = true
            }
        })
    }

    fun checkStoragePermission(activity: Activity, force: Boolean) {
        checkStoragePermissionWithCallback(activity, force, null)
    }

    /**
     * Guards run in this order: in flight, already granted, refused without force, then settings
     * dialog open. On any early return the callback is never invoked. Example: force=false with
     * storageRejected=true returns silently. force=true reaches requestStoragePermission, which
     * shows the settings dialog instead of the system prompt.
     */
    fun checkStoragePermissionWithCallback(
        activity: Activity,
        force: Boolean,
        onPermissionResult: ((Boolean) -> Unit)?
    ) {
        if (storageRequesting) {
            return
        }

        if (hasStoragePermission()) {
            Logger.i("PermissionController", "checkShowAudioPermission: already got storage permission")
            return
        }

        // 如果不是强制请求且之前主动点击拒绝过，不再请求
        if (!force && storageRejected) {
            return
        }

        // 如果正在显示存储权限对话框，不再请求
        if (isStorageDialogShowing()) {
            return
        }

        // Cleared by onStoragePermissionResult, or by resetPermissionFlags when the settings
        // dialog closes. On the settings-dialog path below, it stays true until that dialog is
        // dismissed.
        storageRequesting = true
        requestStoragePermission(activity, onPermissionResult)
    }

    private  fun requestStoragePermission(activity: Activity, onPermissionResult: ((Boolean) -> Unit)?) {
        // 主动拒绝过且仍无权限时，直接引导去设置页
        if (!hasStoragePermission() && storageRejected) {
            showNoPermissionsDialog(activity, activity.resources.getString(R.string.str_open_sdcard_perm_request), "storage", true)
            return
        }

        var storageTipsDialog: StorageTipsDialog? = null

        // The tips dialog is shown only when no refusal is stored and FuCore.isSupported() is
        // false. Both callback branches dismiss it.
        if (!storageRejected && !FuCore.isSupported()) {
            storageTipsDialog = StorageTipsDialog(activity)
            storageTipsDialog?.show()
        }

        storageRequesting = true

        PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback {
            override fun onPermissionResult(granted: Boolean) {
                reportPermissionState(activity)
                onStoragePermissionResult(activity)
                storageTipsDialog?.dismiss()
                onPermissionResult?.invoke(granted)
            }

            override fun onNeverAskAgain() {
                onStoragePermissionResult(activity)
                storageTipsDialog?.dismiss()
                onPermissionResult?.invoke(false)
            }
        })

        // The popup event is reported after requestPermissions has been called.
        PermissionPopupReporter.showStoragePopup("normal")
    }

    /**
     * Derives the refusal from the actual grant, not from the callback's granted value. A later
     * grant clears storageRejected in memory, but the stored marker is only ever written as 1.
     */
    fun onStoragePermissionResult(activity: Activity) {
        storageRequesting = false
        storageRejected = !hasStoragePermission()
        if (storageRejected) {
            showNoPermissionsDialog(activity, activity.resources.getString(R.string.str_open_sdcard_perm_request), "storage", true)
            SysConfigStorage.getInstance().setInt("user_reject_storage_permission", 1)
        }
    }

    /**
     * Shows the same settings dialog as storage, but the default canceledOnTouchOutside=false
     * keeps it open on outside touches. If the storage dialog is already open, no camera dialog
     * appears.
     */
    fun onCameraPermissionResult(activity: Activity) {
        cameraRequesting = false
        cameraRejected = !hasCameraPermission()
        if (cameraRejected) {
            SysConfigStorage.getInstance().setInt("user_reject_camera_permission", 1)
            showNoPermissionsDialog(activity, activity.resources.getString(R.string.str_camera_permission_closed), "camera")
        }
    }

    /**
     * Reports both permissions with the "normal" source whichever one was requested, because both
     * permission popups share this click report.
     */
    fun reportPermissionState(activity: Activity) {
        val cameraPermanentlyDenied = PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.CAMERA)
        val storagePermanentlyDenied = PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionPopupReporter.reportCameraClick(
            PermissionHelper.hasPermissions(activity, arrayOf(Manifest.permission.CAMERA)),
            cameraPermanentlyDenied,
            "normal"
        )
        PermissionPopupReporter.reportStorageClick(
            PermissionHelper.hasPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
            storagePermanentlyDenied,
            "normal"
        )
    }

    fun showLegalDialogDelayed(activity: Activity) {
        // Waits 2000 ms on the UI thread. The destroyed check stops the dialog from attaching to
        // an activity that has already finished.
        UiThreadUtils.postDelayed(2000L) {
            if (!activity.isDestroyed) {
                GetApplistPermissionHelper.showIfNeeded(activity)
            }
        }
    }

    /**
     * Used when the camera fails to open although the permission looks granted. It returns unless
     * PermissionUtils reports state 0 for CAMERA.
     */
    fun showCameraOpenFailedPopup(activity: Activity) {
        Logger.i("PermissionController", " can't open camera but has camera permission! ")
        if (PermissionUtils.checkPermissionState(activity, Manifest.permission.CAMERA) != 0) {
            return
        }

        // Below API 23 it shows a CameraFailureDialog. Otherwise it shows a PermissionDialog and
        // also reports an event.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (legacyCameraDialog?.isShowing == true) {
                return
            }

            legacyCameraDialog = CameraFailureDialog(activity)
            legacyCameraDialog?.show()
        } else {
            if (cameraFailDialog?.isShowing == true) {
                return
            }

            cameraFailDialog = createCameraFailDialog(activity)
            cameraFailDialog?.show()
            EventReporter.reportEventName("show_camera_open_failed_popup", ReportChannel.TOUTIAO)
        }
    }

    /**
     * Cancels and forgets only the dialogs that are showing. A dialog that is not showing keeps
     * its reference, and showCameraOpenFailedPopup replaces it on the next call.
     */
    fun dismissPopups() {
        legacyCameraDialog?.let {
            if (it.isShowing) {
                it.cancel()
                legacyCameraDialog = null
            }
        }

        cameraFailDialog?.let {
            if (it.isShowing) {
                it.cancel()
                cameraFailDialog = null
            }
        }
    }

    /**
     * Only one settings dialog can exist at a time: the first caller wins. Later calls, including
     * those for the other permission, return before reporting the event.
     */
    protected fun showNoPermissionsDialog(activity: Activity, title: String, eventPermission: String, canceledOnTouchOutside: Boolean = false) {
        if (storageDialog != null) {
            return
        }

        storageDialog = ConfirmPermissionDialog(activity)
        storageDialog?.apply {
            setConfirmClickListener(object : android.content.DialogInterface.OnClickListener {
                override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
                    PermissionUtils.openAppSettings(activity)
                    SysConfigStorage.getInstance().setInt(63, 1)
                    this@PermissionRequestHelper.storageDialog?.dismiss()
                }
            })
            setTitleText(title)
            // Consumes the back key, so the dialog does not close on back.
            setOnKeyListener(DialogBackKeyListener)
            setOnDismissListener(object : android.content.DialogInterface.OnDismissListener {
                // Runs on every close path, whether from the confirm button or an outside touch.
                // It releases the dialog and clears the in-flight flags so that requests can run
                // again.
                override fun onDismiss(di: android.content.DialogInterface?) {
                    storageDialogShowing = false
                    storageDialog = null
                    resetPermissionFlags()
                }
            })
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setConfirmText(activity.getString(R.string.str_open_mic_perm))
            show()
            // Set after show(), and cleared only by the dismiss listener above.
            storageDialogShowing = true
        }

        val params = hashMapOf("permission" to eventPermission)
        EventReporter.reportMapEvent("show_target_own_popup", params, ReportChannel.TOUTIAO)
    }

    /**
     * User-driven camera request, where force skips the refusal toast. Example: force=false,
     * cameraRejected=true and no permission. The first call shows a centered long toast, and later
     * calls on this instance return silently.
     */
    fun requestCameraPermission(activity: Activity, force: Boolean) {
        if (cameraRequesting) {
            return
        }

        // 非强制请求且主动拒绝过时，只提示一次
        if (!force && !hasCameraPermission() && cameraRejected) {
            if (toastShown) {
                toastShown = false
                val toast = CustomToast.makeText(activity, activity.getString(R.string.open_camera_permission_toast), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            return
        }

        // Both cameraRequestPending and cameraRequesting are set here. Both callbacks clear them
        // together.
        if (!PermissionHelper.hasPermissions(activity, arrayOf(Manifest.permission.CAMERA)) && !cameraRequestPending) {
            cameraRequestPending = true
            PermissionPopupReporter.showCameraPopup()
            cameraRequesting = true
            PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionCallback {
                override fun onPermissionResult(granted: Boolean) {
                    // Queried only on denial. A grant is always reported as not permanently
                    // denied.
                    val permanentlyDenied: Boolean
                    if (!granted) {
                        cameraRejected = true
                        SysConfigStorage.getInstance().setInt("user_reject_camera_permission", 1)
                        permanentlyDenied = PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.CAMERA)
                        // Skipped silently if the storage dialog is already open. The legal dialog
                        // is still scheduled.
                        showNoPermissionsDialog(activity, activity.resources.getString(R.string.str_camera_permission_closed), "camera")
                        showLegalDialogDelayed(activity)
                    } else {
                        permanentlyDenied = false
                    }
                    PermissionPopupReporter.reportCameraClick(granted, permanentlyDenied, "normal")
                    cameraPermissionChecked = true
                    cameraRequestPending = false
                    cameraRequesting = false
                }

                // Clears the flags and stores the refusal, but shows no dialog and sends no click
                // report.
                override fun onNeverAskAgain() {
                    cameraPermissionChecked = true
                    cameraRequestPending = false
                    cameraRequesting = false
                    cameraRejected = true
                    SysConfigStorage.getInstance().setInt("user_reject_camera_permission", 1)
                }
            })
            return
        }

        Logger.i("PermissionController", "requestCameraPermission: already got camera permission")
    }

    /**
     * Returns false only when skipRequest is true. It returns true even when the check is skipped
     * because the storage dialog is showing.
     */
    fun checkCameraPermissionIfIdle(activity: Activity, skipRequest: Boolean): Boolean {
        if (skipRequest) {
            return false
        }

        if (!storageDialogShowing) {
            checkCameraPermission(activity)
        }
        return true
    }

    /**
     * Has no in-flight guard, unlike the camera and storage flows. Repeated calls can each start a
     * request.
     */
    fun requestAudioPermission(activity: Activity) {
        val context = FuCore.getCore().context
        val hasPermission = PermissionHelper.hasPermissions(
            context,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )

        if (hasPermission) {
            Logger.i("PermissionController", "checkShowAudioPermission: already got audio permission")
            return
        }

        // 检查是否永久拒绝
        val shouldShowDialog = SysConfigStorage.getInstance().getInt("permission_never_show_record_audio", 0)
        if (shouldShowDialog != 0) {
            showMicPermissionDialog(activity)
            return
        }

        PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionCallback {
            override fun onPermissionResult(granted: Boolean) {
                var dialogShown = false
                if (!granted) {
                    // A permanent denial is the only case that writes the marker. An ordinary
                    // denial is reported with dialogShown=false.
                    if (PermissionHelper.isPermanentlyDenied(activity, Manifest.permission.RECORD_AUDIO)) {
                        SysConfigStorage.getInstance().setInt("permission_never_show_record_audio", 1)
                        showMicPermissionDialog(activity)
                        dialogShown = true
                    }
                }

                PermissionPopupReporter.reportMicClick(granted, dialogShown, "normal")
            }

            override fun onNeverAskAgain() {
                PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), this)
            }
        })

        // The popup event is reported after requestPermissions has been called.
        PermissionPopupReporter.showMicPopup()
    }

    /**
     * The dialog is not kept by reference, so micDialogShowing is the only guard against
     * duplicates. The confirm, cancel, dismiss and cancel-event listeners all clear it.
     */
    protected fun showMicPermissionDialog(activity: Activity) {
        if (micDialogShowing) {
            return
        }

        ConfirmDialog(activity).apply {
            setConfirmClickListener(object : android.content.DialogInterface.OnClickListener {
                override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
                    PermissionUtils.openAppSettings(activity)
                    micDialogShowing = false
                    dialog?.dismiss()
                }
            })
            setCancelClickListener(android.content.DialogInterface.OnClickListener { di, _ ->
                micDialogShowing = false
                di?.dismiss()
            })
            setOnDismissListener(android.content.DialogInterface.OnDismissListener { di ->
                micDialogShowing = false
            })
            setOnCancelListener(android.content.DialogInterface.OnCancelListener { di ->
                micDialogShowing = false
            })
            setTitleText(activity.getString(R.string.str_mic_permission_closed))
            setContent(activity.getString(R.string.str_open_mic_perm_request))
            setCancelText(activity.getString(R.string.str_cancel))
            setConfirmText(activity.getString(R.string.str_open_mic_perm))
            show()
            micDialogShowing = true
        }

        val params = hashMapOf("permission" to "mic")
        EventReporter.reportMapEvent("show_target_own_popup", params, ReportChannel.TOUTIAO)
    }

    /**
     * Outside touches are disabled and the back key is consumed. No confirm listener is attached
     * here.
     */
    private fun createCameraFailDialog(activity: Activity): PermissionDialog {
        val dialog = PermissionDialog(activity)
        dialog.setTitleText(activity.getString(R.string.str_camera_locked))
        dialog.setOnKeyListener(CameraBackKeyListener)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setConfirmText(activity.getString(R.string.str_camera_open_fail))
        return dialog
    }

    /**
     * Returning true for KEYCODE_BACK consumes it, so back cannot cancel the dialog. Other keys
     * get the default handling.
     */
    private object DialogBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Behaves the same as DialogBackKeyListener. It is attached only to the camera failure dialog.
     */
    private object CameraBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
