package com.ss.ugc.effectplatform.download

/**
 * A null path can be passed, so implementations must handle it.
 */
interface EffectFileValidator {
    /**
     * 验证文件是否有效。
     *
     * @param filePath 文件路径
     * @return true 有效；false 无效。
     */
    fun isValid(filePath: String?): Boolean
}
