/*
 * Receives a position value through onPositionChanged, its only method.
 */
package com.lorsavia.lite.creator.adapter

interface PositionListener {
    fun onPositionChanged(position: Int)
}
