/*
 * Shows a text label with a small indicator view beside it. The indicator is visible only while
 * the label is selected and showPoint is true. setContentText and setIsSelected both recompute
 * that visibility from the two flags, so they can be called in either order.
 */
package com.lemon.brush.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R

class BrushSelectorView : LinearLayout {
    var point : View
    var contentTv: TextView
    var showPoint = true

    constructor(ctx : Context) : this(ctx, null)
    constructor(ctx : Context, set : AttributeSet?) : this(ctx, set, 0)
    constructor(ctx : Context, set : AttributeSet?, i : Int) : super(ctx, set, i) {
        LayoutInflater.from(context).inflate(R.layout.brush_selector_view_layout, this)
        point = findViewById(R.id.point)
        contentTv = findViewById(R.id.text_content)
    }

    fun setContentText(res:Int, showPoint: Boolean) {
        this.showPoint = showPoint
        contentTv.text = context.getString(res)

        // Selection is stored only on the TextView, so the current state is read back from it
        // here.
        point.visibility = if (contentTv.isSelected && showPoint) View.VISIBLE else View.GONE
    }

    fun setIsSelected(selected: Boolean) {
        // Uses the new argument directly, because contentTv is updated only on the next line.
        point.visibility = if (selected && showPoint) View.VISIBLE else View.GONE
        contentTv.isSelected = selected
    }

    fun setPointBackground(res: Int) = point.setBackgroundResource(res)
}
