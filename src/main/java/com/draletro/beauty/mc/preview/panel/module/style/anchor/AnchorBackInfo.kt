package com.draletro.beauty.mc.preview.panel.module.style.anchor

/**
 * 锚点需要的音乐id信息
 */
data class AnchorBackInfo(var effectId: String = "", var vid: String = "") {

}
