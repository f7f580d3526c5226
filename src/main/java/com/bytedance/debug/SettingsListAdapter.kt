/*
 * Shows a list of SettingItem rows in a RecyclerView. There are three row kinds: an on/off switch,
 * a single-choice horizontal option strip, and a multi-choice grid whose selection is an Int
 * handled by BitRecord. A user change reports the row position and new value through onItemChange.
 * Select and choice rows also write the value back into their item and call notifyItemChanged, so
 * the row rebinds with a fresh inner adapter. Both listener lambdas are lateinit and must be set
 * before the matching clicks happen. Collapsed select rows are remembered by position across
 * rebinds.
 */
package com.bytedance.debug

import android.animation.ValueAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import common.foundation.lang.bits.BitRecord
import common.foundation.settings.SettingsMarker
import common.ui.core.android.ext.dp2px

class SettingsListAdapter(val settingsList: List<SettingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onCreateViewHolder treats any view type other than 0 or 1 as the indefinite (choice) kind.
     */
    private val switchViewType = 0
    private val selectViewType = 1
    private val indefiniteViewType = 2
    /**
     * Positions of select rows the user has collapsed. SelectSettingsViewHolder.bind reads this
     * set, so a rebind or a recycled holder gets the right state back. Entries are keyed by
     * adapter position, not by item.
     */
    private val collapsedSelectRows = mutableSetOf<Int>()

    /**
     * The value is a Boolean for switch rows, the chosen option index for select rows, and the bit
     * record for choice rows. Calling it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemChange: (position: Int, value: Any) -> Unit
    /**
     * Receives false when a select row collapses and true when it expands again. It is used only
     * by select-row header clicks.
     */
    lateinit var onSelectExpand: (position: Int, expanded: Boolean) -> Unit

    override fun getItemCount() = settingsList.size

    /**
     * The when has no else branch, so SettingItem must be a sealed type with exactly these three
     * subclasses.
     */
    override fun getItemViewType(position: Int) =
        when (settingsList[position]) {
            is SwitchSetting -> switchViewType
            is SelectSetting -> selectViewType
            is ChoiceSetting -> indefiniteViewType
        }

    fun setOnItemChangeListener(function: (position: Int, value: Any) -> Unit) {
        onItemChange = function
    }

    fun setOnSelectExpandListener(function: (position: Int, expanded: Boolean) -> Unit) {
        onSelectExpand = function
    }

    /**
     * Below API 23 this does nothing, so the text keeps whatever color it already had.
     */
    fun setTextColorRes(textView: TextView,colorId:Int){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            textView.setTextColor(textView.resources.getColor(colorId, null))
        }
    }

    /**
     * The title coloring below uses the two-argument getColor, which exists only from API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when yields the holder it bound, so the shared title coloring after it runs for
        // every known row kind.
        val viewHolder = when (holder) {
            is SwitchSettingsViewHolder -> {
                val item = settingsList[position] as SwitchSetting
                holder.bind(item)
                // Flips the button locally and reports the new Boolean. The SwitchSetting is not
                // written here, and the next bind shows setting.value again. The position is the
                // one captured at bind time.
                holder.switchButton.setOnClickListener {
                    val isSelected = !holder.switchButton.isSelected
                    holder.switchButton.isSelected = isSelected
                    onItemChange(position, isSelected)
                }
                holder
            }

            is SelectSettingsViewHolder -> {
                holder.bind(position)
                holder
            }

            is IndefiniteSettingsViewHolder -> {
                holder.bind(position)
                holder
            }

            else -> null
        }



        viewHolder?.apply {
            if(itemView!=null){

                // Titles at positions that SettingsMarker marks turn red, and all others are reset
                // to text_color. The reset is needed because a recycled holder keeps the color
                // from its previous row.
                itemView.findViewById<TextView>(R.id.tv_title)?.apply {
                    if(SettingsMarker.isMarked(position)){
                        setTextColor(holder.itemView.resources.getColor(R.color.red, null))
                    }else{
                        setTextColor(holder.itemView.resources.getColor(R.color.text_color, null))
                    }
                }
            }
        }

    }

    /**
     * The header click listener for choice rows is attached once per holder here, not in bind. Its
     * grid visibility therefore stays with the holder instance when the holder is recycled to
     * another position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            switchViewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_switch_settings, parent, false)
                SwitchSettingsViewHolder(view)
            }

            selectViewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_select_settings, parent, false)
                SelectSettingsViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_indefinite_settings, parent, false)
                IndefiniteSettingsViewHolder(view).apply {
                    itemView.setOnClickListener {
                        onIndefiniteHeaderClick(view, it)
                    }
                }
            }
        }

        return viewHolder
    }

    inner class SwitchSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val summaryView: TextView = view.findViewById(R.id.tv_summary)
        val switchButton: ImageButton = view.findViewById(R.id.btn_switch)

        fun bind(setting: SwitchSetting) {
            bindTitleSummary(titleView, summaryView, setting)
            switchButton.isSelected = setting.value
        }
    }

    /**
     * Collapses its option list by giving it a negative bottom margin equal to the list's height,
     * animated in both directions.
     */
    inner class SelectSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val summaryView: TextView = view.findViewById(R.id.tv_summary)
        private val valueView: TextView = view.findViewById(R.id.select_value)
        private val optionList: RecyclerView = view.findViewById(R.id.option_list)
        /**
         * Holds the option list's layoutParams.height in pixels, captured in the first bind. It
         * serves as the collapse distance. The value 0 means it has not been captured yet.
         */
        private var selectedIndex = 0
        private var expanded = true

        /**
         * Each animation frame becomes the list's negative bottom margin. For a height of 120,
         * collapsing runs 0 to 120, so the margin goes from 0 to -120 and the row's space for the
         * list shrinks.
         */
        private fun animateExpand(from:Int, to:Int, duration: Long = 300) {
            val animator = ValueAnimator.ofInt(from, to)
            animator.duration = duration
            animator.addUpdateListener { animation ->
                updateOptionMargin(this, animation)
            }
            animator.start()
        }

        private fun updateOptionMargin(
            holder: SelectSettingsViewHolder,
            animation: ValueAnimator
        ) {
            val expandHeight = animation.animatedValue as Int
            val lp = holder.optionList.layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = -expandHeight
            // Assigning layoutParams again, rather than only changing lp, asks for a new layout,
            // so each frame's margin takes effect.
            holder.optionList.layoutParams = lp
        }

        /**
         * The row's adapter position is what gets passed to onSelectExpand as its position argument.
         */
        private fun onHeaderClick(holder: SelectSettingsViewHolder, adapter:SettingsListAdapter, view: View) {
            // Collapsing records the position before the callback runs, and expanding removes it.
            // The animation starts without waiting to finish, and the flag flips right away.
            if (holder.expanded) {
                animateExpand(0, holder.selectedIndex)
                collapsedSelectRows.add(holder.adapterPosition)
                adapter.onSelectExpand.invoke(holder.adapterPosition, false)
            } else {
                animateExpand(holder.selectedIndex, 0)
                collapsedSelectRows.remove(holder.adapterPosition)
                adapter.onSelectExpand.invoke(holder.adapterPosition, true)
            }
            holder.expanded = !holder.expanded
        }

        fun bind(position: Int) {
            val item = settingsList[position] as SelectSetting
            bindTitleSummary(titleView, summaryView, item)
            // item.value must be a valid index into optionList, or this throws
            // IndexOutOfBoundsException.
            valueView.text = item.optionList[item.value]

            // remember the option list's initial height once
            val lp = optionList.layoutParams as LinearLayout.LayoutParams
            if (selectedIndex == 0){
                selectedIndex = lp.height
            }
            // The state comes from collapsedSelectRows instead of the holder's old flag, because
            // holders move between positions. The margin is set directly, with no animation. For
            // example, a height of 120 on a collapsed row gives a margin of -120.
            expanded = position !in collapsedSelectRows
            lp.bottomMargin = if (expanded) 0 else -selectedIndex
            optionList.layoutParams = lp

            bindOptions(item, position)
        }

        private fun bindOptions(item: SelectSetting, position: Int) {
            val layoutManager = LinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )
            optionList.layoutManager = layoutManager
            // A new inner adapter is built on each bind, with the current value as its highlight.
            // When an option is picked, the listener is told first, then item.value is written,
            // and then the row rebinds so the highlight moves.
            val adapter = SelectOptionListAdapter(item.optionList, item.value)
            adapter.setOnSelectChangeListener {
                onItemChange(position, it)
                item.value = it
                notifyItemChanged(position)
            }
            optionList.adapter = adapter

            // The click goes through onHeaderClick with this holder. The listener is set again on
            // every bind.
            itemView.setOnClickListener {
                onHeaderClick(this,this@SettingsListAdapter, it)
            }
        }
    }

    /**
     * The highlighted index is fixed for the adapter's life. A new choice shows up only because
     * the outer row rebinds with a new adapter.
     */
    inner class SelectOptionListAdapter(
        val optionList: List<String>,
        val selectIndex: Int
    ) :
        RecyclerView.Adapter<SelectOptionListAdapter.ViewHolder>() {
        lateinit var onSelectChange: (index: Int) -> Unit
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
            holder.itemView.setOnClickListener {
                onOptionClick(this, position, it)
            }
        }

        private fun onOptionClick(adapter:SelectOptionListAdapter, position: Int, view: View){
            adapter.onSelectChange.invoke(position)
        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
            )
        }

        fun setOnSelectChangeListener(function: (index: Int) -> Unit) {
            onSelectChange = function
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.option_value)
            /**
             * Captured once from the inflated layout. A reused holder that was highlighted earlier
             * can then go back to the default colors.
             */
            private val normalColors = textView.textColors
            fun bind(index: Int) {
                val text = optionList[index]
                textView.text = text
                // The highlight color is set for the selected option and reset otherwise.
                if (index == selectIndex) {
                    setTextColorRes(textView,R.color.app_color)
                } else {
                    textView.setTextColor(normalColors)
                }
            }
        }
    }

    /**
     * Option i counts as selected when BitRecord.isSet(setting.value, i) is true. The select-all,
     * reverse and per-option clicks each change the record, report it, and rebind the row.
     */
    inner class IndefiniteSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val summaryView: TextView = view.findViewById(R.id.tv_summary)
        private val optionList: RecyclerView = view.findViewById(R.id.option_list)
        private val selectAllButton: TextView = view.findViewById(R.id.tv_select_all)
        private val reverseButton: TextView = view.findViewById(R.id.tv_reverse)

        private fun onSelectAllClick(setting: ChoiceSetting, adapter: SettingsListAdapter, position: Int, view: View){
            // Writes Int.MAX_VALUE as the whole record. The setting object itself is changed, so
            // the new value survives rebinding.
            setting.value = Int.MAX_VALUE
            adapter.onItemChange(position, setting.value)
            adapter.notifyItemChanged(position)
        }

        private fun onReverseClick(setting: ChoiceSetting, adapter: SettingsListAdapter, position: Int, view: View){
            setting.value = BitRecord.reverse(setting.value)
            adapter.onItemChange(position, setting.value)
            adapter.notifyItemChanged(position)
        }

        private fun bindOptions(position: Int) {
            val setting = settingsList[position] as ChoiceSetting
            val options = setting.optionList
            val selectRecord = setting.value
            // The options are laid out in a grid of 4 columns.
            val layoutManager = GridLayoutManager(itemView.context, 4)
            optionList.layoutManager = layoutManager
            IndefiniteListAdapter(options, selectRecord).apply {
                this@IndefiniteSettingsViewHolder.optionList.adapter = this
                setOnClickListener {
                    // Toggles option `it` starting from the record captured at bind time. The
                    // rebind that follows captures the updated value again.
                    setting.value = BitRecord.toggle(selectRecord, it)
                    onItemChange(position, setting.value)
                    this@SettingsListAdapter.notifyItemChanged(position)
                }
            }
        }

        fun bind(position: Int) {
            val setting = settingsList[position] as ChoiceSetting
            bindTitleSummary(titleView, summaryView, setting)

            bindOptions(position)

            // The button listeners are replaced on every bind, so the captured setting and
            // position match the row currently shown.
            selectAllButton.setOnClickListener {
                onSelectAllClick(setting, this@SettingsListAdapter, position, it)
            }

            reverseButton.setOnClickListener {
                onReverseClick(setting, this@SettingsListAdapter, position, it)
            }
        }
    }

    /**
     * A multi-select version of SelectOptionListAdapter, driven by a bit record instead of a
     * single index.
     */
    inner class IndefiniteListAdapter(
        val optionList: List<String>,
        val selectRecord: Int
    ) :
        RecyclerView.Adapter<IndefiniteListAdapter.ViewHolder>() {
        lateinit var onClick: (index: Int) -> Unit
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)

            holder.itemView.setOnClickListener {
                onOptionClick(this, position, it)
            }
        }

        private fun onOptionClick(adapter: IndefiniteListAdapter, position: Int, view: View){
            adapter.onClick.invoke(position)
        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
            )
            // Each grid cell's inflated height grows by 30 dp converted to pixels. The cast holds
            // because bindOptions gives this list a GridLayoutManager.
            holder.itemView.layoutParams =
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
                    height += 30.dp2px().toInt()
                }
            return holder
        }

        fun setOnClickListener(block: (index: Int) -> Unit) {
            onClick = block
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.option_value)
            private val normalColors = textView.textColors
            fun bind(index: Int) {
                val text = optionList[index]
                textView.text = text
                if (BitRecord.isSet(selectRecord, index)) {
                    setTextColorRes(textView,R.color.app_color)
                } else {
                    textView.setTextColor(normalColors)
                }
            }
        }
    }

    /**
     * An empty summary hides its view with GONE, so it takes no space. Visibility is set in both
     * cases because holders are recycled.
     */
    private fun bindTitleSummary(titleView: TextView, summaryView: TextView, item: SettingItem) {
        titleView.text = item.title
        if (item.summary == "") {
            summaryView.visibility = View.GONE
        } else {
            summaryView.visibility = View.VISIBLE
            summaryView.text = item.summary
        }
    }

    /**
     * view is the row root captured when the holder was created. The grid switches between GONE
     * and VISIBLE, and INVISIBLE counts as not GONE, so it becomes GONE.
     */
    private fun onIndefiniteHeaderClick(view: View, it: View){
        val optionList = view.findViewById<RecyclerView>(R.id.option_list)
        optionList.visibility = if (optionList.visibility == View.GONE) View.VISIBLE else View.GONE
    }
}
