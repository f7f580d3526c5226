package com.mimenix.feedx.comment.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mimenix.feedx.R

/**
 * The menu of a comment: one row per option whose bit is set in options (bit 0 copy, 1 stick,
 * 2 unstick, 3 report, 4 delete); a tap closes it and hands the option's number (1 copy, 2
 * report, 3 delete, 4 stick, 5 unstick) to the click listener.
 */
class CommentDialog(context: Context, private val options: Int) : Dialog(context) {

    private var clickListener: ((Int) -> Unit)? = null

    fun setOnClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    init {
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(
            0 to (1 to R.string.comment_copy),
            1 to (4 to R.string.comment_stick),
            2 to (5 to R.string.comment_unstick),
            3 to (2 to R.string.comment_report),
            4 to (3 to R.string.comment_delete)
        ).filter { (bit, _) -> options and (1 shl bit) != 0 }.forEach { (_, option) ->
            rows.addView(TextView(context).apply {
                setText(option.second)
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    dismiss()
                    clickListener?.invoke(option.first)
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(rows)
    }
}
