/*
 * Callback through which the view presenter hands computed preview layout params to the preview's
 * host.
 */
package com.bytedance.corecamera.ui.presenter

import android.view.ViewGroup

interface PreviewLayoutListener {
    fun applyLayoutParams(params: ViewGroup.LayoutParams)
}
