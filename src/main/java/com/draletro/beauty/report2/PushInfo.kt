/*
 * Holds the fields of a push notification, starting as not-push with null ids and page. The
 * setters are private and no method here calls them. equals and hashCode use the same four fields,
 * so equal instances hash alike.
 */
package com.draletro.beauty.report2

class PushInfo {
    var isPush: Boolean = false
        private set
    var groupId: String? = null
        private set
    var ruleId: String? = null
        private set
    var landingPage: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is PushInfo) {
            false
        } else if (isPush != other.isPush) {
            false
        } else if (groupId != other.groupId) {
            false
        } else if (ruleId != other.ruleId) {
            false
        } else landingPage == other.landingPage
    }

    /**
     * Null fields add 0 through Kotlin's nullable hashCode, so a default instance hashes to
     * ((0*31+0)*31+0)*31+0 = 0.
     */
    override fun hashCode(): Int {
        return ((((if (isPush) 1 else 0) * 31
                + groupId.hashCode()) * 31 + ruleId.hashCode()) * 31
                + landingPage.hashCode())
    }

    override fun toString(): String {
        return "PushInfo(isPush=" + isPush + ", groupID=" + groupId + ", ruleID=" + ruleId + ", landingPage=" + landingPage + ')'
    }
}
