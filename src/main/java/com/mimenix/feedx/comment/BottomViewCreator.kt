/*
 * Exposes a factory lambda that wraps a new centered TextView in a CommentBottomHolder; the
 * TextView uses the transparent_30p_white color and is full width and 60dp tall.
 */
package com.mimenix.feedx.comment

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mimenix.feedx.Res
import com.mimenix.infrastructure.util.DimensionUtils

object BottomViewCreator {
    val instance = { parent: ViewGroup ->
        CommentBottomHolder(TextView(parent.context).apply {
            setTextColor(ContextCompat.getColor(parent.context, Res.ResColor.transparent_30p_white))
            gravity = Gravity.CENTER
            // The size is passed in pixels from dp2px, so the system font scale does not enlarge
            // this text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dp2px(14f).toFloat())
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(60f))
        })
    }
}
