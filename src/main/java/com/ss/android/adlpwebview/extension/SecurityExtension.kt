/*
 * Handles geolocation prompts and SSL errors for the hosted page. A geolocation prompt may ask for
 * location permissions when either one is denied, and it also shows an allow or deny dialog. The
 * dialog's button, or its closing, is reported to the WebView's callback. Only the latest dialog
 * is tracked, through a weak reference, and it is dismissed when a new prompt arrives, when the
 * WebView hides the prompt, or on release. SSL errors go to SslErrorHelper together with the ad id
 * and the current url.
 */
package com.ss.android.adlpwebview.extension

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.lorsavia.liteinternational.R
import com.ss.android.adlpwebview.AdLpExtension
import com.ss.android.adlpwebview.ssl.SslErrorHelper
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import com.ss.android.adwebview.base.api.DialogFactory
import com.ss.android.adwebview.base.api.PermissionRequester
import java.lang.ref.WeakReference

/**
 * 安全相关扩展
 */
class SecurityExtension : AdLpExtension() {
    companion object {
        const val KEY = "adlp.ext.sec"
    }

    /**
     * Weak, so this extension does not keep a dialog alive; it can read null once the dialog is
     * gone.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    override fun getKey(): String {
        return KEY
    }

    override fun onRelease() {
        super.onRelease()
        dialogRef?.get()?.dismiss()
        dialogRef?.clear()
    }

    /**
     * Dismissing here fires GeoDismissListener, which answers the WebView's callback with a
     * denial.
     */
    override fun onGeolocationPermissionsHidePrompt() {
        dialogRef?.get()?.dismiss()
        dialogRef?.clear()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        val context = host?.context
        // A null or empty origin, a null callback, a finishing host or a null context means no
        // dialog appears and no answer is given.
        if (origin != null && origin.isNotEmpty() && callback != null) {
            if (host?.isFinishing == false && context != null) {

                //获取地理位置权限处理
                val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                var requestPermissions = false
                // One denied permission, fine or coarse, is enough to request both; the loop stops
                // at the first denied one.
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions = true
                        break
                    }
                }
                if (requestPermissions) {
                    // Requesting needs an Activity context and a configured requester; when either
                    // is missing this step is skipped and the dialog still appears.
                    val activity = context as? Activity
                    if (activity != null) {
                        AdWebViewBaseGlobalInfo.getPermissionRequester()?.apply {
                            requestPermissions(
                                activity,
                                permissions,
                                GeoPermissionCallback(permissions, callback, origin)
                            )
                        }
                    }
                }
                // show Geo Permission
                dialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
                // Any earlier dialog that was still showing has just been dismissed, which lets
                // its own dismiss listener answer its callback. The origin is formatted into the
                // message text.
                val dialog = AdWebViewBaseGlobalInfo.getDialogFactory().createDialog(
                    context,
                    context.getString(R.string.adlp_geo_dlg_title),
                    context.getString(R.string.adlp_geo_dlg_message, origin),
                    context.getString(R.string.adlp_geo_dlg_allow),
                    context.getString(R.string.adlp_geo_dlg_disallow),
                    GeoPromptCallback(callback, origin)
                )
                // Closing the dialog in any other way counts as a denial; the allow button removes
                // this listener before it dismisses.
                dialog?.setOnDismissListener(GeoDismissListener(callback, origin))
                dialog?.show()
                // Stored after show, so that release, a hide call or the next prompt can dismiss
                // this dialog.
                dialogRef = WeakReference(dialog)
            }
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // A missing host or view model gives ad id 0, and a WebView with no url gives an empty
        // string.
        var adId: Long = host?.viewModel?.adId ?: 0
        var url = view?.url ?: ""
        SslErrorHelper.handleSslError(view, handler, error, adId, url)
    }

    class GeoPermissionCallback(
        private val permissions: Array<String>,
        private val callback: GeolocationPermissions.Callback,
        private val origin: String
    ) : PermissionRequester.PermissionCallback

    /**
     * The allow button grants and retains the permission for the origin, while the deny button
     * refuses without retaining it.
     */
    class GeoPromptCallback(private val callback: GeolocationPermissions.Callback, private val origin: String) :
        DialogFactory.DialogCallback {
        override fun onPositive(dialog: DialogInterface?) {
            AdWebViewBaseGlobalInfo.getLogger().v("SecurityExtension", "geo permission granted")
            callback.invoke(origin, true, true)
            // The dismiss listener is removed first so the answer given here is the only one.
            (dialog as? Dialog)?.setOnDismissListener(null)
            dialog?.dismiss()
        }

        override fun onNegative(dialog: DialogInterface?) {
            AdWebViewBaseGlobalInfo.getLogger().v("SecurityExtension", "geo permission denied")
            callback.invoke(origin, false, false)
            dialog?.dismiss()
        }

    }

    /**
     * Reports a denial, not retained, whenever the dialog closes while this listener is still
     * attached.
     */
    private class GeoDismissListener(private val callback: GeolocationPermissions.Callback, private val origin: String) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            AdWebViewBaseGlobalInfo.getLogger().v("SecurityExtension", "geo permission denied[dismiss]")
            callback.invoke(origin, false, false)
        }
    }
}
