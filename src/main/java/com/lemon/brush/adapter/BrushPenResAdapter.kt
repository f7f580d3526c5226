package com.lemon.brush.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.lemon.brush.data.BrushRespData
import com.lemon.brush.file.BrushConfig
import com.lemon.faceu.common.units.ImageLoader
import com.lorsavia.liteinternational.R

/**
 * The horizontal pen list. Pens are shown in the order given, grouped by category; tapping a pen
 * hands its position and category to [onItemClick], which selects and applies it.
 */
class BrushPenResAdapter(
    private val context: Context,
    private val onItemClick: (position: Int, category: String) -> Unit
) : RecyclerView.Adapter<BrushPenResAdapter.PenHolder>() {

    private val pens = mutableListOf<BrushRespData.BrushResource>()
    private var categoryMap: Map<String, List<Long>> = emptyMap()
    /** Categories in the order their first pen appears in the list. */
    private val categories = mutableListOf<String>()
    private var eraserMode = false

    fun setData(list: List<BrushRespData.BrushResource>, categoryMap: Map<String, List<Long>>) {
        pens.clear()
        pens.addAll(list)
        this.categoryMap = categoryMap
        categories.clear()
        pens.forEach {
            val category = getCategoryName(it.resource_id)
            if (category.isNotEmpty() && !categories.contains(category)) {
                categories.add(category)
            }
        }
        notifyDataSetChanged()
    }

    /** The category that lists [resourceId], or "" when none does. */
    fun getCategoryName(resourceId: Long): String =
        categoryMap.entries.firstOrNull { it.value.contains(resourceId) }?.key ?: ""

    /** Position of the first pen of [category], or -1 when the list has none. */
    fun getCategoryFirstPosition(category: String): Int =
        pens.indexOfFirst { getCategoryName(it.resource_id) == category }

    /** Index of the category of the pen at [position] among the list's categories (0 if none). */
    fun getCategoryIndex(position: Int): Int {
        val pen = pens.getOrNull(position) ?: return 0
        return categories.indexOf(getCategoryName(pen.resource_id)).coerceAtLeast(0)
    }

    /**
     * While the eraser is on, no pen is shown as selected.
     */
    fun setEraserMode(eraser: Boolean) {
        eraserMode = eraser
        notifyDataSetChanged()
    }

    /**
     * Selects [data] as a tap on it would; nothing happens when it isn't in the list.
     */
    fun setSelectedData(data: BrushRespData.BrushResource) {
        val position = indexOf(data)
        if (position >= 0) {
            onItemClick(position, getCategoryName(data.resource_id))
        }
    }

    fun getItem(position: Int): BrushRespData.BrushResource = pens[position]

    /** Position of the selected pen, or -1. */
    fun getSelectedPosition(): Int = pens.indexOfFirst { it.isSelectd }

    fun indexOf(data: BrushRespData.BrushResource): Int = pens.indexOf(data)

    override fun getItemCount(): Int = pens.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_brush_pen_item, parent, false)
        return PenHolder(view)
    }

    override fun onBindViewHolder(holder: PenHolder, position: Int) {
        val pen = pens[position]
        val selected = pen.isSelectd && !eraserMode
        holder.icon.isSelected = selected
        ImageLoader.loadUri(holder.icon, pen.prefix_url + if (selected) pen.icon_selected else pen.icon)
        holder.loading.visibility =
            if (pen.downloadStatus == BrushConfig.STATUS_DOWNLOADING) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(current, getCategoryName(pens[current].resource_id))
            }
        }
    }

    class PenHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.brush_pen_icon)
        val loading: ProgressBar = view.findViewById(R.id.brush_pen_loading)
    }
}
