/*
 * Describes one entry of StyleActivityBannerEntity.bannerList. It holds a tab_id mapping, an
 * optional UsefulLifeItem validity period and strings for the take-same banner and the save-page
 * tab, snackbar, button and tips. Every string defaults to empty. usefulLife stays null unless
 * set, so readers must handle null. The keys "comfirm_text" and "comfirm_text_color" must match
 * the data exactly as written.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

class StyleBannerEntity{
    /**
     * Has no SerializedName, so it is read from a key named "id".
     */
    var id  = 0L

    //映射信息
    @SerializedName("tab_id")
    var tabId = 0L

    //有效期信息
    @SerializedName("useful_life")
    var usefulLife: UsefulLifeItem? = null

    //拍同款BANNER
    @SerializedName("banner_back")
    var bannerUrl = ""

    //拍同款icon
    @SerializedName("banner_icon")
    var bannerIconUrl = ""

    //拍同款tips背景色
    @SerializedName("banner_tips_color")
    var bannerTipColor = ""

    //拍同款banner文案
    @SerializedName("banner_tips")
    var bannerTip = ""

    //保存页SnackBar icon
    @SerializedName("snackbar_icon")
    var snackBarIconUrl = ""

    //保存页厂区图片
    @SerializedName("tab_img")
    var tabBackgroundUrl = ""

    //保存页活动跳转链接
    @SerializedName("activity_url")
    var activityUrl = ""

    //保存页tab名称
    @SerializedName("tab_text")
    var tabName = ""

    //保存页按钮文字颜色
    @SerializedName("comfirm_text_color")
    var buttonTextColor = ""

    //保存页文字
    @SerializedName("comfirm_text")
    var buttonText = ""

    //保存页活动主题 & 发布页文案
    @SerializedName("save_page_tips")
    var savePageTips = ""

}
