/*
 * Lists EffectInfo items in a RecyclerView with at most one item selected. A click on a new item
 * reports an analytics event, records the selection and posts "adjust_item_clicked" with
 * (position, effectInfo) to the view model, and the fragment handles that message. cameraRatio
 * only chooses which selected-background drawable is drawn. On the first bind the adapter also
 * subscribes once to the view model's UI message LiveData.
 */
package com.draletro.beauty.mc.preview.panel.module.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectInfo
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import com.draletro.beauty.report2.EventReporter
import core.media.engine.base.runtime.FuCore
import core.media.engine.base.util.NumberUtils
import org.json.JSONObject

class AdjustAdapter(
    private val adjustPanelViewModel: AdjustPanelViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val isBeautyPanel: Boolean = false,
    cameraRatio : Int = -1
) : RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder>(){


    /**
     * Replaced as a whole by updateData; the owning fragment passes this same list to
     * restoreEffects on reset.
     */
    val effectInfos = mutableListOf<EffectInfo>()
    /**
     * -1 matches no position, so no row shows the selected background until the first click.
     */
    private var selectedPosition = -1
    private var isUiMsgObserved = false
    /**
     * With the default of -1, isFullMode is false and the smaller drawable is used; for example,
     * ratio 1 also gives ic_beauty_selected_raw.
     */
    private var cameraRatio = cameraRatio

    fun updateData(data: List<EffectInfo>) {
        Logger.i("AdjustAdapter", "updateData: ${data.size}")
        effectInfos.clear()
        effectInfos.addAll(data)
        notifyDataSetChanged()
    }

    fun setCameraRatio(cameraRatio: Int) {
        this.cameraRatio = cameraRatio
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustViewHolder {
        val layoutId = if (isBeautyPanel) {
            R.layout.item_adjust_beauty_panel
        } else {
            R.layout.item_adjust_panel
        }
        // Inflates with FuCore's context, not the parent's context, so the layout's theme comes
        // from that context.
        return AdjustViewHolder(
            LayoutInflater.from(FuCore.getCore().context).inflate(
                layoutId, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AdjustViewHolder, position: Int) {
        Logger.d(
            "AdjustAdapter",
            "onBindViewHolder: holder=$holder,pos=$position,ratio=$cameraRatio"
        )
        val effectInfo = effectInfos[position]

        holder.nameView.text = effectInfo.displayName
        holder.coverView.setImageResource(effectInfo.iconResId)
        // ratios 3 and 0 use the full-size selected background
        val isFullMode = cameraRatio == 3 || cameraRatio == 0
        val imageRes = if (isFullMode) R.drawable.ic_beauty_selected_raw_full else R.drawable.ic_beauty_selected_raw
        if (selectedPosition == position) {
            holder.selectedBgView.visibility = View.VISIBLE
            holder.selectedBgView.setImageResource(imageRes)
        }else {
            holder.selectedBgView.visibility = View.GONE
        }

        // The listener captures the position bound at this time. Clicking the already selected row
        // returns early, with no report or message.
        holder.itemView.setOnClickListener {
            if (selectedPosition == position) {
                Logger.w("AdjustAdapter", "ignore repeat click")
                return@setOnClickListener
            }
            reportSpecialAdjust(position)
            selectedPosition = position
            holder.selectedBgView.visibility = View.VISIBLE
            adjustPanelViewModel.postUiMsg("adjust_item_clicked", Pair(position, effectInfo))
            // Redraws every row so the previously selected row rebinds and hides its background.
            notifyDataSetChanged()
        }


        // Only the first bind adds an observer to the LiveData for this lifecycle owner.
        observeAdjustData(holder)
    }


    private fun reportSpecialAdjust(position: Int) {
        val effectInfo = effectInfos[position]
        val tag = effectInfo.effectId
        // An id that cannot be parsed becomes -1. Any value other than the three listed, -1
        // included, gets the last name; for example, "900102" maps to the second name.
        val effectTag = NumberUtils.parseLong(tag, -1L)
        val effectName = when (effectTag) {
            900100L -> "色温"
            900102L -> "高光"
            900101L -> "阴影"
            else -> "曝光"
        }
        val extJson = JSONObject()
        extJson.put("name", effectName)
        EventReporter.report("click_special_adjust", extJson)
    }

    /**
     * Called on every bind, but the flag makes it add the observer once per adapter instance.
     */
    private fun observeAdjustData(holder: AdjustViewHolder) {
        if (isUiMsgObserved) return
        isUiMsgObserved = true
        val liveData = adjustPanelViewModel.getUiMsgData()
        liveData.observe(lifecycleOwner) { msg ->
            Logger.i("AdjustAdapter", "received ui msg: ${msg.key}")
        }
    }

    class AdjustViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val selectedBgView: ImageView = itemView.findViewById(R.id.iv_selected_bg)
    }

    override fun getItemCount(): Int = effectInfos.size
}
