/*
 * Builds the order payload by plain string interpolation, without any JSON library.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

//传出的数据格式为：{"order": 2}
fun buildOrderJson(order: Int): String {
    return "{\"order\": $order}"
}
