package com.draletro.beauty.libgame.recorder

import com.draletro.beauty.libgame.GameModule

/**
 * 游戏录制环境：持有为录制建好的相机；相机打开后环境就绪，页面换 Surface 时不必重开相机
 */
object RecordEnvironment {

    private var gameCamera: GameCameraImpl? = null

    /**
     * 建好游戏相机并记为当前环境的相机；宿主未就绪时为 null
     */
    fun createGameCamera(): GameCamera? {
        if (!GameModule.isHostReady()) return null
        return GameCameraImpl(GameModule.gameContext.application).also { gameCamera = it }
    }

    /**
     * 当前环境的相机已打开
     */
    fun isReady(): Boolean = gameCamera?.isOpened == true

    /**
     * 放下当前环境的相机，下次打开走完整流程
     */
    fun reset() {
        gameCamera = null
    }

    /**
     * 宿主场景自行加载特效时为 true；本应用没有这样的宿主场景
     */
    fun isSceneEnabled(): Boolean = false
}
