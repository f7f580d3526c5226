/*
 * Carries the list of preloaded effect entries, which may be null.
 */
package com.ss.ugc.effectplatform.model.net

class PreloadedEffectsRecord(var effect_list: List<PreloadEffectModel>?)
