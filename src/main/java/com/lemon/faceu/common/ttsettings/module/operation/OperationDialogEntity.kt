/*
 * Adds a list of dialog items to the shared operation fields, empty by default.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep

@Keep
class OperationDialogEntity : OperationBaseEntity() {
    var images: List<OperationDialogItemEntity> = emptyList()
}
