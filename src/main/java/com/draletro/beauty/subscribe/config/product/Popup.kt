/*
 * Popup content made of two nullable LabelBean lists, one for scrolling images and one for labels.
 */
package com.draletro.beauty.subscribe.config.product

class Popup {
    var auto_scroll_img_list:List<LabelBean>? = null
    var label_list:List<LabelBean>? = null
}
