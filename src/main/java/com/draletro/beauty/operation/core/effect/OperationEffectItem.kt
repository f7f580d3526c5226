package com.draletro.beauty.operation.core.effect

import android.view.View
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController

/**
 * A second-level operation tip bound to an effect tab (beauty, filter, style): the tab it sits on
 * and what a click on that tab does while the tip is up.
 */
class OperationEffectItem(
    val type: EffectController.EffectItem2,
    val clickListener: View.OnClickListener
)
