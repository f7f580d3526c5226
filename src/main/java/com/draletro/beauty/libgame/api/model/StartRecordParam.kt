/*
 * Holds the options for starting a recording and compiling it as an immutable data class; every
 * field has a default, so callers set only what they need.
 */
package com.draletro.beauty.libgame.api.model

import androidx.annotation.Keep

@Keep
data class StartRecordParam(
    /*
    合成模板，传入哪个合成哪个
     */
    val effectId: String? = null,
    /*
     合成完成后自动关闭预览页面
     默认开启
     */
    val closeActivityAfterFinish: Boolean = true,
    /*
    合成时候的额外参数
     */
    val compileExtraParam: CompileExtraParam = CompileExtraParam(""),
    /*
    有效期限。
     */
    val expiredTime: Long = 0L,
    val activityId: String? = null,
    val appName: String? = null,
    val nickName: String? = null,
    /*
     缓存策略
     */
    val cacheStrategy: CacheStrategy? = null,
    /*
    准备好录制的回调
     */
    val onReadyToRecord: (() -> Unit)? = null,
)
