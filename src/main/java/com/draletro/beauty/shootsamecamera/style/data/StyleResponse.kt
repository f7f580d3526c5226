/*
 * Holds a style request's result: code, where fetchCategoryItems treats 1 as success, a status,
 * and the raw response text.
 */
package com.draletro.beauty.shootsamecamera.style.data

data class StyleResponse(
    val code: Int = 0,
    val status : Int = 0,
    val response: String? = null,
) {

    override fun toString(): String {
        return "ShootSameStyleResponse(code=$code, status=$status, response=$response)"
    }

}
