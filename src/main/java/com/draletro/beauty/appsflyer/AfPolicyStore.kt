package com.draletro.beauty.appsflyer

/**
 * The AppsFlyer one-time attribution switch for this process: app start sets the stored value,
 * a settings update the new one.
 */
class AfPolicyStore private constructor() {

    @Volatile
    var isAfOtEnabled: Boolean = false
        private set

    fun setAfOtEnabled(enabled: Boolean) {
        isAfOtEnabled = enabled
    }

    companion object {
        val instance: AfPolicyStore by lazy { AfPolicyStore() }
    }
}
