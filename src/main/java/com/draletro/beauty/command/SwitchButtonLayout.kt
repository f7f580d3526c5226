/*
 * Shows a toggle for the ET support option whose starting state the caller sets through
 * setChecked, since the constructor reads no stored value. A click flips the image button's
 * selected state and sets ReportManager's event verify URL from the beauty_key_et_server setting
 * or clears it. It then stores the new state as 1 or 0 under USER_INFO_IS_OPEN_ET and enables or
 * disables app logging to match.
 */
package com.draletro.beauty.command

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.AccountStorage
import com.lm.components.report.ReportManager
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.SettingsStore

class SwitchButtonLayout : RelativeLayout, View.OnClickListener {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        MethodCollector.i(91474)
        LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_et, this)
        label = findViewById(R.id.tv_switch_et)
        imageButton = findViewById(R.id.ib_switch_et)

        // The label text is set here from a string resource, replacing whatever text the inflated
        // layout holds.
        label?.text = getContext().getString(R.string.basis_platform_open_et_support_title)
        imageButton.setOnClickListener(this)
        MethodCollector.o(91474)
    }

    override fun onClick(v: View?) {
        MethodCollector.i(91473)
        val newChecked = !imageButton.isSelected
        imageButton.isSelected = newChecked
        // Turning on with an empty beauty_key_et_server setting clears the URL, just as turning
        // off does; with a non-empty setting, that value becomes the verify URL.
        if (newChecked) {
            val etServerValue = SettingsStore.queryValue(FuCore.getCore().context, "beauty_key_et_server")
            if (MiscUtils.isEmptyString(etServerValue)) {
                ReportManager.setEventVerifyUrl("")
            } else {
                ReportManager.setEventVerifyUrl(etServerValue)
            }
        } else {
            ReportManager.setEventVerifyUrl("")
        }

        val storage: AccountStorage = FuCore.getCore().accStg

        storage.msgStorage.setInt(
            "USER_INFO_IS_OPEN_ET",
            if (newChecked) 1 else 0
        )

        // context here is the view's own context, and the flag passed is the same value that was
        // just stored.
        ReportManager.setAppLogEnabled(newChecked, context)
        MethodCollector.o(91473)
    }

    fun setChecked(checked: Boolean) {
        MethodCollector.i(91472)
        imageButton.isSelected = checked
        this.checked = checked
        MethodCollector.o(91472)
    }

    private var checked: Boolean = false
    private lateinit var imageButton: ImageButton
    private var label: TextView? = null
}
