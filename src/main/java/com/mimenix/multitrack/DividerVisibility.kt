/*
 * Exposes two flags: whether the divider is visible and whether it gets drawn.
 */
package com.mimenix.multitrack

interface DividerVisibility {
     fun isDividerVisible(): Boolean
    fun getDrawDivider(): Boolean

}
