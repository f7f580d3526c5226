/*
 * Interface for asking the user for runtime permissions from an activity, with the answer reported
 * through a callback.
 */
package com.ss.android.adwebview.base.api

import android.app.Activity

interface PermissionRequester {

    /**
     * 动态申请权限
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback)

    interface PermissionCallback
}
