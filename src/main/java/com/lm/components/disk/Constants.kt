/*
 * Shared time constants; oneDay is 1000 × 60 × 60 × 24 = 86,400,000 milliseconds.
 */
package com.lm.components.disk

object Constants {

    /**
     * 一天
     */
    const val oneDay = 1000L * 60 * 60 * 24

}
