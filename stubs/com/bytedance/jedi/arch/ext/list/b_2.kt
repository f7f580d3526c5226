/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): a
 * one-shot signal kept in a state; DP() answers its value the first time and false after that, so
 * a view that subscribes again does not act on it twice.
 */
package com.bytedance.jedi.arch.ext.list

class b_2(private val value: Boolean) {
    private var consumed = false

    @Synchronized
    fun DP(): Boolean {
        if (consumed) return false
        consumed = true
        return value
    }
}
