/*
 * Holds the setting stored under "limited_time_free_activity_config", with each property filled
 * from the JSON key named in its SerializedName. The activity fields sit at the top level, and
 * productsList nests one more object. That object holds two string ID lists and a list of
 * FeatureListInfo entries. Field initialisers give the values used when no parsed data replaces
 * them: false, empty strings, -1 for both times and empty lists.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * 限时免费活动配置
 */
@SettingsEntity(key = "limited_time_free_activity_config")
class LimitedTimeFreeActivityConfigEntity{
    /**
     * 活动是否开启
     */
    @SerializedName("is_on")
    var isOn = false

    /**
     * 活动名
     */
    @SerializedName("activity_name")
    var activityName = ""

    /**
     * 活动开始时间
     */
    @SerializedName("begin_time")
    var beginTime = -1L

    /**
     * 活动结束时间
     */
    @SerializedName("end_time")
    var endTime = -1L

    /**
     * 视频编辑页banner图片配置
     */
    @SerializedName("video_edit_style_banner")
    var videoEditStyleBanner = ""

    /**
    批量编辑草稿箱提示配置
     */
    @SerializedName("draft_enter_tip")
    var draftEnterTip = ""

    /**
     * 服务端配置的滤镜ID和风格ID以及特效
     */
    @SerializedName("products_list")
    var productsList = ProductsListInfo()

    /**
     * The default instance carries three empty lists, so a fresh entity starts with no products.
     */
    class ProductsListInfo{
        /**
         * 美型和贴纸
         */
        @SerializedName("looks_list")
        var looksList = listOf<String>()

        /**
         * 风格
         */
        @SerializedName("filter_list")
        var filterList = listOf<String>()

        /**
         * 特效
         */
        @SerializedName("feature_list")
        var featureList = listOf<FeatureListInfo>()
    }

    /**
     * One entry of feature_list, pairing a feature name with a sub-type, both as strings.
     */
    class FeatureListInfo{
        @SerializedName("feature_name")
        var featureName = ""

        /**
         * The JSON key mixes snake and camel case, so the data must use "feature_subType" exactly.
         */
        @SerializedName("feature_subType")
        var featureSubType = ""
    }

    /**
     * Declares no members; it only gives the class a Companion that companion extensions can
     * target.
     */
    companion object
}
