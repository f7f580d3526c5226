/*
 * Caches the name, address and distance TextViews of one POI row. They are looked up once when the
 * holder is created, so PoiAdapter can bind without repeated findViewById. Any of them may be null
 * when the inflated layout lacks that id.
 */
package com.draletro.beauty.decorate

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R

class PoiItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var nameView: TextView? = null
    private var addressView: TextView? = null
    private var distanceView: TextView? = null

    init {
        nameView = itemView.findViewById(R.id.tv_name)
        addressView = itemView.findViewById(R.id.tv_address)
        distanceView = itemView.findViewById(R.id.tv_distance)
    }

    fun getAddressView(): TextView? {
        return addressView
    }

    fun getDistanceView(): TextView? {
        return distanceView
    }

    fun getNameView(): TextView? {
        return nameView
    }
}
