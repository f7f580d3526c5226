package com.mimenix.infrastructure.ui

/**
 * A range of values.
 */
interface ComparableRange<T : Comparable<T>> {
    /**
     * The lower bound of the range.
     */
    val start: T

    /**
     * The upper bound of the range.
     */
    val endInclusive: T

    /**
     * Checks whether [value] lies strictly between [start] and [endInclusive].
     */
    operator fun contains(value: T): Boolean = value > start && value < endInclusive
}
