/*
 * Shows pose thumbnails in a RecyclerView and turns taps into PoseClickListener calls.
 * setPostureList replaces the data and redraws the rows. The selected pose is stored as its
 * thumbnail string, and onBindViewHolder compares against that string to decide whether a row
 * shows its selected and reset views. Taps, selectPosition and clearSelection each change that
 * string and then redraw all rows.
 */
package com.draletro.beauty.inspiration.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.effect.data.EffectInfo
import com.lorsavia.liteinternational.R

import lib.framework.core.common.app.CoreHolder

/**
 * Selection is keyed by thumbnail string, not position, so every item whose thumb equals
 * selectedThumb is drawn selected. After setPostureList the highlight follows the same thumb.
 */
class PoseItemAdapter(
    private val poseClick: PoseClickListener
) : RecyclerView.Adapter<InspirationItemHolder>() {

    interface PoseClickListener {
        /**
         * isFromItem is true for taps in the list and false when selectPosition selects a pose in
         * code.
         */
        fun onPoseClick(postureInfo: EffectInfo.PostureInfo, position: Int, isFromItem: Boolean = true)
        fun onPoseReset(isFromItem: Boolean)
    }


    private var postures: List<EffectInfo.PostureInfo>? = null
    private var selectedThumb: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationItemHolder {
        val view = LayoutInflater.from(CoreHolder.getCore().getContext())
            .inflate(R.layout.inspiration_pose_item, parent, false)
        return InspirationItemHolder(view)
    }

    override fun onBindViewHolder(holder: InspirationItemHolder, position: Int) {
        val posture = postures?.get(position)
        posture?.thumb?.let { holder.loadThumb(it) }

        // Tapping the already selected item only reports a reset. selectedThumb stays set, so the
        // highlight remains until clearSelection or another selection.
        holder.getContentView().setOnClickListener { view ->
            if (selectedThumb == posture?.thumb) {
                poseClick?.onPoseReset(true)
            } else {
                posture?.let {
                    poseClick?.onPoseClick(it, position)
                }
                // Any other tap reports the pose first, then moves the highlight and rebinds every
                // row, so the old row loses its selected and reset views.
                selectedThumb = posture?.thumb
                notifyDataSetChanged()
            }
        }

        holder.getResetView().setOnClickListener {
            poseClick?.onPoseReset(true)
        }

        // Rows are recycled, so both branches set visibility explicitly. Only the row matching
        // selectedThumb shows them.
        if (selectedThumb == posture?.thumb) {
            holder.getSelectedView().visibility = View.VISIBLE
            holder.getResetView().visibility = View.VISIBLE
        } else {
            holder.getSelectedView().visibility = View.GONE
            holder.getResetView().visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = postures?.size ?: 0

    fun setPostureList(dir: String, posInfo: List<EffectInfo.PostureInfo>) {
        postures = posInfo
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedThumb = null
        notifyDataSetChanged()
    }

    fun selectPosition(selectPosition: Int) {
        // An out-of-range index finds no posture and sends no callback. It also sets selectedThumb
        // to null, which clears the highlight.
        val posture = postures?.getOrNull(selectPosition)
        posture?.let { info ->
            poseClick?.onPoseClick(info, selectPosition, false)
        }
        selectedThumb = posture?.thumb
        notifyDataSetChanged()
    }
}
