/*
 * Forwards the child route named in an intent extra, together with all the intent's extras, to a
 * caller-supplied callback; without that extra nothing is called.
 */
package com.draletro.beauty.route

import android.content.Intent
import android.os.Bundle

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger

class IntentRouteHandler(private val intent: Intent) : RouteChildHandler {

    override fun handleChild(getFrag: (String, Bundle) -> Unit) {
        MethodCollector.i(91115)
        intent.let {
            if (it.hasExtra("key_route_child") && it.extras != null) {
                // A null string value becomes an empty route name but still invokes the callback.
                val childRoute = it.getStringExtra("key_route_child") ?: ""
                Logger.i("URouter", "intent has extra $childRoute")
                getFrag.invoke(childRoute, intent.extras!!)
            }
        }
        MethodCollector.o(91115)
    }
}
