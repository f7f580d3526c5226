/*
 * Forwards static, Java-callable log calls to one pluggable LogDelegate. The long names such as
 * debug and error are aliases for d and e.
 */
package com.lemon.faceu.plugin.vecamera.log

object LogFacade {

    /**
     * Until setLogDelegate is called, every log call is dropped. A later call replaces the
     * previous delegate.
     */
    private var logDelegate: LogDelegate? = null

    @JvmStatic
    fun i(tag: String, text: String) {
        logDelegate?.i(tag, text)
    }

    @JvmStatic
    fun d(tag: String, text: String) {
        logDelegate?.d(tag, text)
    }

    @JvmStatic
    fun w(tag: String, text: String) {
        logDelegate?.w(tag, text)
    }

    @JvmStatic
    fun e(tag: String, text: String) {
        logDelegate?.e(tag, text)
    }

    @JvmStatic
    fun debug(tag: String, text: String) = d(tag, text)

    @JvmStatic
    fun info(tag: String, text: String) = i(tag, text)

    @JvmStatic
    fun warn(tag: String, text: String) = w(tag, text)

    @JvmStatic
    fun error(tag: String, text: String) = e(tag, text)

    fun setLogDelegate(impl: LogDelegate) {
        logDelegate = impl
    }

}
