package com.draletro.beauty.audio.utils

import android.view.View

/**
 * Visibility of views that stand for a list's two states.
 */
object ListUtils {
    /**
     * For a view shown only while the list is empty: GONE once it holds anything.
     */
    fun getNonEmptyVisibility(list: List<*>?): Int = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE

    /**
     * For a view shown only while the list holds something: GONE when it is empty.
     */
    fun getEmptyVisibility(list: List<*>?): Int = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
}
