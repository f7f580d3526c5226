/*
 * Implements DialogListener and holds an optional no-argument callback; passing null to
 * setCallback clears it.
 */
package com.lm.upgrade

import androidx.fragment.app.FragmentManager
import com.lemon.upgrade.handler.DialogListener

class UpgradeHandlerImpl(fragmentManager: FragmentManager) : DialogListener {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

}
