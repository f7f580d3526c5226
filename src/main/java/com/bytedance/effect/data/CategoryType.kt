package com.bytedance.effect.data

/**
 * The kinds of category the feed server lists; [value] is what a request sends as category_type.
 */
enum class CategoryType(val value: Int) {
    CAMERA_STYLE(1)
}
