package com.draletro.beauty.webjs.task

import com.draletro.beauty.decorate.LoginGuideDialog

object NoOpListener: LoginGuideDialog.ButtonClickListener {
    override fun onButtonClick(confirmed: Boolean) = Unit
}
