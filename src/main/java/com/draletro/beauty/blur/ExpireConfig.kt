package com.draletro.beauty.blur

import com.bytedance.effect.EffectConfigHolder

/**
 * The effect data strategy CoreCameraComponent hands to EffectConfigHolder at start; the strategy
 * interface asks for no members.
 */
class ExpireConfig : EffectConfigHolder.EffectStrategy
