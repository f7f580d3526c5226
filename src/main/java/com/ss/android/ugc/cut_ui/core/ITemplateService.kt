/*
 * Entry contract that hands out template sources and players and accepts an optional reporter;
 * INTERFACE names it as a string, and the Stub recovers it from an IBinder only by casting.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

import com.ss.android.ugc.cut_reportor_interface.ICutReporter
import com.ss.android.ugc.cut_ui.CutSource

interface ITemplateService : IInterface {

    companion object {
        const val INTERFACE = "com.ss.android.ugc.cut_ui.CUT_SERVICE"
    }

    abstract class Stub : Binder(), ITemplateService {

        companion object {
            fun asInterface(iBinder: IBinder?): ITemplateService? {
                return (iBinder as? ITemplateService)
            }

        }


        override fun asBinder(): IBinder {
            return this
        }
    }

    /**
     * zipMd5 defaults to null, so callers may pass only the CutSource.
     */
    fun obtainTemplateSource(cutSource: CutSource, zipMd5: String? = null): ITemplateSource

    fun createTemplatePlayer(): ITemplatePlayer

    fun setReporter(reporter: ICutReporter?)
}
