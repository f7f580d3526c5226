/*
 * Creates LynxPanel instances for hosts that are both an Activity and a LifecycleOwner.
 */
package com.lorsavia.lite.consumer.lynx.panel

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import org.json.JSONObject

object LynxPanelFactory {

    fun <T> createPanel(
        activity: T,
        container: ViewGroup,
        width: Int,
        height: Int,
        onBackFun: (() -> Unit)?,
        onPlayEnd: (() -> Unit)?,
        appendParam: JSONObject
    ): LynxPanel<T> where T : Activity, T : LifecycleOwner {
        // Each call builds a new LynxPanel with its no-argument constructor.
        return LynxPanel()
    }

}
