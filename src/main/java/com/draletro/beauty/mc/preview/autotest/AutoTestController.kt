/*
 * Binds a view, starts a test run from a file path, and receives results.
 */
package com.draletro.beauty.mc.preview.autotest

import android.content.Intent
import android.view.View

interface AutoTestController {
    fun bindView(rootView: View)
    fun start(path: String)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
