package com.draletro.beauty.webjs.task

import com.draletro.beauty.basisplatform.appsetting.LoginGuideDialog

object NoOpListener: LoginGuideDialog.ButtonClickListener {
    override fun onButtonClick(confirmed: Boolean) = Unit
}
