/*
 * A debug panel view that inflates its own layout and exposes a DebugHandler that any thread can
 * log through. Each log call moves to the UI thread, colours the text red for errors or blackSix
 * otherwise, then replaces the shown text.
 */
package com.draletro.beauty.mc.preview.creator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.plugin.vecamera.service.style.core.DebugHandler

class CreatorDebugLayout : RelativeLayout {

    @JvmField
    var contentText: TextView? = null
    private var updateHandler: DebugHandler? = null

    /**
     * Non-null accessor: the three-argument constructor sets the handler, and every other
     * constructor delegates to it, so the !! cannot fail once construction finishes.
     */
    val contentUpdateHandler: DebugHandler
        get() = updateHandler!!

    /**
     * The one- and two-argument forms delegate down to the three-argument one, so inflation
     * happens exactly once per instance.
     */
    constructor(ctx: Context) : this(ctx, null) {
        MethodCollector.i(85917)
        MethodCollector.o(85917)
    }

    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0) {
        MethodCollector.i(85918)
        MethodCollector.o(85918)
    }

    constructor(ctx: Context, set: AttributeSet?, defStyleAttr: Int) : super(ctx, set, defStyleAttr) {
        MethodCollector.i(85919)
        // Inflates into this view itself, so the layout's children are attached before
        // findViewById looks them up.
        LayoutInflater.from(context).inflate(R.layout.layout_creator_debug, this)
        contentText = findViewById(R.id.creator_debug_content)
        updateHandler = object : DebugHandler {
            override fun log(content: String, isError: Boolean) {
                MethodCollector.i(85920)
                UiThreadUtils.runOnUiThread {
                    MethodCollector.i(85921)
                    MethodCollector.i(85922)
                    if (isError) {
                        contentText?.setTextColor(context.resources.getColor(R.color.red))
                    } else {
                        contentText?.setTextColor(context.resources.getColor(R.color.blackSix))
                    }

                    // Each call overwrites the previous message instead of appending, so only the
                    // latest log stays visible.
                    contentText?.text = content
                    MethodCollector.o(85922)
                    MethodCollector.o(85921)
                }
                MethodCollector.o(85920)
            }
        }
        MethodCollector.o(85919)
    }
}
