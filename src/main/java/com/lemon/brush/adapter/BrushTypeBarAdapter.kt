package com.lemon.brush.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R

/**
 * The row of pen categories above the pen list; tapping one hands its name to [onCategoryClick].
 */
class BrushTypeBarAdapter(
    private val context: Context,
    private val onCategoryClick: (category: String) -> Unit
) : RecyclerView.Adapter<BrushTypeBarAdapter.TypeHolder>() {

    private val categories = mutableListOf<String>()

    /**
     * Categories without pens in [categoryMap] are left out of the bar.
     */
    fun setData(categoryList: List<String>, categoryMap: Map<String, List<Long>>) {
        categories.clear()
        categories.addAll(categoryList.filter { !categoryMap[it].isNullOrEmpty() })
        notifyDataSetChanged()
    }

    /** Position of [category] in the bar, or -1 when it isn't shown. */
    fun getCategoryPosition(category: String): Int = categories.indexOf(category)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_brush_type_item, parent, false)
        return TypeHolder(view)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category
        holder.itemView.setOnClickListener { onCategoryClick(category) }
    }

    class TypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.brush_type_name)
    }
}
