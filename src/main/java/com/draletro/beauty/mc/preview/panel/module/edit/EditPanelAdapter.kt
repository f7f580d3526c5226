/*
 * Feeds a RecyclerView with an optional photo-repair switch row followed by nine adjustment
 * options, each carrying an int type code. headSize is 1 while the switch row is present, so
 * adapter position equals list index plus headSize, and the switch sits at switchPosition 0.
 * Tapping an option stores its position in a companion-level selection shared by all instances. It
 * then rebinds every row to move the highlight and reports position, type and name to
 * ChooseTypeListener. The switch row's checked state is kept in switchChecked and reapplied on
 * each bind.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.info.CommonInfo

class EditPanelAdapter(
    context: Context,
    chooseTypeLsn: ChooseTypeListener,
    photoRepair: PhotoRepairListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //The type of switch
    private var TYPE_SWITCH = 0
    //The type of adjust options
    private var adjustViewType = 1
    // The position of switch, if switchPosition = 0, show first item
    private var switchPosition = 0
    // The is PhotoRepair item should show or not
    private var headSize = 0

    private val context: Context
    val chooseTypeListener: EditPanelAdapter.ChooseTypeListener
    private val photoRepair: PhotoRepairListener
    private val typeList: ArrayList<AdjustItem>

    /**
     * Being in the companion, the selection is shared by every adapter instance and is reset to -1
     * whenever any instance is constructed or reset.
     */
    companion object {
        //The position of selected item
        private var selectedPosition = -1

        fun setSelectPosition(position: Int) {
            selectedPosition = position
        }
    }

    var switchChecked = false
    var switchAnimate = false

    init {
        this.context = context
        this.chooseTypeListener = chooseTypeLsn
        this.photoRepair = photoRepair
        this.typeList = ArrayList()

        // The switch row is included unless the store-channel check returns true;
        // onCreateViewHolder repeats that check.
        val hasPhotoRepair = !CommonInfo.isHuaweiStoreChannel()
        adjustViewType = 1
        headSize = if (hasPhotoRepair) 1 else 0;
        selectedPosition = -1

        // The first argument is the type reported to chooseType, while list order decides
        // position. For example, sharpen has type 9 but is the fourth option, so it sits at
        // position 4 when the switch row is shown.
        val item = AdjustItem(1, R.drawable.ic_edit_light, R.string.str_brightness, "亮度")
        typeList.add(item)

        var contrastItem = AdjustItem(2, R.drawable.ic_edit_contrast, R.string.str_contrast, "对比度")
        typeList.add(contrastItem)

        var saturationItem = AdjustItem(3, R.drawable.ic_edit_saturation, R.string.str_saturation, "饱和度")
        typeList.add(saturationItem)

        var sharpenItem = AdjustItem(9, R.drawable.ic_edit_sharpen, R.string.str_sharp, "锐化")
        typeList.add(sharpenItem)

        var highlightItem = AdjustItem(6, R.drawable.ic_edit_highlight, R.string.str_highlight, "高光")
        typeList.add(highlightItem)

        var shadowItem = AdjustItem(8, R.drawable.ic_edit_shadow, R.string.str_shadows, "阴影")
        typeList.add(shadowItem)

        var temperatureItem = AdjustItem(5, R.drawable.ic_edit_temperature, R.string.str_temperature, "色温")
        typeList.add(temperatureItem)

        var toneItem = AdjustItem(4, R.drawable.ic_edit_tone, R.string.str_tone, "色调")
        typeList.add(toneItem)

        var fadeItem = AdjustItem(7, R.drawable.ic_edit_fade, R.string.str_fade, "褪色")
        typeList.add(fadeItem)
    }

    /**
     * Removes the switch row: the count drops by one, and switchPosition -1 means no position gets
     * TYPE_SWITCH, so position 0 maps to the first option; it does not notify, so the caller must
     * refresh the list.
     */
    fun hideSwitch() {
        headSize = 0;
        switchPosition = -1;
    }

    override fun getItemCount(): Int {
        // E.g. 9 options plus the switch row gives 10 rows; without it, 9.
        return typeList.size + headSize
    }

    override fun getItemViewType(position: Int): Int {
        // Only the single switchPosition row is typed as the switch; every other row is an option.
        return if (position == switchPosition) TYPE_SWITCH else adjustViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdjustItemHolder) {
            // position - headSize maps the row back to its option index, but selection is compared
            // by adapter position.
            val item = typeList.get(position - headSize)
            holder.nameView.text = context.getText(item.textRes)
            holder.iconView.setImageResource(item.iconRes)
            holder.iconView.contentDescription = item.name
            holder.setSelect(selectedPosition == position)
            holder.iconView.setOnClickListener(
                AdjustItemClickListener(
                    position,
                    item.type,
                    item.name
                )
            )
        }
        if (holder is SwitchItemHolder) {
            // switchAnimate is passed through unchanged on every bind, including rebinds caused by
            // option taps.
            if (switchChecked) {
                holder.photoRepairView.updateSelect(true, switchAnimate)
            } else {
                holder.photoRepairView.updateSelect(false, switchAnimate)
            }
            holder.photoRepairView.updateVipIcon()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When the channel check excludes the switch, a row typed as switch falls through and is
        // built with the option layout instead.
        if (viewType == TYPE_SWITCH && !CommonInfo.isHuaweiStoreChannel()) {
            //switch item
            val photoRepairView = PhotoRepairItemView(context).apply {
                this.photoRepair = this@EditPanelAdapter.photoRepair
                photoRepairSelectListener = (object : PhotoRepairSelectListener {
                    override fun onSelectChanged(checked: Boolean) {
                        // Storing the checked state lets later rebinds, such as after
                        // notifyDataSetChanged, restore the switch.
                        switchChecked = checked;
                    }
                })
            }
            return SwitchItemHolder(photoRepairView)
        }

        //adjust item
        val view = LayoutInflater.from(context).inflate(R.layout.edit_filter_item, parent, false)
        return AdjustItemHolder(view)

    }

    inner class SwitchItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val view: View
        val photoRepairView: PhotoRepairItemView


        init {
            this.view = view
            // The cast holds because onCreateViewHolder only wraps a PhotoRepairItemView in this
            // holder.
            this.photoRepairView = this.view as PhotoRepairItemView
        }
    }

    inner class AdjustItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val view: View
        private val selectedBgView: ImageView
        val iconView: ImageView
        val nameView: TextView

        init {
            this.view = view
            selectedBgView = this.view.findViewById(R.id.iv_selected_bg)
            iconView = this.view.findViewById(R.id.iv_filter_item_icon)
            nameView = this.view.findViewById(R.id.tv_filter_item_name)
        }

        fun setSelect(isSelected: Boolean) {
            if (isSelected) {
                selectedBgView.visibility = View.VISIBLE
            } else {
                selectedBgView.visibility = View.GONE
            }
        }
    }

    /**
     * Captures the bind-time position; each bind installs a fresh listener, so the value stays
     * current after a full refresh.
     */
    inner class AdjustItemClickListener(
        private var position: Int,
        private var type: Int, private val name: String
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Saving the selection first, then refreshing every row, clears the old highlight and
            // draws the new one before the listener is told.
            setSelectPosition(this.position)
            notifyDataSetChanged()// should update itemView for onBindViewHolder select
            chooseTypeListener.chooseType(position, type, name)

        }
    }

    inner class AdjustItem(val type: Int, val iconRes: Int, val textRes: Int, val name: String)

    interface ChooseTypeListener {
        fun chooseType(pos: Int, type: Int, name: String)
    }

    /**
     * Restores the constructor's layout, re-adding the switch row unless the channel check
     * excludes it. It clears the switch state and the shared selection, then refreshes every row;
     * switchAnimate is left unchanged.
     */
    fun reset() {
        TYPE_SWITCH = 0;
        adjustViewType = 1;
        switchPosition = 0;
        headSize = if (CommonInfo.isHuaweiStoreChannel()) 0 else 1;
        switchChecked = false;
        selectedPosition = -1;
        notifyDataSetChanged()
    }
}
