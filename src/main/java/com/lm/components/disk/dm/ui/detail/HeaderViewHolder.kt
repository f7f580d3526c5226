package com.lm.components.disk.dm.ui.detail

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.dm.ui.model.DetailHeaderData

/**
 * Header row of a bucket: its key and total size, a check box that checks the whole bucket and a
 * toggle that shows or hides the bucket's items.
 */
class HeaderViewHolder(view: View) : DetailViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.header_title)
    private val size: TextView = view.findViewById(R.id.header_size)
    private val checkBox: CheckBox = view.findViewById(R.id.header_check)
    private val expand: View = view.findViewById(R.id.header_expand)

    fun bind(
        data: DetailHeaderData,
        isAllChecked: Boolean,
        isAllVisible: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        onVisibleChange: (Boolean) -> Unit
    ) {
        title.text = data.key
        size.text = DiskUtils.getFriendlySize(data.size)
        checkBox.isChecked = isAllChecked
        checkBox.setOnClickListener { onCheckedChange(checkBox.isChecked) }
        expand.isSelected = isAllVisible
        expand.setOnClickListener { onVisibleChange(!isAllVisible) }
    }
}
