/*
 * Shows one of two images in an image view depending on whether the view is selected, and draws a
 * stroked circle over it. setIds and setUrls store a pair of sources and a mode flag (resource ids
 * or URLs), then call start, which loads the face matching isSelected through GlideImageLoader.
 * setSelected calls start again, so toggling selection swaps the face. Load results go to the
 * optional TwoFaceLoadCallback. Pressing the view applies a half-alpha color filter to the current
 * drawable.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

class TwoFaceIcon : AppCompatImageView {

    var normalUrl: String? = null
    var selectedUrl: String? = null
    /**
     * Chooses highlightColor over baseColor for the ring; it is read only in draw.
     */
    private var highlighted = false
    private var highlightColor: Int = 0
    private var baseColor: Int = 0
    private var skipPressFilter = false
    private var pressedState = false
    private var useResourceIds = false
    var normalId: Int? = null
    var selectedId: Int? = null
    var twoFaceLoadCallback: TwoFaceLoadCallback? = null
    private lateinit var mCirclePaint: Paint
    /**
     * Keeps red, green and blue unchanged and multiplies alpha by 0.5, so an opaque pixel in a
     * pressed icon is drawn at about half opacity.
     */
    private var colorMatrix = ColorMatrix(floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f, 0.0f, // 红色
            0.0f, 1.0f, 0.0f, 0.0f, 0.0f, // 绿色
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, // 蓝色
            0.0f, 0.0f, 0.0f, 0.5f, 0.0f))
    /**
     * Built once from colorMatrix and reused on every press in dispatchSetPressed.
     */
    private val colorFilter = ColorMatrixColorFilter(colorMatrix)

    constructor(ctx: Context) : this(ctx, null) {
        MethodCollector.i(75051)
        init()
        MethodCollector.o(75051)
    }

    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0) {
        MethodCollector.i(75052)
        init()
        MethodCollector.o(75052)
    }

    constructor(ctx: Context, set: AttributeSet?, defStyleAttr: Int) : super(ctx, set, defStyleAttr) {
        MethodCollector.i(75053)
        init()
        MethodCollector.o(75053)
    }

    /**
     * Picks the source by mode (useResourceIds) and by isSelected, then loads it into this view. A
     * null id or URL for that face loads nothing and fires no callback. twoFaceLoadCallback is
     * read when a load finishes, not when it starts, so replacing it in between sends the result
     * to the new listener.
     */
    private fun start() {
        MethodCollector.i(75047)
        if (useResourceIds) {
            if (isSelected) {
                val resId = selectedId
                if (resId != null) {
                    GlideImageLoader.loadImageWithResId(this, resId, callback = object : ImageLoadCallback<Drawable>() {
                        override fun onResourceReady(url: String, resource: Drawable) {
                            MethodCollector.i(75033)
                            twoFaceLoadCallback?.onLoaded()
                            MethodCollector.o(75033)
                        }

                        override fun onFailed() {
                            MethodCollector.i(75032)
                            twoFaceLoadCallback?.onLoadFailed()
                            MethodCollector.o(75032)
                        }
                    })
                }
            } else {
                val resId = normalId
                if (resId != null) {
                    GlideImageLoader.loadImageWithResId(this, resId, callback = object : ImageLoadCallback<Drawable>() {
                        override fun onResourceReady(url: String, resource: Drawable) {
                            MethodCollector.i(75036)
                            twoFaceLoadCallback?.onLoaded()
                            MethodCollector.o(75036)
                        }

                        override fun onFailed() {
                            MethodCollector.i(75035)
                            twoFaceLoadCallback?.onLoadFailed()
                            MethodCollector.o(75035)
                        }
                    })
                }
            }
        } else {
            if (isSelected) {
                val uri = selectedUrl
                if (uri != null) {
                    GlideImageLoader.loadImageWithUri(this, uri, callback = object : ImageLoadCallback<Drawable>() {
                        override fun onResourceReady(url: String, resource: Drawable) {
                            MethodCollector.i(75039)
                            twoFaceLoadCallback?.onLoaded()
                            MethodCollector.o(75039)
                        }

                        override fun onFailed() {
                            MethodCollector.i(75038)
                            twoFaceLoadCallback?.onLoadFailed()
                            MethodCollector.o(75038)
                        }
                    })
                }
            } else {
                val uri = normalUrl
                if (uri != null) {
                    // Only this branch, a URL in the unselected state, reports through
                    // onNormalUrlLoaded and onNormalUrlFailed; the other three branches use
                    // onLoaded and onLoadFailed.
                    GlideImageLoader.loadImageWithUri(this, uri, callback = object : ImageLoadCallback<Drawable>() {
                        override fun onResourceReady(url: String, resource: Drawable) {
                            MethodCollector.i(75042)
                            twoFaceLoadCallback?.onNormalUrlLoaded()
                            MethodCollector.o(75042)
                        }

                        override fun onFailed() {
                            MethodCollector.i(75041)
                            twoFaceLoadCallback?.onNormalUrlFailed()
                            MethodCollector.o(75041)
                        }
                    })
                }
            }
        }
        MethodCollector.o(75047)
    }

    /**
     * Switches to resource-id mode and drops any callback, so results of these loads reach no
     * listener. Loading starts at once for the current selected state.
     */
    fun setIds(normalId: Int?, selectedId: Int?) {
        MethodCollector.i(75046)
        this.useResourceIds = true
        this.normalId = normalId
        this.selectedId = selectedId
        this.twoFaceLoadCallback = null
        start()
        MethodCollector.o(75046)
    }

    /**
     * Switches to URL mode, keeps the callback for these loads and shows the face for the current
     * selected state through start.
     */
    fun setUrls(normalUrl: String?, selectedUrl: String?, twoFaceLoadCallback: TwoFaceLoadCallback?) {
        MethodCollector.i(75045)
        this.useResourceIds = false
        this.normalUrl = normalUrl
        this.selectedUrl = selectedUrl
        this.twoFaceLoadCallback = twoFaceLoadCallback
        start()
        // Picks the face that is not on screen. When selected, start showed selectedUrl, so
        // normalUrl is fetched here, and the reverse when not selected.
        var uri = if (isSelected) normalUrl else selectedUrl
        // The fetch loads a bitmap with the app-wide context rather than into this view; strings
        // made only of digits are not fetched.
        if (uri != null && !TextUtils.isDigitsOnly(uri)) {
            GlideImageLoader.loadBitmap(FuCore.getCore().context, uri)
        }
        MethodCollector.o(75045)
    }

    fun clear() {
        // Do nothing here.
    }

    /**
     * On press, the current drawable gets the half-alpha filter; on release the filter is cleared.
     * Nothing happens while no drawable is set. Inside apply, a bare colorFilter would name the
     * drawable's property, so the view's field is named through this@TwoFaceIcon.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        MethodCollector.i(75049)
        super.dispatchSetPressed(pressed)

        drawable?.apply {
            if (pressed) {
                if (!skipPressFilter) {
                    colorFilter = this@TwoFaceIcon.colorFilter
                }
            } else if (!skipPressFilter) {
                clearColorFilter()
            }
        }
        MethodCollector.o(75049)
    }

    /**
     * Draws the image first, then a 3px stroked circle on top, colored by highlighted. For a
     * 100x60 view the circle is centered at (50, 30) with radius 49. The radius follows the width
     * only, so on a view shorter than it is wide the circle reaches past the top and bottom.
     */
    override fun draw(canvas: Canvas) {
        MethodCollector.i(75050)
        super.draw(canvas)
        if (highlighted) {
            mCirclePaint.color = highlightColor
        } else {
            mCirclePaint.color = baseColor
        }
        val radius = (width / 2 - 1).toFloat()
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint)
        MethodCollector.o(75050)
    }

    /**
     * Sets up the ring paint and loads both ring colors from resources. It must run before the
     * first draw because mCirclePaint is lateinit.
     */
    fun init() {
        MethodCollector.i(75044)
        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        highlightColor = ContextCompat.getColor(context, R.color.filter_round_color)
        baseColor = ContextCompat.getColor(context, R.color.transparent_background)
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = 3.0f
        MethodCollector.o(75044)
    }

    /**
     * Only stores the flag; the ring color changes on the next draw, which this method does not
     * request.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    /**
     * Reloads the face after the selected state changes. start reads isSelected, so super must run
     * first.
     */
    override fun setSelected(selected: Boolean) {
        MethodCollector.i(75048)
        super.setSelected(selected)
        start()
        MethodCollector.o(75048)
    }

    /**
     * Receives results of loads started by start: the unselected-URL load uses the first pair of
     * methods, every other load uses the second pair.
     */
    interface TwoFaceLoadCallback {
        fun onNormalUrlLoaded()

        fun onNormalUrlFailed()

        fun onLoaded()

        fun onLoadFailed()
    }
}
