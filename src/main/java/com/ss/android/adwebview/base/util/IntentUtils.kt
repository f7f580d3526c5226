/*
 * Opens a url in the activity that the system resolves for ACTION_VIEW, and returns true only when
 * an activity was started.
 */
@file:JvmName("IntentUtils")

package com.ss.android.adwebview.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * 通过隐式启动得到component之后启动，
 * 由于当前的context可能不是一个activity,开启一个new task的activity
 */
fun launchViewIntent(context: Context?,url:String?):Boolean {
    context ?: return false
    if(TextUtils.isEmpty(url)) {
        return false
    }
    val intent = Intent(Intent.ACTION_VIEW,url?.run { Uri.parse(this) })
    val packageManager = context.packageManager
    // Resolving first lets the method return false when nothing handles the url, instead of
    // calling startActivity with no match, which throws ActivityNotFoundException.
    val componentName = intent.resolveActivity(packageManager)
    componentName?.run{
        intent.component = this
        //如果不是activity,就开辟新的栈
        if(context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
        return true
    }
    return false

}
