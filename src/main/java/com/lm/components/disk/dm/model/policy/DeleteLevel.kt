package com.lm.components.disk.dm.model.policy

/**
 * @Description 内部文件的删除级别
 * 仅本APP使用且不能删除 - FORBIDDEN
 * 仅本APP使用但是可以代理删除 - DELEGATE
 * 仅本APP使用但是可以用户确认删除 - USER_CONFIRM
 * 其他正常第三方APP使用，本APP正常删除 - AUTO_CLEAN
 */
enum class DeleteLevel {

    /**
     * 未配置，且不可删除
     */
    FORBIDDEN,

    /**
     * 代理删除
     */
    DELEGATE,

    /**
     * 用户确认是否删除
     */
    USER_CONFIRM,

    /**
     * 自动删除
     */
    AUTO_CLEAN
}
