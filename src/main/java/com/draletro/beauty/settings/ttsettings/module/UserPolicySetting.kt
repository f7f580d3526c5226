/*
 * Settings entry under key beauty_me_op_user_agent holding six URL strings, each empty by default.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * 用户协议隐私条款设置
 */
@SettingsEntity(key = "beauty_me_op_user_agent")
class UserPolicySetting {

    //用户协议
    var service_url: String = ""
        set(value) {
            field = value
        }

    //隐私条款
    var privacy_policy: String = ""
        set(value) {
            field = value
        }

    //三方Sdk列表
    var sdk_list_url: String = ""
        set(value) {
            field = value
        }

    //权限列表
    var permission_list_url: String = ""
        set(value) {
            field = value
        }

    //开源列表
    var open_source_url: String = ""
        set(value) {
            field = value
        }

    /**
     * Only this field declares an explicit JSON name, recommend_url; Gson reads the other fields
     * under their property names as written.
     */
    @SerializedName("recommend_url")
    var recommendUrl: String = ""
        set(value) {
            field = value
        }

}
