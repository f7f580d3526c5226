/*
 * Shows a list of debug switches, each pairing a label with a delegate that forwards to a listener
 * held in static companion fields. Items are built in onCreate and handed to DebugToolsListAdapter
 * once the view exists, so the list is filled before the adapter first reads it. Other code
 * registers the real listeners through the companion setters. Because the delegates look the
 * listener up on every call, a listener set or cleared after the screen opens takes effect on the
 * next tap or bind.
 */
package com.bytedance.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsavia.liteinternational.R
import kotlinx.android.synthetic.main.fragment_camera_debug_tools.*

class CameraDebugToolsFragment : Fragment() {

    // The adapter stores this same list object as given, so the row order set in addSettingItems
    // is the order it shows.
    private val items = mutableListOf<DebugToolSettings>()

    // Runs from onViewCreated because the synthetic debug_tools_rv lookup goes through the
    // fragment's view, which does not exist before onCreateView returns.
    private fun setupRecyclerView() {
        debug_tools_rv.adapter =
            DebugToolsListAdapter(items)
        debug_tools_rv.layoutManager =
            LinearLayoutManager(requireContext())
    }

    // Each delegate targets exactly one companion listener, and the order of these calls is the
    // row order on screen.
    private fun addSettingItems() {
        items.add(DebugToolSettings("开启任意门", ArbitraryGateDelegate()))
        items.add(DebugToolSettings("模拟草稿箱低容量", LowCapacityDelegate()))
        items.add(DebugToolSettings("模拟草稿箱容量完全不足", FullCapacityDelegate()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addSettingItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_camera_debug_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    // Static slots, so a registered listener outlives any single fragment instance and stays until
    // it is replaced or set to null.
    companion object {
        @JvmField
        var arbitraryGateListener: SwitchChangeListener? = null

        @JvmField
        var lowCapacityListener: SwitchChangeListener? = null

        @JvmField
        var fullCapacityListener: SwitchChangeListener? = null

        fun setArbitraryGateListener(arbitraryGateListener: SwitchChangeListener?) {
            this.arbitraryGateListener = arbitraryGateListener
        }

        fun setLowCapacityListener(lowCapacityListener: SwitchChangeListener?) {
            this.lowCapacityListener = lowCapacityListener
        }

        fun setFullCapacityListener(fullCapacityListener: SwitchChangeListener?) {
            this.fullCapacityListener = fullCapacityListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The delegates forward to whichever listener is currently registered in the companion.
    private class ArbitraryGateDelegate : SwitchChangeListener {
        override fun onOpen() {
            arbitraryGateListener?.onOpen()
        }

        override fun onClose() {
            arbitraryGateListener?.onClose()
        }

        /**
         * With no listener registered the switch reads as off, and the open and close calls above
         * do nothing.
         */
        override fun isOpen(): Boolean {
            return arbitraryGateListener?.isOpen() ?: false
        }
    }

    private class LowCapacityDelegate : SwitchChangeListener {
        override fun onOpen() {
            lowCapacityListener?.onOpen()
        }

        override fun onClose() {
            lowCapacityListener?.onClose()
        }

        override fun isOpen(): Boolean {
            return lowCapacityListener?.isOpen() ?: false
        }
    }

    private class FullCapacityDelegate : SwitchChangeListener {
        override fun onOpen() {
            fullCapacityListener?.onOpen()
        }

        override fun onClose() {
            fullCapacityListener?.onClose()
        }

        override fun isOpen(): Boolean {
            return fullCapacityListener?.isOpen() ?: false
        }
    }
}
