package com.draletro.beauty.libgame.model

import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * 一次录制的上下文：录制模式与录制时使用的特效
 *
 * @property mode 录制模式，默认普通录制
 * @property effect 录制特效，没有特效时为 null
 */
class RecordContext(
    var mode: RecordMode = RecordMode.MODE_NORMAL,
    var effect: Effect? = null,
)
