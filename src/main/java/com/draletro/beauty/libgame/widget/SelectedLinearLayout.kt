/*
 * Keeps this layout's direct children in the same selected state as itself. It also turns a click
 * listener into a select-once action: the listener fires only while the layout is unselected, and
 * the click then selects it.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * SelectedLinearLayout
 * 具有选中状态的LinearLayout
 */
class SelectedLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style) {

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        (0 until childCount).forEach {
            getChildAt(it).isSelected = selected
        }
    }

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        // Even a null listener gets this wrapper, so the view becomes clickable and still selects
        // itself on click.
        super.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (!isSelected){
                    //如果未选中状态，点击之后执行个选中效果
                    clickListener?.onClick(v)
                    isSelected = !isSelected
                }
            }
        })
    }
}
