package com.lemon.faceu.common.utils.util

/**
 * Two notifications: the request result, granted or not, and a never-ask-again refusal that
 * carries no data.
 */
interface PermissionCallback {
        fun onPermissionResult(granted: Boolean)
        fun onNeverAskAgain()
    }
