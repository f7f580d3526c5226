/*
 * Gson-mapped holder pairing a nullable category with its list of style effects.
 */
package com.lemon.dataprovider.style.main.panel

import com.google.gson.annotations.SerializedName

class VimoLabelBean {

    @SerializedName("category")
    var category: Category? = null

    //元数据，特效列表
    @SerializedName("item_list")
    var itemLists: MutableList<StyleEffectBean> = mutableListOf()
}
