package com.draletro.beauty.libgame.controller

import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.libgame.recorder.GameCamera

/**
 * 把应用的特效绑定到游戏相机：每种特效类型占一个贴纸位（以类型为标签），新绑定替换同类型的旧特效
 */
class CameraEffectBinder(private val gameCamera: GameCamera) {

    fun bind(effectInfo: EffectInfo2) {
        gameCamera.recorder.switchEffectWithTag(effectInfo.unzipPath, 0, 0, false, "type_${effectInfo.detailType}")
    }
}
