package com.mimenix.feedx.main.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.mimenix.feedx.R
import com.mimenix.ui.dialog.BaseDialog

/**
 * The profile page's "more" menu: item 1 refreshes the page; on one's own page (type 2) item 2
 * signs out. The picked item's number goes to the listener and the dialog closes.
 */
class MoreDialog(context: Context, private val type: Int) : BaseDialog(context) {

    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val names = if (type == 2) listOf(R.string.refresh, R.string.log_out) else listOf(R.string.refresh)
        names.forEachIndexed { index, name ->
            items.addView(TextView(context).apply {
                setText(name)
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    onItemClick?.invoke(index + 1)
                    dismiss()
                }
            })
        }
        setContentView(items)
    }
}
