package com.lm.components.config

import com.lm.components.core.init.InitCallback

/**
 * The hooks [CoreManager] calls around core init: one for the whole core, whose onInitFinished
 * runs once every task is done, and one for each task; any may be left null.
 */
class CoreInitHooks(
    val coreCallback: InitCallback? = null,
    val alogCallback: InitCallback? = null,
    val npthCallback: InitCallback? = null,
    val networkCallback: InitCallback? = null,
    val reportCallback: InitCallback? = null,
    val slardarCallback: InitCallback? = null,
    val settingsCallback: InitCallback? = null,
    val pushCallback: InitCallback? = null
)
