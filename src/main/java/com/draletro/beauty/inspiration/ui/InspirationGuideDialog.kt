/*
 * Shows a guide dialog with an animated image, a close button and a go button. Go runs
 * onConfirmAction, dismisses, reports and marks the guide as shown, while close only dismisses and
 * reports. Every dismissal runs onDismissAction through the dismiss listener. The image starts
 * playing on the first draw pass, and the draw listener then removes itself.
 */
package com.draletro.beauty.inspiration.ui

import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.ui.widget.GifImageView
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import lib.beauty.app.guide.config.GuideConfig
import lib.beauty.app.media.gif.FileCallback
import lib.beauty.app.media.gif.GifLoader
import com.draletro.beauty.albumimport.report.EffectReporter

open class InspirationGuideDialog protected constructor() : BaseDialog(null, 0) {

    var guideImage: GifImageView? = null
    var onConfirmAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_inspiration_guide)
        guideImage = findViewById(R.id.guide_pic)

        EffectReporter.reportShow()
        guideImage?.let {
            // With no guide path nothing is loaded, and the load callback ignores the loaded file.
            val filePath = GuideConfig.path ?: return@let
            GifLoader.load(it, GuideConfig.type, filePath, object : FileCallback {
                override fun onLoaded(filePath: String) {
                }
            })
        }

        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener {
            dismiss()
            EffectReporter.reportClose()
        }
        findViewById<TextView>(R.id.tv_go_inspiration)!!.setOnClickListener {
            onConfirmAction?.invoke()
            dismiss()
            EffectReporter.reportGo()
            EffectReporter.setGuideShown(true)
        }
        // Also runs for the close and go buttons, because both call dismiss.
        setOnDismissListener {
            onDismissAction?.invoke()
        }
        // Only the buttons, or cancelling by other means, can close the dialog.
        setCanceledOnTouchOutside(false)

        val listener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                guideImage?.play()
                // Removal is posted because removing an OnDrawListener from inside its own onDraw
                // throws. play may therefore run on more than one draw before the listener is
                // gone.
                guideImage?.post {
                    guideImage?.viewTreeObserver?.removeOnDrawListener(this)
                }
            }
        }
        guideImage?.viewTreeObserver?.addOnDrawListener(listener)
    }
}
