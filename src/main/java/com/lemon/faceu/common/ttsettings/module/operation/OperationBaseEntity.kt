/*
 * Shared fields for operation entries. isValid passes validDuring, which may be null, to
 * ValidDuringChecker and returns its verdict.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.lemon.faceu.common.ttsettings.module.bee.ValidDuring
import com.lemon.faceu.common.ttsettings.module.bee.ValidDuringChecker

@Keep
open class OperationBaseEntity {
    var id: Long = 0
    var times: Int = 0
    /**
     * fastjson reads this property from the JSON key valid_during.
     */
    @JSONField(name = "valid_during")
    var validDuring: ValidDuring? = null
    var deeplink: String = ""
    var eventName: String = ""
    var comment: String = ""

    fun isValid(): Boolean {
        return ValidDuringChecker.checkValid(validDuring)
    }
}
