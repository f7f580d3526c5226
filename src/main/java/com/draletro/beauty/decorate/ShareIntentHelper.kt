@file:JvmName("ShareIntentHelper")

package com.draletro.beauty.decorate

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import androidx.core.content.FileProvider
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import com.draletro.beauty.share.ShareType
import java.io.File

private const val WECHAT_PACKAGE = "com.tencent.mm"
private const val QQ_PACKAGE = "com.tencent.mobileqq"
private const val QZONE_PACKAGE = "com.qzone"

/**
 * file is a filesystem path. On API 24 and up it must lie under a path that the named FileProvider
 * authority exposes, or getUriForFile throws.
 */
fun createShareIntent(type: ShareType, file: String): Intent {
    enableFileUriExposure()
    // Share types other than the four listed get a component with blank package and class names.
    val componentName = when (type) {
        ShareType.SHARE_TYPE_TECENTQQ ->
            ComponentName(
                QQ_PACKAGE,
                "com.tencent.mobileqq.activity.JumpActivity"
            )
        ShareType.SHARE_TYPE_WECHAT ->
            ComponentName(
                WECHAT_PACKAGE,
                "com.tencent.mm.ui.tools.ShareImgUI"
            )
        ShareType.SHARE_TYPE_WECHATTIMELINE ->
            ComponentName(
                WECHAT_PACKAGE,
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"
            )
        ShareType.SHARE_TYPE_QZONE ->
            ComponentName(
                QZONE_PACKAGE,
                "com.qzonex.module.maxvideo.activity.QzonePublishVideoActivity"
            )
        else -> ComponentName("", "")
    }

    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            FuCore.getCore().context,
            "com.lorsavia.lite.provider",
            File(file)
        )
    } else {
        Uri.fromFile(File(file))
    }

    val intent = Intent()
    intent.component = componentName
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.type = "video/*"

    return Intent.createChooser(
        intent,
        FuCore.getCore().context
            .getString(R.string.str_share_video)
    )
}

/**
 * Runs on every createShareIntent call, so the VM policy is replaced each time an intent is built.
 */
private fun enableFileUriExposure() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        // the policy is built before any detection is added, so an empty VM policy is installed
        StrictMode.VmPolicy.Builder().also {
            StrictMode.setVmPolicy(it.build())
            it.detectFileUriExposure()
        }
    }
}

fun isPackageInstalled(context: Context, packageName: String): Boolean {
    // getPackageInfo throws NameNotFoundException for a missing package. That case is logged and
    // turned into false, while other exceptions still propagate.
    return try {
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        ErrorLogger.logError(e)
        false
    }
}
