/*
 * Defines a reporter that takes an integer key plus up to four optional strings, and two key base
 * constants.
 */
package com.ss.android.ugc.cut_reportor_interface

interface ICutReporter{
    companion object{
        const val KEY_BASE_CUT = 0
        const val KEY_BASE_CUT_UI_IMPL = 1000
    }

    fun report(key:Int, valueA:String? = null, valueB:String? = null, valueC:String? = null, valueD:String? = null)
}
