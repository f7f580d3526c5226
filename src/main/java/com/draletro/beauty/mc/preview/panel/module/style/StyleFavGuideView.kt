/*
 * A guide overlay that inflates an icon-and-name layout into itself and moves the icon to a given
 * touch point. It reports a click through trackClick when tapped, and also whenever a
 * VolumeWithCaptureEvent arrives on the EventBus while the view is attached. Views are inflated on
 * the first attach, so bind expects the view to have been attached at least once.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorsavia.liteinternational.R

import lib.common.ui.view.ext.trackClick
import com.draletro.beauty.event.base.EventBus
import lib.app.main.event.bus.Event
import com.draletro.beauty.event.base.EventListener
import lib.media.image.ImageLoader

class StyleFavGuideView : FrameLayout {

    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    /**
     * This one instance is kept so that the object registered on attach is the same one removed on
     * detach.
     */
    private var eventListener = VolumeEventListener()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int?) : super(
        context,
        attrs,
        defStyleAttr ?: 0
    ) {

    }

    /**
     * Passes 0 for defStyleAttr. The three-argument constructor also maps null to 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun initViews() {
        // Inflating with this view as root adds the children, so childCount stays nonzero and
        // later attaches skip inflation.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_style_fav_guide, this)
        iconView = view.findViewById(R.id.iv_icon)
        nameView = view.findViewById(R.id.tv_display_name)
        setOnClickListener {
            val rect = Rect()
            iconView?.getGlobalVisibleRect(rect)
            getGlobalVisibleRect(rect)
            it.trackClick()
        }
    }

    /**
     * Offsets are measured from this view's global top-left, because getGlobalVisibleRect inside
     * apply resolves to the outer view. With touchX 300 and left 100, leftMargin is 200. With
     * touchY 500 and top 200, topMargin is 318, which puts the icon 18 px below the touch.
     */
    fun bind(url: String, name: String, touchX: Int, touchY: Int) {
        iconView?.let {
            ImageLoader.loadImage(
                it,
                url
            )
        }
        nameView?.text = name
        (iconView?.layoutParams as ConstraintLayout.LayoutParams).apply {
            val ivRect = Rect()
            getGlobalVisibleRect(ivRect)
            getGlobalVisibleRect(ivRect)
            leftMargin = touchX - ivRect.left
            topMargin = touchY + 18 - ivRect.top
            // Assigning the params again makes the view lay out with the new margins.
            iconView?.layoutParams = this
        }

    }

    /**
     * Views are inflated on the first attach and the listener registered on every attach; detach
     * removes the listener, so each attach and detach stay paired.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) initViews()
        EventBus.getInstance()
            .register(
                "VolumeWithCaptureEvent",
                eventListener
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getInstance()
            .unregister(
                "VolumeWithCaptureEvent",
                eventListener
            )
    }

    /**
     * Inner, so that it can call trackClick on the outer view.
     */
    inner class VolumeEventListener : EventListener {
        override fun onEvent(event: Event?): Boolean {
            this@StyleFavGuideView.trackClick()
            return true
        }
    }
}
