package com.draletro.beauty.libgame.report

import com.draletro.beauty.report2.EventReporter

/**
 * 上报游戏的人数模式
 */
object ModeReporter {
    private const val EVENT_GAME_MODE = "game_person_mode"

    fun report(personMode: Int) {
        EventReporter.report(EVENT_GAME_MODE, mapOf("person_mode" to personMode.toString()))
    }
}
