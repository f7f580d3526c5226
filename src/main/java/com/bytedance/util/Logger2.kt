package com.bytedance.util

object Logger2 {
    /**
     * While null, whether never set or cleared with null, every level is silently dropped.
     */
    private var logger: MetaType? = null

    fun setLogger(logger: MetaType?) {
        this.logger = logger
    }

    // The logger has no verbose level, so verbose output goes to info.
    fun verbose(tag: String?, msg: String?) {
        logger?.let { it.info(tag, msg) }
    }

    fun debug(tag: String?, msg: String?) {
        logger?.let { it.debug(tag, msg) }
    }

    fun info(tag: String?, msg: String?) {
        logger?.let { it.info(tag, msg) }
    }

    fun warning(tag: String?, msg: String?) {
        logger?.let { it.warning(tag, msg) }
    }

    fun error(tag: String?, msg: String?) {
        logger?.let { it.error(tag, msg) }
    }

    // The short names most callers use for the same levels
    fun d(tag: String?, msg: String?) = debug(tag, msg)

    fun i(tag: String?, msg: String?) = info(tag, msg)

    fun w(tag: String?, msg: String?) = warning(tag, msg)

    fun e(tag: String?, msg: String?) = error(tag, msg)
}
