package com.ss.ugc.effectplatform.adapter.provider

/**
 * Supplies an effect context's tasks with effect data; a context holds one.
 */
interface EffectDataProvider
