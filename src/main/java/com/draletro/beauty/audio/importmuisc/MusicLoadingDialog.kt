/*
 * Shows a fixed-size loading dialog whose title comes from a string resource and whose spinner
 * view comes from the host's view factory. onCreate inflates the layout, sets the title, places
 * the loading view centred near the top, sizes the dialog from ViewDimens and shifts the window
 * upward. The close button dismisses the dialog and then runs onCancel.
 */
package com.draletro.beauty.audio.importmuisc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.utils.ScreenUtils
import com.draletro.beauty.uiwidget.view.common.BaseDialog

class MusicLoadingDialog(
    context: Context,
    private val titleRes: Int,
    val onCancel: () -> Unit
) : BaseDialog(context) {
    private var contentView: View? = null
    /**
     * Built at construction, before onCreate runs, so it is ready to be added to the inflated
     * layout.
     */
    private val loadingView: View = AudioEnvironment.host.getViewFactory().createView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_music_download_loading_dialog, null)
        contentView!!.apply {
            findViewById<TextView>(R.id.tv_title).setText(titleRes)
            val lp = RelativeLayout.LayoutParams(ViewDimens.loadingSize, ViewDimens.loadingSize)
                .apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = ScreenUtils.instance.dpToPx(30.0f)
                }
            (this as RelativeLayout).addView(loadingView, lp)
        }.let { it ->
            setContentView(
                it,
                ViewGroup.LayoutParams(
                    ViewDimens.dialogWidth,
                    ViewDimens.dialogHeight
                )
            )
        }

        val win = window
        if (null != win) {
            val attr = win.attributes
            if (null != attr) {
                // Moves the window up by one dialog height; skipped when there is no window or no
                // attributes.
                attr.y = -ViewDimens.dialogHeight
            }
        }

        findViewById<ImageView>(R.id.close)?.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
        // Back presses and outside touches do not close it, so the user closes it through the
        // close button, which also calls onCancel.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
