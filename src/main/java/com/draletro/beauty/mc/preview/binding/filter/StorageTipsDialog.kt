/*
 * Shows the storage-permission tip layout as a full-width dialog pinned to the top of the screen
 * with a transparent background. The back key cancels it, but touches outside do not.
 */
package com.draletro.beauty.mc.preview.binding.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lorsavia.liteinternational.R

open class StorageTipsDialog(context: Context) : Dialog(context) {

    override fun onCreate(onSaveInstanceState: Bundle?) {
        super.onCreate(onSaveInstanceState)
        setContentView(View.inflate(context, R.layout.dialog_request_storage_tips, null))
        setCancelable(true)
        window?.setGravity(Gravity.TOP)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With the decor padding set to zero, the MATCH_PARENT width reaches the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
    }
}
