/*
 * Callbacks for starting a scroll, jumping to a time, and scrolling by a displacement with
 * options.
 */
package com.mimenix.multitrack

interface ScrollController {
    fun onScrollStart(amount: Int)
    fun onScrollTo(time: Int, immediate: Boolean)
    fun scrollBy(displacementX: Int, displacementY: Int, includeScrollDisplacement: Boolean, isRelativeDisplacement: Boolean = false, exactDisplacement: Boolean = false)
}
