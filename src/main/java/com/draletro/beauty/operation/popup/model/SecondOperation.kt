package com.draletro.beauty.operation.popup.model

import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity

/**
 * A level 2 operation (a tips bubble) handed to the effect panels.
 */
class SecondOperation(val tips: OperationTipsEntity)
