/*
 * Contract for showing and dismissing dialogs chosen by a type string, plus a privacy check run
 * against an activity.
 */
package com.bytedance.upc

import android.app.Activity
import i.f.m0.IUpcDialog

interface IDialog {
    fun showDialog(
        type: String,
        context: Activity?,
        dialogCallback: IUpcDialog
    ): Boolean

    fun disMissDialog(type: String)
    fun tryCheckPrivacy(activity: Activity?, map: Map<String, Any>)
}
