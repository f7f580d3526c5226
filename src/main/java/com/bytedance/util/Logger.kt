package com.bytedance.util

object Logger {
    /**
     * While null, whether never set or cleared with null, every level is silently dropped.
     */
    private var logger: MetaType? = null

    fun setLogger(logger: MetaType?) {
        this.logger = logger
    }

    /**
     * Makes the host's sink the logger: every level from here on goes to it.
     */
    fun report(log: LogRecord) {
        setLogger(object : MetaType {
            override fun debug(tag: String?, msg: String?) = log.d(tag, msg)
            override fun info(tag: String?, msg: String?) = log.i(tag, msg)
            override fun warning(tag: String?, msg: String?) = log.w(tag, msg)
            override fun error(tag: String?, msg: String?) = log.e(tag, msg)
        })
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

    /** The logger itself, for callers that reach it as Logger.instance. */
    val instance: Logger
        get() = this

    // The short names most callers use for the same levels
    fun v(tag: String?, msg: String?) = verbose(tag, msg)

    fun d(tag: String?, msg: String?) = debug(tag, msg)

    fun i(tag: String?, msg: String?) = info(tag, msg)

    fun w(tag: String?, msg: String?) = warning(tag, msg)

    fun e(tag: String?, msg: String?) = error(tag, msg)
}
