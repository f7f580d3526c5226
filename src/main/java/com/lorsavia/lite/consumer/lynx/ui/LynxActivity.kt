package com.lorsavia.lite.consumer.lynx.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lm.components.log.Logger

/**
 * A full-screen Lynx page, opened with its "schema" and the page's report extras. No Lynx renderer
 * runs in this build, so the page's container stays empty until the user leaves it.
 */
class LynxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        Logger.i(TAG, "open lynx page: ${intent.getStringExtra("schema")}")
    }

    companion object {
        private const val TAG = "LynxActivity"
    }
}
