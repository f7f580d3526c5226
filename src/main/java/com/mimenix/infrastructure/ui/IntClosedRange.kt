/*
 * Int range using the interface's strict check, so 5 in IntClosedRange(1, 5) is false.
 */
package com.mimenix.infrastructure.ui

class IntClosedRange(
    override val start: Int,
    override val endInclusive: Int
) : ComparableRange<Int> {
    override fun contains(value: Int): Boolean = super.contains(value)
}
