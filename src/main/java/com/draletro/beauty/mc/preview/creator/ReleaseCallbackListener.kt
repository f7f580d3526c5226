/*
 * Adapts a Boolean callback to StyleActionListener: success passes true, and any failure code
 * passes false.
 */
package com.draletro.beauty.mc.preview.creator

import com.ss.android.medialib.style.StyleActionListener

class ReleaseCallbackListener(private val callback: (Boolean) -> Unit) : StyleActionListener {
    override fun onActionFailed(code: Int) {
        callback(false)
    }

    override fun onActionSuccess() {
        callback(true)
    }
}
