/*
 * Adds an image URL and string position and offset values to the shared operation fields.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep

@Keep
class OperationTipsEntity : OperationBaseEntity() {
    var imgURL: String = ""
    var position: String = ""
    var offset: String = ""
}
