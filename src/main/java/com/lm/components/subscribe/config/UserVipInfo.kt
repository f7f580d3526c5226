package com.lm.components.subscribe.config

import com.alibaba.fastjson.annotation.JSONField

/**
 * The user's VIP state as the user-info request returns it; a new object is not a VIP.
 */
class UserVipInfo {
    @get:JSONField(name = "is_vip")
    @set:JSONField(name = "is_vip")
    var isVipUser: Boolean = false
    var subscribe_type: String = ""
    var subscribe_uid: String = ""
    @get:JSONField(name = "is_first_subscribe")
    @set:JSONField(name = "is_first_subscribe")
    var isFirstSubscribe: Boolean = false
    @get:JSONField(name = "is_cancel_subscribe")
    @set:JSONField(name = "is_cancel_subscribe")
    var isCancelSubscribe: Boolean = false
    /** End of the VIP period, in seconds. */
    @get:JSONField(name = "end_time")
    @set:JSONField(name = "end_time")
    var endTime: String = ""

    /** Same as [isFirstSubscribe], under the name callers use. */
    fun is_first_subscribe(): Boolean = isFirstSubscribe
}
