/*
 * Plain text fields of one dialog item, each an empty string unless set.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep

@Keep
class OperationDialogItemEntity {
    var imgURL: String = ""
    var title: String = ""
    var detail: String = ""
    var button: String = ""
    var tag: String = ""
}
