/*
 * Supplies the four collaborators that NetworkContext.init reads and requires.
 */
package com.lm.components.network

interface DependencyComponent {
    fun getDataReport(): EventReporter

    fun getDevice(): CommonParamsProvider

    // 日志记录
    fun getLog(): Logger

    fun getMonitor(): EventMonitor
}
