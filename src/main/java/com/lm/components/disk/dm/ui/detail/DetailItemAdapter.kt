/*
 * Shows entities grouped into time buckets by last access time as a RecyclerView grid, with a
 * header row per bucket followed by one row per visible entity. Input flows from update through
 * buildOrderedBucketData into bucketData, whose setter flattens it into listData and refreshes the
 * view. Header and item check and visibility callbacks change the shared EntityState objects in
 * place, then redraw and call checkStateListener for check changes.
 */
package com.lm.components.disk.dm.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.ui.model.DetailData
import com.lm.components.disk.dm.ui.model.DetailDataType
import com.lm.components.disk.dm.ui.model.DetailHeaderData
import com.lm.components.disk.dm.ui.model.DetailItemData
import com.lm.components.disk.dm.ui.model.EntityState
import java.util.SortedMap

class DetailItemAdapter(
    private val checkStateListener: () -> Unit
) : RecyclerView.Adapter<DetailViewHolder>() {
    private var inflater: LayoutInflater? = null

    /**
     * Assigning this map, directly or through update, rebuilds listData, so the header and item
     * rows always mirror its buckets.
     */
    var bucketData: LinkedHashMap<String, List<EntityState>> = linkedMapOf()
        set(value) {
            field = value
            updateListData()
        }

    var listData: List<DetailData> = listOf()
        private set

    // Upper bounds in epoch seconds, mapped to the label of each time bucket
    private val timeBucket: SortedMap<Long, String> by lazy {
        val seconds = System.currentTimeMillis() / 1000
        sortedMapOf(
            (seconds - 60 * 60 * 24 * 365) to "一年前",
            (seconds - 60 * 60 * 24 * 182) to "半年前",
            (seconds - 60 * 60 * 24 * 30) to "一个月前",
            (seconds - 60 * 60 * 24 * 7) to "一周前",
            (seconds - 60 * 60 * 24) to "一天前",
            Long.MAX_VALUE to "不久前"
        )
    }

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // A header takes 5 spans and an item takes 1.
        override fun getSpanSize(position: Int): Int = when (listData[position].type) {
            DetailDataType.HEADER -> 5
            DetailDataType.ITEM -> 1
        }
    }

    /**
     * Entities join buckets in input order, and buckets are then ordered by the atime of the first
     * entity added to each. Because sortedBy is stable, ties keep their first-seen order.
     */
    private fun buildOrderedBucketData(entityList: List<EntityState>): LinkedHashMap<String, List<EntityState>> {
        val ret = linkedMapOf<String, List<EntityState>>()
        val tempBucketData = linkedMapOf<String, MutableList<EntityState>>()

        entityList.forEach { entityState ->
            tempBucketData.getOrPut(timeBucket.getBucketKey(entityState.entity.scanAttrs.atime)) { mutableListOf() }
                .add(entityState)
        }

        tempBucketData.entries.sortedBy {
            it.value.first().entity.scanAttrs.atime
        }.forEach {
            ret[it.key] = it.value
        }

        return ret
    }

    /**
     * Keys iterate in ascending order, so this picks the smallest threshold that is strictly
     * greater than atime. An atime 400 days old falls below the 365-day threshold and gets that
     * first label. An atime exactly on a threshold moves to the next bucket. Long.MAX_VALUE
     * catches everything newer, so "unknown" appears only when atime is Long.MAX_VALUE.
     */
    private fun SortedMap<Long, String>.getBucketKey(atime: Long): String {
        return entries.firstOrNull { atime < it.key }?.value ?: "unknown"
    }

    fun update(list: List<EntityState>) {
        bucketData = buildOrderedBucketData(list)
    }

    private fun updateListData() {
        val newListData = mutableListOf<DetailData>()
        bucketData.forEach {
            // The header size sums every entity in the bucket, hidden ones included, while only
            // visible entities get item rows. A fully hidden bucket therefore still shows its
            // header.
            val size = it.value.map { it.entity.scanAttrs.size }.sum()
            newListData.add(DetailHeaderData(it.key, size))
            newListData.addAll(it.value.filter { it.visible }.map { DetailItemData(it) })
        }
        listData = newListData
        notifyDataSetChanged()
    }

    fun isHeader(position: Int): Boolean {
        return listData[position].type == DetailDataType.HEADER
    }

    override fun getItemCount() = listData.size

    /**
     * View types are enum ordinals, which onCreateViewHolder maps back to holder classes.
     */
    override fun getItemViewType(position: Int) = listData[position].type.ordinal

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val data = listData[position]
        when (data.type) {
            DetailDataType.HEADER -> {
                bindHeaderView(holder as HeaderViewHolder, data as DetailHeaderData)
            }
            DetailDataType.ITEM -> {
                bindItemView(holder as ItemViewHolder, data as DetailItemData)
            }
        }
    }

    private fun createHeaderViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HeaderViewHolder =
        HeaderViewHolder(
            inflater.inflate(
                R.layout.item_detail_header,
                parent,
                false
            )
        )

    private fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder =
        ItemViewHolder(
            inflater.inflate(
                R.layout.item_detail,
                parent,
                false
            )
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // The inflater is created once from the first parent's context and reused afterwards.
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context).also {
            inflater = it
        }

        when (viewType) {
            DetailDataType.HEADER.ordinal -> {
                return createHeaderViewHolder(layoutInflater, parent)
            }
            DetailDataType.ITEM.ordinal -> {
                return createItemViewHolder(layoutInflater, parent)
            }
            else -> {
                error(IllegalStateException("Fail to resolve DetailDataType: $viewType"))
            }
        }
    }

    private fun bindHeaderView(holder: HeaderViewHolder, data: DetailHeaderData) {
        // all() on an empty bucket is true, and a missing key gives false.
        val isAllChecked = bucketData[data.key]?.all { it.checked } ?: false
        val isAllVisible = bucketData[data.key]?.any { it.visible } ?: false
        holder.bind(data, isAllChecked, isAllVisible, { checked ->
            bucketData[data.key]?.forEach { entityState ->
                entityState.checked = checked
            }
            checkStateListener()
            // A full refresh is needed so every item row in the bucket redraws its new checked
            // state.
            notifyDataSetChanged()
        }, { newVisible ->
            findEntityByBucket(data.key)?.forEach {
                it.visible = newVisible
            }
            // Changing visibility adds or removes item rows, so the flat list must be rebuilt
            // instead of just redrawn.
            updateListData()
        })
    }

    fun findEntityByBucket(bucketKey: String?): List<EntityState>? {
        return bucketData[bucketKey]
    }

    fun updateHeaderCheckbox() {
        notifyDataSetChanged()
    }


    private fun bindItemView(holder: ItemViewHolder, data: DetailItemData) {
        holder.bind(data.entityState, {checked ->
            data.entityState.checked = checked
            // The whole list is redrawn so this bucket's header can recompute its all-checked
            // state.
            updateHeaderCheckbox()
            checkStateListener()
        })
    }
}
