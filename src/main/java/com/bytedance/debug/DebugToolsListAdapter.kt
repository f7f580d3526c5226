/*
 * Binds each debug switch setting to a row with a title and a toggle button. A tap calls the
 * setting's onOpen or onClose depending on the button's current state, flips the button, and
 * remembers the new state per position. Rebinding then shows the tapped state rather than asking
 * the listener again.
 */
package com.bytedance.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R

class DebugToolsListAdapter(settingsList: List<DebugToolSettings>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "DebugToolsListAdapter"
    private val items = settingsList
    /**
     * Keyed by adapter position; holds the last state set by a tap on that row.
     */
    private val selectedStates = mutableMapOf<Int, Boolean>()

    inner class SwitchSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val switchButton: ImageButton = view.findViewById(R.id.btn_switch)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchSettingsViewHolder) {
            val setting = items[position]
            holder.titleView.text = setting.nameDes
            // The listener's state is only read until the switch has been toggled here.
            holder.switchButton.isSelected = if (setting.enabled) {
                selectedStates[position] ?: setting.switchChange.isOpen()
            } else {
                setting.switchChange.isOpen()
            }
            val clickListener = SwitchClickListener(setting, holder)
            holder.switchButton.setOnClickListener { v ->
                clickListener.onClick(v)
                // Example: a selected button is tapped, onClose runs, the button turns off and
                // false is stored here, so a rebind shows off even if isOpen still reports true.
                selectedStates[position] = holder.switchButton.isSelected
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_switch_settings, parent, false)
        return SwitchSettingsViewHolder(view)
    }

    private class SwitchClickListener(
        val setting: DebugToolSettings,
        private val holder: RecyclerView.ViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Marks the setting so later binds prefer the cached state.
            setting.enabled = true
            // The cast holds because these listeners are only created for SwitchSettingsViewHolder
            // rows.
            val oldState = (holder as SwitchSettingsViewHolder).switchButton.isSelected
            if (oldState) {
                setting.switchChange.onClose()
            } else {
                setting.switchChange.onOpen()
            }
            holder.switchButton.isSelected = !oldState
        }

    }
}
