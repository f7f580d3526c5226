package com.mimenix.libguide.impl

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.mimenix.libguide.R

/**
 * A guide's tip bubble shown over [anchor]: the tip of the guide [key] ("take_media": put your own
 * media into a part, "cut.same.add.material": pick media for each part). A tap on it closes it.
 */
class GuidePopup(private val anchor: View, val key: String) {

    private val popup: PopupWindow

    init {
        val tip = TextView(anchor.context).apply {
            setText(tipOf(key))
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            gravity = Gravity.CENTER
        }
        popup = PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        tip.setOnClickListener { dismiss() }
    }

    val isShowing: Boolean
        get() = popup.isShowing

    /** Shows the tip at ([x], [y]) from the anchor's bottom left. */
    fun showAt(x: Int, y: Int) {
        if (anchor.windowToken == null) return
        popup.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    companion object {
        fun tipOf(key: String) = when (key) {
            "take_media" -> R.string.cut_same_guide_take_media
            else -> R.string.cut_same_guide_add_material
        }
    }
}
