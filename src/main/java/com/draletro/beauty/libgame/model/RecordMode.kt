package com.draletro.beauty.libgame.model

/**
 * 录制模式：普通录制或游戏录制
 */
enum class RecordMode {
    MODE_NORMAL, MODE_GAME
}
