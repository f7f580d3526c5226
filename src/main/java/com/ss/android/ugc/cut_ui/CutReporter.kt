/*
 * Lets a reporter travel in an Intent extra as a Binder wrapped in IBinderWrapper. readFromIntent
 * unwraps it again.
 */
package com.ss.android.ugc.cut_ui

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import com.ss.android.ugc.cut_reportor_interface.ICutReporter

abstract class CutReporter : Binder(), ICutReporter{

    fun writeToIntent(intent: Intent, extraKey: String): Intent {
        intent.putExtra(extraKey, IBinderWrapper(this))
        return intent
    }

    companion object {
        fun readFromIntent(intent: Intent, extraKey: String): CutReporter? {
            // Returns null when the extra is missing or its binder is not a CutReporter.
            return intent.getParcelableExtra<IBinderWrapper>(extraKey)?.iBinder as? CutReporter
        }
    }
}
