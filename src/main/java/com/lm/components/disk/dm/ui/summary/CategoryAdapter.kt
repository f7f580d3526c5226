/*
 * Builds the rows of a category summary list. updateData collapses a list of entity states into
 * one CategoryData per category, and onBindViewHolder passes each row and the shared click
 * callback to a CategoryItemViewHolder. One LayoutInflater is created on the first
 * onCreateViewHolder and reused after that. updateData refills categoryList in place and calls no
 * notify method, so the caller must refresh the adapter afterwards.
 */
package com.lm.components.disk.dm.ui.summary

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.model.policy.DeleteLevel
import com.lm.components.disk.dm.ui.model.CategoryData
import com.lm.components.disk.dm.ui.model.EntityState

internal class CategoryAdapter(private val onCategoryBtnClick: (CategoryData) -> Unit) :
    RecyclerView.Adapter<CategoryItemViewHolder>() {
    private var inflater: LayoutInflater? = null
    /**
     * onBindViewHolder indexes this list by position, so its contents must match getItemCount
     * whenever binding runs.
     */
    var categoryList: MutableList<CategoryData> = mutableListOf()

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(viewHolder: CategoryItemViewHolder, position: Int) {
        viewHolder.bind(categoryList[position], onCategoryBtnClick)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryItemViewHolder {
        // The inflater comes from the first parent's context and is reused for every later row.
        val layoutInflater = inflater ?: LayoutInflater.from(viewGroup.context).also { inflater = it }
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.item_summary, viewGroup, false)
        return CategoryItemViewHolder(view)
    }

    // Groups entities by category, sums their sizes and takes the highest delete level;
    // forbidden categories are dropped and the rest sorted by level.
    fun updateData(data: List<EntityState>) {
        val categoryMap = data.groupBy { it.entity.policy.category }
        val resultList = categoryMap.map {
            val name = it.key
            // Description and intent are read only from the first entity in each group, and the
            // other entities in the same category do not affect them.
            val description = it.value.first().entity.policy.description
            val size = it.value.map { entityState ->
                entityState.entity.scanAttrs.size
            }.sum()
            val ordinal = it.value.map { entityState ->
                entityState.entity.policy.level.ordinal
            }
            // The largest ordinal is mapped back through values(). For example, levels with
            // ordinals 0 and 2 give values()[2].
            val level = ordinal.max()?.let { ordinalInt -> DeleteLevel.values()[ordinalInt] }
                ?: DeleteLevel.FORBIDDEN
            val policyIntent = it.value.first().entity.policy.intent
            CategoryData(level, name, description, size, policyIntent)
        }.filter { it.level != DeleteLevel.FORBIDDEN }.sortedBy { it.level.ordinal }
        // Clearing and refilling keeps the same list instance that getItemCount and
        // onBindViewHolder read.
        categoryList.clear()
        categoryList.addAll(resultList)
    }
}
