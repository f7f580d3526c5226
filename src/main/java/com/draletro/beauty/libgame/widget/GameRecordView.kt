/*
 * Inflates the diamond_record_button layout into this FrameLayout and keeps references to the
 * record button and two extra views found by id.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.draletro.beauty.libgame.R

class GameRecordView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style) {

    private val recordLayout: GameRecordLayout
    private val extraView1: View
    private val extraView2: View

    init {
        inflate(context, R.layout.diamond_record_button, this)
        // The view with id record_layout must be a GameRecordLayout.
        recordLayout = findViewById(R.id.record_layout)
        extraView1 = findViewById(R.id.extra_view_1)
        extraView2 = findViewById(R.id.extra_view_2)
    }
}
