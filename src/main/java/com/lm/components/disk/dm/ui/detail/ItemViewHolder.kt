package com.lm.components.disk.dm.ui.detail

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.dm.YxStorageManager
import com.lm.components.disk.dm.ui.model.EntityState

/**
 * One entity of a bucket: its icon, name and size, and a check box that selects it.
 */
class ItemViewHolder(view: View) : DetailViewHolder(view) {

    private val icon: ImageView = view.findViewById(R.id.item_icon)
    private val name: TextView = view.findViewById(R.id.item_name)
    private val size: TextView = view.findViewById(R.id.item_size)
    private val checkBox: CheckBox = view.findViewById(R.id.item_check)

    fun bind(entityState: EntityState, onCheckedChange: (Boolean) -> Unit) {
        val entity = entityState.entity
        YxStorageManager.loadImage(entity.uiAttrs?.iconUri, icon, R.drawable.yxdkm_ic_fallback)
        name.text = entity.uiAttrs?.name ?: entity.path
        size.text = DiskUtils.getFriendlySize(entity.scanAttrs.size)
        checkBox.isChecked = entityState.checked
        checkBox.setOnClickListener { onCheckedChange(checkBox.isChecked) }
    }
}
