/*
 * Calls VEConfigCenter.getInstance once on a background coroutine so that whatever work that first
 * call does happens off the caller's thread. The returned instance is discarded.
 */
package com.draletro.beauty.data

import com.ss.android.vesdk.VEConfigCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VeConfigWarmer {

    fun warmUp() {
        GlobalScope.launch (Dispatchers.Default) {
            VEConfigCenter.getInstance()
        }
    }

}
