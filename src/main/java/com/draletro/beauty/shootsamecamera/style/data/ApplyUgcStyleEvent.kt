package com.draletro.beauty.shootsamecamera.style.data

import com.bytedance.effect.data.replicate.StyleResp
import com.draletro.beauty.event.base.BaseEvent

/**
 * 套用已完成的UGC特效所要发送的埋点数据
 * [scene] 来源页.比如，哪里进入到特效详情页套用，那么这里便填什么
 * [isOnlineStyle] 说明套用的是否为线上特效
 * [uid] ugc作者id
 * [creatorName] 作者昵称
 * [creatorAvatar] 作者头像Url
 * [resourceID] 资源id
 * [enterFromTab] 当前特效所处的tab.比如，玩法、风格、同款
 * [pageType] 当前特效所处tab的分类.比如，搜索、全部
 * [isPictureType] 当前结果资源是否为图片
 * [mediaType] 当前结果资源类型
 * [status] 当前结果是否合成成功，默认为0
 */
class ApplyUgcStyleEvent(
    val scene: StyleScene,
    val isOnlineStyle: Boolean = false,
    val uid: String = "",
    val creatorName: String = "",
    val creatorAvatar: String = "",
    val enterFromPage: String = "",
    val resourceID: Long = 0,
    val enterFromTab: String = "",
    val pageType: String = "",
    val isPictureType: Boolean = false,
    val mediaType: String = "pic",
    val status: String = "0",
    val styleResp: StyleResp? = null
) : BaseEvent() {
    init {
        // Reporting keys on this id, so every instance shares it whatever the constructor
        // arguments; changing the string changes which event the data is reported under.
        id = "ApplyUGCStyleEvent"
    }

    companion object
}
