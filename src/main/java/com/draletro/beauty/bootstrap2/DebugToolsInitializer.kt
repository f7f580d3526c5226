/*
 * Hooks two debug-panel switches to ConfigHolder flags: the low-capacity switch reads and writes
 * enabled, and the full-capacity switch reads and writes secondaryEnabled. Before the listeners
 * are set, it stores a DebugContextListener wrapping the startup context in ContextHolder.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import com.bytedance.debug.CameraDebugToolsFragment
import com.bytedance.debug.SwitchChangeListener
import com.draletro.beauty.config3.ConfigHolder
import com.draletro.beauty.config3.ContextHolder
import com.draletro.beauty.config3.EditContext

class DebugToolsInitializer : BaseModuleInit() {

    override fun registerModules(context: Context) {
        ContextHolder.context = DebugContextListener(context)
        CameraDebugToolsFragment.setLowCapacityListener(object : SwitchChangeListener {
            // isOpen reads the flag on each call, so the switch reflects changes made elsewhere.
            override fun isOpen(): Boolean = ConfigHolder.enabled

            override fun onOpen() {
                ConfigHolder.enabled = true
            }

            override fun onClose() {
                ConfigHolder.enabled = false
            }
        })

        CameraDebugToolsFragment.setFullCapacityListener(object : SwitchChangeListener {
            // Same pattern as above, but bound to secondaryEnabled.
            override fun isOpen(): Boolean = ConfigHolder.secondaryEnabled

            override fun onOpen() {
                ConfigHolder.secondaryEnabled = true
            }

            override fun onClose() {
                ConfigHolder.secondaryEnabled = false
            }
        })
    }

    // Capture debug context for EditContext
    class DebugContextListener(private val context: Context) : EditContext
}
