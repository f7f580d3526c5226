/*
 * Gson-mapped holder pairing an integer item type with an optional StyleBean.
 */
package com.lemon.dataprovider.style.main.panel

import com.google.gson.annotations.SerializedName

class StyleEffectBean {
    @SerializedName("item_type")
    var itemType: Int = 0

    var style: StyleBean? = null
}
