package com.draletro.beauty.libgame.widget

/**
 * 游戏资源按钮的状态：加载中、失败可重试、完成可开始
 */
enum class ButtonStatus {
    LOADING, ERROR, DONE
}
