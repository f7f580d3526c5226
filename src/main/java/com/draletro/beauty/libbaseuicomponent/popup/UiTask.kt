package com.draletro.beauty.libbaseuicomponent.popup

/**
 * 可以显示在界面上的元素
 */
interface UiTask {
    /**
     * 用于计算优先级
     */
    val priority: Int
    /**
     * @param condition 根据当前实际情况判断是否可以进行显示
     */
    fun shouldShow(condition: Set<UiCondition>): Boolean

    /**
     * 显示弹窗
     */
    fun show()

    /**
     * 设置元素消失时的回调
     */
    fun setDismissListener(listener: () -> Unit)
}
