/*
 * Defines the state shared by verification requests and builds their URL. The query builder starts
 * from the subclass's type, service path and the current activity. The preload flag is then added,
 * followed by the subclass's own parameters.
 */
package com.bytedance.bdturing.request

import android.app.Activity
import com.bytedance.bdturing.query.QueryBuilder
import com.bytedance.bdturing.device.UrlParams

/**
 * 验证请求
 */
abstract class BaseRequest {
    open var isFullscreen = false

    /**
     * 用户是否可以取消
     * 业务方不能设置
     */
    var isDismissable = false
        /**
         * Only this class can change the value.
         */
        private set

    /**
     * 显示关闭按钮
     */
    var isShowClose = true

    /**
     * 显示返回按钮
     */
    var isShowBack = true

    /**
     * 超时时长
     */
    abstract val timeout: Int

    /**
     * 请求类型
     */
    abstract val type: Int

    /**
     * 接口路径
     */
    abstract val serviceType: String

    /**
     * 预加载
     */
    private var preload = false

    var activity: Activity? = null

    abstract fun appendParams(builder: StringBuilder)

    /**
     * Rebuilt on every read, so changes to activity or flags take effect in the next URL.
     */
    val url: String
        get() {
            val builder = QueryBuilder.instance.build(type, serviceType, activity)
            if (preload) UrlParams.append(builder, "preload", 1)
            // Subclass parameters are appended last, after the optional preload flag.
            appendParams(builder)
            return builder.toString()
        }
}
