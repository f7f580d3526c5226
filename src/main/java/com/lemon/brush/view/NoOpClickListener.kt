/*
 * Ignores every click; attaching it makes a view consume taps itself.
 */
package com.lemon.brush.view

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
