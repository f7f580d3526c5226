/*
 * Sealed ranking of panels: high and low levels carry an integer, and NoneLevel uses
 * Integer.MIN_VALUE.
 */
package com.lorsavia.lite.creator.view

sealed class PanelLevel(private val level: Int) {

    class HighLevel(level: Int) : PanelLevel(level)

    class LowLevel(level: Int) : PanelLevel(level)

    object NoneLevel : PanelLevel(Integer.MIN_VALUE)

}
