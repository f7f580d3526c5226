package com.draletro.beauty.libgame

/**
 * 当前游戏的人数模式：0 未知，1 单人，2 双人，3 三人
 */
object GameModeConfig {

    @Volatile
    private var personMode = 0

    fun setPersonMode(mode: Int) {
        personMode = mode
    }

    fun currentMode(): Int = personMode
}
