/*
 * Callback for creating text, optionally from an existing adjust event.
 */
package com.lorsavia.lite.creator.fragment.text

import com.lorsavia.lite.creator.bean.TextAdjustEventObject as TextAdjustEvent

interface TextPanelListener {
    fun createText(info: TextAdjustEvent? = null)
}
