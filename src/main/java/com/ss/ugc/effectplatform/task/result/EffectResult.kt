package com.ss.ugc.effectplatform.task.result

/**
 * What an effect fetch task ends with; no caller reads it yet.
 */
class EffectResult
