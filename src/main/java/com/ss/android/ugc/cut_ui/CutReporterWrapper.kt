/*
 * Turns any ICutReporter into a CutReporter binder by passing each report call with its key and
 * values unchanged to the wrapped reporter.
 */
package com.ss.android.ugc.cut_ui

import com.ss.android.ugc.cut_reportor_interface.ICutReporter

class CutReporterWrapper(private val baseReporter : ICutReporter): CutReporter() {

    override fun report(key: Int, valueA: String?, valueB: String?, valueC: String?, valueD: String?) {
        baseReporter.report(key, valueA, valueB, valueC, valueD)
    }
}
