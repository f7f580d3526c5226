package com.lorsavia.lite.consumer.lynx.style

import com.bytedance.effect.data.replicate.StyleResp

object LynxStyleChecker {

    fun checkStyle(
        style: StyleResp,
        categoryId: String,
        categoryName: String
    ) {

    }
}
