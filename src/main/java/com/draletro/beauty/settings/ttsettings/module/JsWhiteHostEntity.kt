/*
 * Holds two host lists from the js_white_host key, one under host_list and one under
 * host_list_oversea. The references are val, but the lists themselves can still change.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "js_white_host")
class JsWhiteHostEntity {

    @SerializedName("host_list")
    val whiteHostList: MutableList<String> = mutableListOf()

    @SerializedName("host_list_oversea")
    val whiteHostListOversea: MutableList<String> = mutableListOf()
}
