/*
 * A single shared dialog click listener that dismisses whichever dialog was clicked, whatever
 * button fired it.
 */
package com.draletro.beauty.smartbeauty

import android.content.DialogInterface

import com.bytedance.frameworks.apm.trace.MethodCollector

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        MethodCollector.i(90037)
        dialogInterface.dismiss()
        MethodCollector.o(90037)
    }
}
