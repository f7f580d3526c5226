/*
 * Mutable holder pairing an effect with six string fields, each reassignable after construction.
 */
package com.draletro.beauty.mc.preview.panel.module.bean

import com.bytedance.effect.data.EffectInfo2

data class FavoriteEntity constructor(
    var info: EffectInfo2,
    var scene: String,
    var album: String,
    var normal: String,
    var LooksCategoryId: String,
    var createSource: String,
    var LooksCategoryName: String
)
