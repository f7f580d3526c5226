/*
 * Holds the "diy_style_entrance" setting: boolean switches for the take-same entrance, a cover
 * URL, a title and a list of label IDs. isEnable combines the enable switch with a non-empty cover
 * URL. isMoreStyle tests whether a label appears in the list.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "diy_style_entrance")
class StyleDiyEntity{

    //拍同款（左滑栏）入口
    var enable = false

    //拍同款栏默认选中入口
    @SerializedName("silence_capture")
    var silenceCapture = false

    //拍同款参数更新成功后，默认选中高斯照片面板的拍同款图标
    @SerializedName("takesame_capture_entrance")
    var takeSameCaptureEntrance = false

    //拍同款左滑栏选中高斯照片面板的拍同款图标
    @SerializedName("takesame_tab_entrance")
    var takeSameTabEntrance = false

    @SerializedName("cover_url")
    var coverUrl = ""

    var title = ""

    @SerializedName("has_style_store_loadmore_labels")
    var hasStyleStoreLoadmoreLabels:List<Long> = emptyList()

    /**
     * True only when both hold, so enable=true with an empty coverUrl still gives false.
     */
    val isEnable : Boolean
        get() {
            if (coverUrl.length > 0 && enable){
                return true
            }
            return false
        }

    fun isMoreStyle(label: Long): Boolean{
        // An empty list is replaced by a new ArrayList, so every label then gives false; with the
        // list [3, 7], label 7 gives true and label 5 gives false.
        val list = if(hasStyleStoreLoadmoreLabels.isNotEmpty()) hasStyleStoreLoadmoreLabels else ArrayList()
        if(list.contains(label)){
            return true
        }
        return false
    }
}
