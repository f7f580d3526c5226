/*
 * Shows one piece of text, passed in through an Intent, on a screen with a transparent status bar
 * and a close button. start() stores the text under the "display_content" extra and initContent()
 * reads the same key back, so the two must stay in step. onStop() goes through the companion
 * helper, which reaches the framework's onStop() through callSuperOnStop() and then may force a
 * pre-draw pass on the decor view.
 */
package com.draletro.beauty.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.lm.components.utils.NotchUtils

class TextDisplayActivity : FuActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, content: String) {
            val intent = Intent(context, TextDisplayActivity::class.java)
            // This key must equal the one read in initContent(); if they differ, tvContent keeps
            // the text from its layout.
            intent.putExtra("display_content", content)
            context.startActivity(intent)
        }

        // Stops the activity, then dispatches pending pre-draw callbacks of its decor view.
        @JvmStatic
        fun stopAndDispatchPreDraw(activity: TextDisplayActivity) {
            // This is the only route to super.onStop() for this activity, and Android throws
            // SuperNotCalledException if that call is skipped.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Any throwable from the pre-draw dispatch is caught and dropped, so
                        // stopping goes on even if the dispatch fails.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_text_display_acitivity
    }

    override fun initContent(contentView: FrameLayout?, savedInstanceState: Bundle?) {
        StatusBarUtils.makeStatusBarTransparent(this)
        StatusBarUtils.adaptForNotch(this, contentView)

        // 适配刘海屏
        NotchUtils.getNotchHeight(this).let { notchHeight ->
            if (notchHeight > 0) {
                // The close button is moved below the notch only when its params support margins;
                // assigning them back to the view requests a new layout with the new top margin.
                val layoutParams = findViewById<ImageView>(R.id.ivClose).layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = notchHeight
                    findViewById<ImageView>(R.id.ivClose).layoutParams = layoutParams
                }
            }
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        val content = intent.getStringExtra("display_content")
        // With no extra, for example when the activity is opened without start(), the text view
        // keeps its layout text.
        if (content != null) {
            findViewById<TextView>(R.id.tvContent).text = content
        }
    }

    /**
     * A public bridge is needed because the companion helper cannot call super.onStop() on an
     * instance; only code inside the class can.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        stopAndDispatchPreDraw(this)
    }
}
