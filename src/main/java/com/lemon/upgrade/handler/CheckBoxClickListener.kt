/*
 * Toggles the skip check box on a row tap; a checked box disables the dialog's update button, and
 * the new state goes to onCheckedChanged.
 */
package com.lemon.upgrade.handler

import android.view.View
import android.widget.CheckBox

internal class CheckBoxClickListener(
    private val box: CheckBox,
    private val dialog: DefaultUpgradeDialog,
    private val rootView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        box.isChecked = !box.isChecked
        dialog.updateButton?.isEnabled = !box.isChecked
        dialog.onCheckedChanged?.invoke(box.isChecked)
    }
}
