package com.draletro.beauty.data

/**
 * The edit page's share switches. Sharing to Douyin is off; the share flow is active until the
 * page leaves it.
 */
class AbSwitchHolder {

    var isShareFlowActive = true

    /**
     * Fixed at false.
     */
    fun isDouyinShareEnabled(): Boolean {
        return false
    }

    /**
     * Fixed at false.
     */
    fun isDouyinShareEnabledOnly(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val instance = AbSwitchHolder()
    }
}
