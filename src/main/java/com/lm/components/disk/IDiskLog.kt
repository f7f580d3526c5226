package com.lm.components.disk

/**
 * 日志
 */
interface IDiskLog {

    /**
     * 打印debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    fun d(tag: String, msg: String)

    /**
     * 打印verbose日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    fun v(tag: String, msg: String)

    /**
     * 打印info日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    fun i(tag: String, msg: String)

    /**
     * 打印warn日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    fun w(tag: String, msg: String)

    /**
     * 打印error日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    fun e(tag: String, msg: String)
}
