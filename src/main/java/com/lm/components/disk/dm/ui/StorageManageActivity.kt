/*
 * Hosts the storage management screen. onCreate installs the toolbar as the action bar with an up
 * arrow, and hides its built-in title. It then shows the summary fragment on first creation only.
 * setTitle writes to the toolbar's own text view, and the nested Launcher builds the intent that
 * opens this activity.
 */
package com.lm.components.disk.dm.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.api.IManagePage
import com.lm.components.disk.dm.ui.summary.SummaryFragment

internal class StorageManageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage_manage)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        // Only on first creation: after recreation, the fragment manager restores the existing
        // fragment, so replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SummaryFragment.newInstance())
                .commitNow()
        }
    }

    override fun onStop() {
        super.onStop()
        // With the crash optimizer active, flush pending pre-draw callbacks after stopping
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any throwable from the dispatch is caught and ignored, so onStop never fails here.
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    override fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.toolbar_title).let {
            it.text = title
        }
    }

    class Launcher : IManagePage {
        override fun buildLaunchIntent(context: Context): Intent {
            return Intent(context, StorageManageActivity::class.java)
        }
    }
}
