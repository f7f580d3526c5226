/*
 * Describes one save-page popup activity parsed from JSON. It carries a title, content, image,
 * button text, a start-to-end time window, the style IDs it covers and the publish-page tip.
 * supportAll is kept as a string flag defaulting to "0", and nothing here interprets it. id has no
 * SerializedName, so it is read from a key named "id".
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * 一个保存页弹框活动的结构体
 */
class SavePagePopupItem {

    //弹框标题
    @SerializedName("title")
    var title: String = ""

    //活动结束时间
    @SerializedName("end_time")
    var endTime: Long = 0L

    //活动id
    var id: Long = 0L

    //活动开始时间
    @SerializedName("start_time")
    var startTime: Long = 0L

    //图片url
    @SerializedName("image_url")
    var imageUrl: String = ""

    //弹框内容
    @SerializedName("content")
    var content: String = ""

    //按钮文案
    @SerializedName("button_text")
    var buttonText: String = ""

    //对应的风格业务线ID集合
    @SerializedName("support_style_list")
    var supportStyleList: List<String> = emptyList()

    /**
     * 表示该活动作用的范围，默认为"0"
     */
    @SerializedName("is_support_all")
    var supportAll: String = "0"

    //保存当前活动对应的发布页文案
    @SerializedName("publish_guide_tips")
    var publishGuideTips: String = ""


    /**
     * Prints only title, endTime, id, startTime, supportAll, imageUrl and publishGuideTips,
     * labelling id as activityId, startTime as beginTime and supportAll as isSupportAll; content,
     * buttonText and supportStyleList are left out.
     */
    override fun toString(): String {
        return "SavePagePopupItem{" +
                "title=" + title +
                ", endTime=" + endTime +
                ", activityId=" + id +
                ", beginTime=" + startTime +
                ", isSupportAll=" + supportAll +
                ", imageUrl=" + imageUrl +
                ", publishGuideTips=" + publishGuideTips +
                "}"
    }
}
