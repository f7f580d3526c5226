package com.draletro.beauty

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

// 隐私协议地址
@SettingsEntity(key = "privacy_policy_urls")
data class PrivacyPolicyUrlsEntity(
    // 意见反馈
    @SerializedName("feedback") var feedback: String = "",
    //隐私政策
    @SerializedName("privacy_policy") var privacyPolicy: String = "",
    //用户协议
    @SerializedName("user_agreement") var userAgreement: String = "",
    // 第三方SDK
    @SerializedName("third_party_sdk") var thirdPartySdk: String = "",
    // 权限说明
    @SerializedName("apply_for_permission") var applyForPermission: String = "",
    // 开源证书
    @SerializedName("open_source_license") var openSourceLicense: String = "",
    // 个性化推荐
    @SerializedName("personalized_recommendation") var personalizedRecommendation: String = "",
    // 账号注销说明
    @SerializedName("unsubscribe_account") var unsubscribeAccount: String = ""
)
