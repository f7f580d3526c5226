/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener and forwards the clicked view unchanged.
 */
package com.draletro.beauty.audio.importmusic.download

import android.view.View

internal class ViewClickListener(private val clickListener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        clickListener.invoke(v)
    }
}
