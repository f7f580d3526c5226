package com.ss.ugc.effectplatform.model

/**
 * Extra request params for fetching a list of effects.
 */
data class EffectListParams(val params: Map<String, String>? = null)
