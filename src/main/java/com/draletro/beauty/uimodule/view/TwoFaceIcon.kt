/*
 * Shows one of two images, a normal face and a selected face, loaded either from URLs or from
 * resource ids. load and loadById store both sources and a mode flag, then start loads the face
 * that matches the view's current selected state. setSelected calls start again, so toggling
 * selection swaps the image. While the view is pressed the drawable is dimmed, and draw overlays a
 * stroked circle whose color depends on the highlighted flag.
 */
package com.draletro.beauty.uimodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.uimodule.R
import com.lm.components.imageload.ImageLoadListener
import com.lm.components.imageload.ImageLoaderHolder
import com.lm.components.imageload.fresco.FrescoImageView

class TwoFaceIcon : FrescoImageView {
    /**
     * Chooses the source that start reads: resource ids when true, URLs when false. It is set by
     * whichever of load or loadById ran last.
     */
    private var loadsById = false

    var normalUrl: String? = null
    var selectedUrl: String? = null

    var normalId: Int? = null
    var selectedId: Int? = null

    private var skipPressFilter = false
    var twoFaceLoadCallback: TwoFaceLoadCallback? = null
    private var pressedFlag = false

    // ColorMatrix初始化
    private var colorMatrix = ColorMatrix(
        floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 0.5f, 0f
        )
    )

    /**
     * The matrix keeps red, green and blue and multiplies alpha by 0.5, so a pressed drawable
     * draws at half opacity.
     */
    private val colorFilter = ColorMatrixColorFilter(colorMatrix)

    /**
     * Each constructor calls init after delegating, so the one-argument path runs init three
     * times. Each run only recreates the paint and rereads the same colors.
     */
    constructor(ctx: Context) : this(ctx, null) {
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0) {
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        init()
    }

    /**
     * Created in init and used by draw for the ring.
     */
    private lateinit var mCirclePaint: Paint
    private var highlighted = false
    private var highlightColor = 0
    private var normalColor = 0

    fun init() {
        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        highlightColor = ContextCompat.getColor(context, R.color.filter_round_color)
        normalColor = ContextCompat.getColor(context, R.color.transparent_background)
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = 3.0f
    }

    fun clear() {

    }

    /**
     * The callback is stored before start, so the result of this load reaches it.
     */
    fun load(normalUrl: String?, selectedUrl: String?, twoFaceLoadCallback: TwoFaceLoadCallback) {
        this.loadsById = false
        this.normalUrl = normalUrl
        this.selectedUrl = selectedUrl
        this.twoFaceLoadCallback = twoFaceLoadCallback
        start()
        // Preload the image of the state that is not shown right now
        val url = if (!isSelected) selectedUrl else normalUrl
        // When the view is not selected this preloads selectedUrl, and otherwise normalUrl. Null
        // or digit-only strings are skipped.
        if (url != null && !TextUtils.isDigitsOnly(url)) {
            ImageLoaderHolder.getImageLoader().preload(FuCore.getCore().context, url)
        }
    }

    fun loadById(normalId: Int?, selectedId: Int?) {
        this.loadsById = true
        this.normalId = normalId
        this.selectedId = selectedId
        // The callback is cleared, so id loads report nothing unless twoFaceLoadCallback is
        // assigned afterwards.
        this.twoFaceLoadCallback = null
        start()
    }


    /**
     * Loads only the face for the current selected state. If that face's id or URL is null,
     * nothing is requested and the shown image stays. Listeners read twoFaceLoadCallback when the
     * result arrives, not when the request is made.
     */
    private fun start() {
        if (loadsById) {
            if (isSelected) {
                this.selectedId?.let { selectedId ->
                    ImageLoaderHolder.getImageLoader()
                        .loadResource(this, selectedId, object : ImageLoadListener {
                            override fun onSuccess() {
                                twoFaceLoadCallback?.onSelectedSuccess()
                            }

                            override fun onFailure() {
                                twoFaceLoadCallback?.onSelectedFailure()
                            }

                        })
                }
            } else {
                this.normalId?.let { normalId ->
                    ImageLoaderHolder.getImageLoader()
                        .loadResource(this, normalId, object : ImageLoadListener {
                            override fun onSuccess() {
                                twoFaceLoadCallback?.onNormalSuccess()
                            }

                            override fun onFailure() {
                                twoFaceLoadCallback?.onNormalFailure()
                            }

                        })
                }
            }
        } else {
            if (isSelected) {
                this.selectedUrl?.let { selectedUrl ->
                    ImageLoaderHolder.getImageLoader()
                        .loadUrl(this, selectedUrl, object : ImageLoadListener {
                            override fun onSuccess() {
                                twoFaceLoadCallback?.onSelectedSuccess()
                            }

                            override fun onFailure() {
                                twoFaceLoadCallback?.onSelectedFailure()
                            }

                        })
                }
            } else {
                this.normalUrl?.let { normalUrl ->
                    ImageLoaderHolder.getImageLoader()
                        .loadUrl(this, normalUrl, object : ImageLoadListener {
                            override fun onSuccess() {
                                twoFaceLoadCallback?.onNormalSuccess()
                            }

                            override fun onFailure() {
                                twoFaceLoadCallback?.onNormalFailure()
                            }

                        })
                }
            }
        }

    }

    /**
     * Receives success or failure for whichever face was requested, named by face rather than by
     * source.
     */
    interface TwoFaceLoadCallback {
        fun onNormalSuccess()
        fun onNormalFailure()
        fun onSelectedSuccess()
        fun onSelectedFailure()
    }

    /**
     * Reloads so the shown face follows the new state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        start()
    }

    // Dims the drawable while the view is pressed
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // With no drawable yet there is nothing to filter.
        val drawable = drawable ?: return
        if (pressed) {
            if (skipPressFilter) {

            } else {
                drawable.colorFilter = colorFilter
            }
        } else {
            if (skipPressFilter) {

            } else {
                drawable.clearColorFilter()
            }
        }
    }

    /**
     * Only stores the flag. It shows on the next draw, which this method does not trigger.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    /**
     * The ring is drawn after super.draw, so it sits on top of the image. It is centered in the
     * view with radius width/2 - 1, so a 60px wide view gets a radius of 29.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (highlighted) {
            mCirclePaint.color = highlightColor
        } else {
            mCirclePaint.color = normalColor
        }
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(), (width / 2 - 1).toFloat(), mCirclePaint
        )
    }

}
