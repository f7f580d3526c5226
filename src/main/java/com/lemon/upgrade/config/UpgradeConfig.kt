package com.lemon.upgrade.config

/**
 * 升级配置
 *
 * @param maxRetries 最大重试次数
 * @param retryDelay 重试间隔
 * @param lastErrorCode 上一个升级错误码
 */
class UpgradeConfig(
    private val maxRetries: Int = 4,
    private val retryDelay: Int = 2,
    private val lastErrorCode: Int = -1
) {
    /**
     * Empty; exists so extensions can be declared on UpgradeConfig itself.
     */
    companion object
}
