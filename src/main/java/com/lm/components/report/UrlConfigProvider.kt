/*
 * Every read of urlConfig returns the same UrlConfig.SIG_ALIYUN constant.
 */
package com.lm.components.report

import com.ss.android.common.applog.UrlConfig

object UrlConfigProvider {
    /**
     * 分配domain
     */
    val urlConfig: UrlConfig
        get() = UrlConfig.SIG_ALIYUN
}
