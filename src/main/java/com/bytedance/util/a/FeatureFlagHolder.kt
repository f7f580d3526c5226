/*
 * Exposes one host FeatureFlags object; without it, isEnabled returns false and getLevel returns
 * 0.
 */
package com.bytedance.util.a

object FeatureFlagHolder {
    interface FeatureFlags {
        fun isEnabled(): Boolean
        fun getLevel(): Int
    }

    private var featureFlags: FeatureFlags? = null

    /**
     * A later call replaces the earlier flags.
     */
    fun setFeatureFlags(callback: FeatureFlags) {
        this.featureFlags = callback
    }

    fun isEnabled(): Boolean {
        return featureFlags?.isEnabled() ?: false
    }

    fun getLevel(): Int {
        return featureFlags?.getLevel() ?: 0
    }
}
