package com.mimenix.feedx.base

/**
 * Work a feed fragment runs delay ms after each resume; a task not repeating drops its method
 * after its first run.
 */
class DelayedTask(var method: (() -> Unit)?, val delay: Long = 0L, val isRepeating: Boolean = false)
