/*
 * Shows a toggle whose on state lives in the account message storage under ENABLE_DEVKIT. The
 * constructor inflates the row, reads the stored int and mirrors it into the image button's
 * selected state. Each click flips that state and writes 1 or 0 back. When NoopDevKit reports the
 * NOOP status, a click only shows a toast and nothing changes.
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
import com.lm.components.devkit.noop.DevKit
import com.lm.components.devkit.noop.NoopDevKit
import com.lm.components.utils.ToastUtils

class DevkitSwitchButtonLayout : RelativeLayout, View.OnClickListener {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so inflation and the storage read happen once,
     * whichever constructor a layout or caller uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        MethodCollector.i(91471)
        LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_devkit, this)
        switch = findViewById(R.id.tv_switch)
        imageButton = findViewById(R.id.ib_switch_devkit)
        imageButton.setOnClickListener(this)

        // Only a stored 1 turns the toggle on; 0, the default, and any other value leave it off.
        val isOpenDevKit = FuCore.getCore().accStg.msgStorage.getInt(
            "ENABLE_DEVKIT",
            0
        )
        setChecked(1 == isOpenDevKit)
        MethodCollector.o(91471)
    }

    override fun onClick(v: View?) {
        MethodCollector.i(91470)
        if (NoopDevKit.getStatus() == DevKit.Status.NOOP) {
            ToastUtils.show(R.string.basis_platform_devkit_switch_noop_toast)
            MethodCollector.o(91470)
            return
        }

        // The new state comes from the button's selected flag, not from the checked field, which
        // clicks leave as it was.
        val newChecked = !imageButton.isSelected
        imageButton.isSelected = newChecked
        FuCore.getCore().accStg.msgStorage.setInt(
            "ENABLE_DEVKIT",
            if (newChecked) 1 else 0
        )

        ToastUtils.show(R.string.basis_platform_devkit_switch_success_toast)
        MethodCollector.o(91470)
    }

    fun setChecked(checked: Boolean) {
        MethodCollector.i(91469)
        imageButton.isSelected = checked
        this.checked = checked
        MethodCollector.o(91469)
    }

    private var checked: Boolean = false
    private lateinit var imageButton: ImageButton
    private var switch: TextView? = null
}
