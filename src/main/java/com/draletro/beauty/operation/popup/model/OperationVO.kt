package com.draletro.beauty.operation.popup.model

import com.draletro.beauty.settings.ttsettings.module.operation.OperationBaseEntity

/**
 * The operation picked to show: its settings entry, its level (1 first dialog, 2 tips, 3 third
 * dialog) and the image shown first.
 */
data class OperationVO(
    val entity: OperationBaseEntity,
    val level: Int,
    val preImage: String
)
