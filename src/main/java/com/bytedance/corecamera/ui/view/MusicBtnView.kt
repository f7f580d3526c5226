/*
 * A music button whose background depends on three flags: white or dark style, on or off, and
 * enabled. Each setter stores its flag and redraws the background. While disabled, the button
 * swallows touches and calls an optional listener instead.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.lorsavia.liteinternational.R

class MusicBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ControlButton(context, attrs, defStyle) {
    private var unEnableButtonListener: (() -> Unit)? = null
    private var isWhite = false
    private var isOn = false
    private var backgroundRes = 0

    /**
     * Disabled wins over on or off: for example, white style, on and disabled gives
     * ic_music_w_disable.
     */
    private fun updateBackground() {
        backgroundRes = if (isWhite) {
            if (isOn) R.drawable.ic_music_w_on else R.drawable.ic_music_w_n
        } else {
            if (isOn) R.drawable.ic_music_b_on else R.drawable.ic_music_b_n
        }

        if (!isEnabled) {
            backgroundRes = if (isWhite)
                R.drawable.ic_music_w_disable
            else
                R.drawable.ic_music_b_disable
        }

        setBackgroundResource(backgroundRes)
    }

    fun setWhiteStyle(isWhite: Boolean) {
        this.isWhite = isWhite
        updateBackground()
    }

    fun setOn(isOn: Boolean) {
        this.isOn = isOn
        updateBackground()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This runs for every touch event, so a single tap (down, then up) can call the listener
        // more than once.
        if (!this.isEnabled) {
            unEnableButtonListener?.invoke()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        // super is called first so that updateBackground reads the new isEnabled value.
        super.setEnabled(enabled)
        updateBackground()
    }

    fun setUnEnableButtonListener(lsn: () -> Unit) {
        unEnableButtonListener = lsn
    }
}
