/*
 * Supplies posture tab pages: each createPage call builds a new PosContentView for the given
 * context.
 */
package com.draletro.beauty.tab

import android.content.Context
import com.draletro.beauty.tab.posture.PosContentView

class PosTabPageFactory : TabPageFactory {
    override fun <T : Any> createPage(context: Context): TabContent<T> {
        return PosContentView(context)
    }
}
