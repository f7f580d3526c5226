/*
 * Holds LooksBean lists for filters, looks and skin colors, plus a FeatureBean list, each null
 * until set.
 */
package com.draletro.beauty.subscribe.config.product

import com.google.gson.annotations.SerializedName

class VipProduct {
    // 普通的滤镜道具
    var filter_list:List<LooksBean>? = null
    // 普通的美妆道具
    var looks_list:List<LooksBean>? = null
    // 皮肤渐变道具
    @SerializedName("skin_color_list")
    var skin_color_list:List<LooksBean>? = null
    // vip 会员功能权益点
    var feature_list_v1:List<FeatureBean>? = null
}
