package com.bytedance.upc

import i.f.m0.PrivacyStatusChangeListener

/**
 * Contract for reading, setting and clearing privacy statuses kept as strings per type, with
 * listeners told of status changes.
 */
interface IPrivacy {
    fun getPrivacyStatus(
        type: String,
        defaultStatus: String?
    ): String?

    fun setPrivacyStatus(
        type: String,
        status: String?
    ): Boolean

    fun addPrivacyStatusChangeListener(input: PrivacyStatusChangeListener)
    fun clearPrivacyStatus(syncService: Boolean): Boolean
}
