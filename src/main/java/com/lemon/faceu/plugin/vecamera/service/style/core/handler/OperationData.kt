/*
 * Bundles one operation on a style feature, holding its resource path, order, enable flag, type
 * and JSON parameters, as a data class.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import org.json.JSONObject

/**
 * @file OperationData.kt
 */

data class OperationData(
    val feature: StyleFeature,
    val path: String,
    val order: Int,
    val enable: Boolean,
    val type: String,
    val param: JSONObject
) {
    /**
     * Leaves feature and param out of the text, so the printed form shows only the path, order,
     * enable flag and type.
     */
    override fun toString(): String {
        return "OperationData(path='$path', order=$order, enable=$enable, type='$type')"
    }
}
