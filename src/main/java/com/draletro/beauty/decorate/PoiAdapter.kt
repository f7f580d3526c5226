/*
 * Binds a list of PoiData to RecyclerView rows and forwards row taps to onItemClick. When
 * hasCurrentPosition is set, row 0 uses a separate layout that shows a fixed current-position
 * label with the place name below it. Other rows show name, address and distance. context, poiList
 * and onItemClick must be assigned before the list is bound or tapped.
 */
package com.draletro.beauty.decorate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R
import com.draletro.beauty.publishaweme.model.PoiData

import com.lemon.faceu.common.core.FuCore as CoreHolder

class PoiAdapter : RecyclerView.Adapter<PoiItemHolder>() {
    lateinit var context: Context
    lateinit var poiList: ArrayList<PoiData>
    lateinit var onItemClick: (PoiData) -> Unit
    var hasCurrentPosition: Boolean = false

    private fun handleItemClick(position: Int, view: View) {
        val data = getPoiData(position)
        data?.let {
            onItemClick.invoke(data)
        }
    }

    /**
     * Returns null for a position outside poiList, so binding and clicks do nothing instead of
     * throwing.
     */
    fun getPoiData(position: Int): PoiData? {
        return poiList.getOrNull(position)
    }

    override fun onBindViewHolder(holder: PoiItemHolder, position: Int) {
        val data = getPoiData(position)
        if (getItemViewType(position) == 0) {
            data?.let {
                holder.getNameView()?.setText(context.getText(R.string.current_position))
                holder.getAddressView()?.setText(it.name)
            }
        } else {
            data?.let {
                holder.getNameView()?.setText(it.name)
                holder.getAddressView()?.setText(it.address)
                // Formats the distance with two decimals and a Km suffix; for example, a distance
                // of 1.5 gives 1.50Km.
                holder.getDistanceView()?.setText(String.format("%.2fKm", it.distance))
            }
        }

        holder.itemView.setOnClickListener { view ->
            handleItemClick(position, view)
        }

    }

    override fun getItemCount(): Int {
        return poiList.size
    }

    /**
     * Example: with hasCurrentPosition false, every row, including row 0, gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasCurrentPosition) {
            0
        } else {
            1;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiItemHolder {
        // Type 0 inflates poi_current_item and any other type inflates poi_item; both use
        // PoiItemHolder.
        if (viewType == 0) {
            val itemView = LayoutInflater.from(CoreHolder.getCore().getContext()).inflate(R.layout.poi_current_item, parent, false)
            return PoiItemHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(CoreHolder.getCore().getContext()).inflate(R.layout.poi_item, parent, false)
            return PoiItemHolder(itemView)
        }

    }


}
