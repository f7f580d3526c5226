package com.lemon.faceu.common.utils.util

/**
 * Two notifications: a boolean flag change, and a status change that carries no data.
 */
interface PermissionCallback {
        fun onFlagChanged(enable: Boolean)
        fun onStatusChanged()
    }
