/*
 * A dialog button listener that ignores every click, confirmed or not.
 */
package com.draletro.beauty.webjs.task

import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog

object NoOpListener: DouYinLoginDialog.ButtonClickListener {
    override fun onButtonClick(confirmed: Boolean) = Unit
}
