/*
 * Dialog that shows the logout progress layout and ignores the back key, so back cannot dismiss
 * it.
 */
package com.mimenix.feedx.main.widget

import android.os.Bundle
import com.mimenix.feedx.R
import com.mimenix.ui.dialog.BaseDialog

class LogoutProgressDialog protected constructor() : BaseDialog(null, 0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_logout_progress)
    }

    override fun onBackPressed() {
        // nothing to do
    }
}
