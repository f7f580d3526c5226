/*
 * Reports whether write-external-storage access is currently missing for whatever activity
 * LifecycleManager reports as current.
 */
package com.lemon.faceu.common.utils.util

import android.Manifest
import android.content.pm.PackageManager

import com.lemon.faceu.common.permission.PermissionUtils

object StoragePermissionChecker {

    fun isStoragePermissionDenied(enterFrom: String): Boolean {
        val currentActivity = LifecycleManager.currentActivity.get()
        // With no current activity, the method returns false, so "not denied" also covers the case
        // where nothing could be checked.
        if (currentActivity != null) {
            if (PermissionUtils.checkPermissionState(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return true
            }
            return false
        }

        return false
    }
}
