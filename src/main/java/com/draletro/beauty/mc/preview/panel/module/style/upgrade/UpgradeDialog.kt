/*
 * Confirm dialog for the upgrade prompt that supplies its own layout and sets the confirm button
 * label once the base onCreate has run.
 */
package com.draletro.beauty.mc.preview.panel.module.style.upgrade

import android.content.Context
import android.os.Bundle
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class UpgradeDialog(context: Context?) : ConfirmDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.upgrade_notify_layout
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        confirmButton.setText(R.string.upgrade_confirm)
    }
}
