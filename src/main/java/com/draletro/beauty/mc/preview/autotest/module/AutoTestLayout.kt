/*
 * A linear layout that inflates layout_auto_test into itself and shows auto-test progress in one
 * TextView. Every constructor funnels into the three-argument one, which binds tvProgress before
 * any method can run.
 */
package com.draletro.beauty.mc.preview.autotest.module

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.lorsavia.liteinternational.R

class AutoTestLayout : LinearLayout {
    var tvProgress: TextView
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_auto_test, this)
        tvProgress = findViewById(R.id.tv_progress)
    }

    fun setText(msg: String){
        tvProgress.text = msg;
    }

    fun end(msg: String){
        tvProgress.text = msg;
        // Unlike setText, end sets a fixed content description that marks the finished state.
        tvProgress.contentDescription = "effectAutotestEnd"
    }
}
