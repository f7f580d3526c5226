/*
 * Keeps process-wide reporting state: the current push info, deep-link anchor data and a flag for
 * whether reporting is enabled. handleDeepLink stores anchor data and turns reporting off when the
 * link text matches one of two patterns. buildReportParams then merges push ids and anchor fields
 * into a new map on each call. Push state is dropped by resetReportFlag, or by
 * clearPushIfGroupMatches when the group matches.
 */
package com.draletro.beauty.report2

import android.net.Uri

import com.lm.components.log.Logger

object ReportConfig {
    private var pushInfo: PushInfo? = null
    private var anchorData: com.draletro.beauty.report2.DouYinAnchorData? = null
    private var reportEnabled = true

    /**
     * 是否从抖音跳转而来
     */
    fun hasAnchorData(): Boolean {
        return anchorData != null
    }

    fun isReportEnabled(): Boolean {
        return reportEnabled
    }

    fun buildReportParams(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // Push ids are added only when push info exists with isPush true; a null id is written as
        // an empty string.
        if (isPush()) {
            try {
                map["push_gid"] = getPushGroupId() ?: ""
                map["push_sid"] = getPushRuleId() ?: ""
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }
        }

        // Set only by a matching handleDeepLink; parameters missing from the link arrive here as
        // empty strings.
        anchorData?.run {
            map["enter_from_platform"] = enterFromPlatform
            map["transfer_project"] = transferProject
            map["transfer_looks_type"] = transferLooksType
            map["transfer_template_type"] = transferTemplateType
            map["transfer_template_id"] = transferTemplateId
            map["transfer_channel"] = transferChannel
            map["enter_from_platform"] = enterFromPlatform
            map["transfer_gid"] = transferGid
        }

        return map
    }

    fun resetReportFlag() {
        Logger.d("ReportFlagManager", "reset report flag")
        // Only push info is cleared; anchor data and the reportEnabled flag stay as they were.
        pushInfo = null
    }


    public fun getPushLandingPage(): String? {
        // Returns an empty string when no push info exists, but null when push info exists without
        // a landing page.
        return if (pushInfo != null) pushInfo?.landingPage else ""
    }

    fun isPush(): Boolean {
        return pushInfo?.isPush == true
    }

    /**
     * 推送组id
     */
    fun getPushGroupId(): String? {
        // Same split as the landing page: an empty string without push info, null when the group
        // id itself is unset.
        return if (pushInfo != null) pushInfo?.groupId else ""
    }

    /**
     * 推送场景id
     */
    fun getPushRuleId(): String? {
        return if (pushInfo != null) pushInfo?.ruleId else ""
    }

    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }


    fun handleDeepLink(uri: Uri?) {
        uri?.let {
            // Matching is on the raw URI text, so both keys must sit next to each other in this
            // order; a link such as
            // ?enter_from_platform=aweme_lite&transfer_project=ulike_aweme_anchor_h5 matches the
            // second pattern.
            if (it.toString()
                    .contains("enter_from_platform=aweme&transfer_project=ulike_aweme_anchor_h5") or
                it.toString()
                    .contains("enter_from_platform=aweme_lite&transfer_project=ulike_aweme_anchor_h5")
            ) {
                val data = uri.getQueryParameter("transfer_template_type")
                anchorData = com.draletro.beauty.report2.DouYinAnchorData(
                    uri.getQueryParameter("enter_from_platform") ?: "",
                    uri.getQueryParameter("transfer_project") ?: "",
                    uri.getQueryParameter("transfer_looks_type") ?: "",
                    data ?: "",
                    uri.getQueryParameter("transfer_template_id") ?: "",
                    uri.getQueryParameter("transfer_channel") ?: "",
                    uri.getQueryParameter("transfer_gid") ?: "",
                )

                // Any link that sets anchor data also switches reporting off; only
                // setReportEnabled turns it back on.
                reportEnabled = false
            }
        }
    }

    fun clearPushIfGroupMatches(groupId: String?) {
        // A null or empty groupId never clears push info, even when the stored group id is also
        // null.
        if (!groupId.isNullOrEmpty()) {
            if (pushInfo?.groupId == groupId) {
                pushInfo = null
                Logger.d("ReportFlagManager", "reset report flag")
            }
        }
    }


}
