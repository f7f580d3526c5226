/*
 * Confirm handler for the quit dialog: it closes the dialog, then moves the setting model's view
 * model to camera 2.
 */
package com.draletro.beauty.assist.settings

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class QuitConfirmListener(private val dialog: ConfirmDialog, private val activity: FragmentActivity, private val settingModel: AssistSettingModel) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = settingModel.viewModel
        viewModel.selectCamera(2)
        // postValue delivers asynchronously on the main thread, so observers of
        // connectedDeviceLive see 2 after this click returns.
        viewModel.connectedDeviceLive.postValue(2)
    }
}
