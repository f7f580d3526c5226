/*
 * Exposes an optional title TextView and ShareView, and either one may be null.
 */
package com.draletro.beauty.webjs

import android.widget.TextView
import com.draletro.beauty.share.ShareView

interface ShareUi {
    fun getTitleView(): TextView?
    fun getShareView(): ShareView?
}
