package com.lemon.faceu.common.units

import android.util.SparseArray

object SparseArrayUtils {
    /** The entries as (key, value) pairs in key order. */
    fun <T> toPairs(array: SparseArray<T>): List<Pair<Int, T>> =
        (0 until array.size()).map { array.keyAt(it) to array.valueAt(it) }
}
