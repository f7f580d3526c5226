/*
 * Overlays a posture guide on the camera preview: a full-width guide icon sized by aspect ratio,
 * plus a thumbnail card with contrast, line, none and close buttons. setPosture is the main entry;
 * it stores the ratio, posture and hidden flag, sets button visibility, then runs updateLayout and
 * refreshDisplayUrl. refreshDisplayUrl picks the icon URL for the ratio, and loadThumbnail or
 * loadImages fetch bitmaps through ImageLoader, mirroring them while contrast is on. updateLayout
 * lifts the thumbnail card above whichever of h5View, barView or panelView reaches highest, and
 * onGlobalLayout reruns it when this view's or h5View's height changes. Button taps are forwarded
 * to postureClick.
 */
package com.draletro.beauty.inspiration.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.AttrRes

import com.lorsavia.liteinternational.R

import lib.framework.core.common.app.CoreHolder
import lib.framework.core.common.util.screen.ScreenUtils
import lib.beauty.app.camera.preview.panel.module.state.ImageLoadState
import lib.beauty.app.device.NavigationBarUtils
import lib.beauty.app.posture.PostureData
import com.lm.components.log.Logger
import lib.common.base.screen.ScreenInfo
import lib.image.loader.ImageLoadCallback
import lib.image.loader.ImageLoader

import kotlin.jvm.JvmOverloads

class PostureLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Pixel sizes converted once from dp. ICON_SIZE is added above h5View's top in
         * updateLayout, and MIN_BOTTOM_MARGIN is the card's margin when nothing overlaps it.
         */
        private val ICON_SIZE = ScreenUtils.dp2px(27f)
        private val MIN_BOTTOM_MARGIN = ScreenUtils.dp2px(3f)
    }

    private val iconView: ImageView
    private val thumbView: ImageView
    private val thumbLayout: RelativeLayout
    private val closeView: ImageView
    private val contrastButton: ImageButton
    private val contrastSimpleButton: ImageButton
    private val lineButton: ImageButton
    private val noneButton: ImageButton
    /**
     * Assigning a view registers this as a global layout listener through that view's tree
     * observer, so onGlobalLayout can follow its height.
     */
    var h5View: View? = null
        set(value) {
            field = value
            value?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            Log.i(
                "PostureView",
                " === h5View === field: $field, field?.viewTreeObserver: ${field?.viewTreeObserver}"
            )
        }
    var cameraBasicView: View? = null
    var panelView: View? = null
    var barView: View? = null
    /**
     * Heights seen at the previous global layout. Zero means not yet recorded, so the first pass
     * only stores them.
     */
    private var lastHeight = 0
    private var lastH5Height = 0
    var postureClick: PostureClickListener? = null
    /**
     * Ratio code: 0 and 3 use the 916 icon URL and a 16/9 scale, 1 uses the 34 URL and 4/3, and
     * any other value uses the 11 URL and scale 1.
     */
    private var ratio = 0
    private var scale = 0f
    private var screenHeight = 0
    private var screenWidth = 0
    private var postureInfo: PostureData? = null
    /**
     * While true, every bitmap passed through applyBitmap is mirrored horizontally.
     */
    private var contrastOn: Boolean = false
    private var displayUrl: String? = null
    private var busy: Boolean = false
    @JvmField
    var hidden: Boolean = true
    /**
     * Set only by hideControls, so showControls restores buttons only after they were hidden that
     * way.
     */
    private var controlsHidden: Boolean = false
    /**
     * Selects the single contrastSimpleButton instead of the contrast, line and none buttons.
     */
    var simpleMode: Boolean = false
    /**
     * Records that the user hid the guide icon, so updateLayout does not show it again.
     */
    private var lineHidden: Boolean = false
    init {
        inflate(context, R.layout.widget_inspiration_posture_image, this)
        iconView = findViewById(R.id.iv_icon)
        thumbView = findViewById(R.id.iv_thumb)
        thumbLayout = findViewById(R.id.iv_thumb_layout)
        closeView = findViewById(R.id.iv_close)
        contrastButton = findViewById(R.id.iv_contrast)
        contrastSimpleButton = findViewById(R.id.iv_contrast_simple)
        lineButton = findViewById(R.id.iv_line)
        noneButton = findViewById(R.id.iv_none)
        contrastButton.setOnClickListener(this)
        contrastSimpleButton.setOnClickListener(this)
        closeView.setOnClickListener(this)
        noneButton.setOnClickListener(this)
        lineButton.setOnClickListener(this)
        // The container and icon are made non-clickable; only the five buttons registered above
        // handle clicks.
        this.isClickable = false
        iconView.isClickable = false
    }

    fun updateRatio(newRatio: Int) {
        Logger.info(
            "InspirationFragment",
            "updateRatio:new ratio %s ,old ratio %s".format(newRatio, ratio)
        )
        // If the ratio is unchanged, nothing is relaid or reloaded.
        if (newRatio != ratio) {
            ratio = newRatio
            updateLayout()
            refreshDisplayUrl()
        }
    }

    fun refreshDisplayUrl() {
        if (iconView == null) {
            return
        }
        // Without posture data no URL is picked and nothing loads. Example: ratio 3 takes
        // getIconUrl916, while ratio 2 falls through to getIconUrl11.
        this.postureInfo?.let {
            displayUrl = when (ratio) {
                0, 3 -> {
                    it.getIconUrl916()
                }

                1 -> {
                    it.getIconUrl34();
                }

                else -> {
                    it.getIconUrl11();
                }
            }
            Logger.info("PostureLayoutView", "display url:" + displayUrl);
            loadThumbnail()
        }

    }

    fun loadThumbnail() {
        val view = this.thumbView;
        if (view == null) {
            return
        }
        val postInfo = this.postureInfo;
        if (postInfo == null) {
            return
        }
        if (postInfo == null) {
            return
        }
        // Shows the card again if it is gone while the view is not hidden.
        if (thumbLayout.visibility == View.GONE && !hidden) {
            thumbLayout.setVisibility(View.VISIBLE)
        }
        // With contrast on, only the thumbnail is reloaded, mirrored. Otherwise loadImages reloads
        // both the thumbnail and the guide icon.
        if (contrastOn && !this.busy) {
            ImageLoader.loadBitmap(CoreHolder.getAppContext(), postInfo.getThumbPath(), thumbView.width, thumbView.height, object : ImageLoadCallback<Bitmap>{
                override fun onSuccess(key: String, value: Bitmap) {
                    if (!value.isRecycled) {
                        // A recycled bitmap is skipped. Otherwise a copy with the same config and
                        // mutability is what gets mirrored and shown.
                        val bitmap: Bitmap = value.copy(value.config, value.isMutable)
                        applyBitmap(bitmap, thumbView, contrastOn)
                    }
                }

                override fun onFailure() {
                }
            })
        } else {
            loadImages()
        }
        // Set on every call that gets past the posture check, whether or not the view is hidden.
        ImageLoadState.postureShown = true
    }

    fun hide() {
        this.visibility = View.GONE
    }

    fun hideControls() {
        // Does nothing without posture data or while hidden, so controlsHidden stays false in
        // those cases.
        if (postureInfo != null && !hidden) {
            controlsHidden = true
            if (simpleMode) {
                contrastSimpleButton.visibility = View.GONE
            } else {
                contrastButton.visibility = View.GONE
                lineButton.visibility = View.GONE
                noneButton.visibility = View.GONE
            }
        }
    }

    fun isThumbShown(): Boolean = !hidden && thumbLayout.visibility == View.VISIBLE


    fun triggerRefresh() {
        postureClick?.onRefreshClick()
    }

    /**
     * Unlike a plain visibility change, this also updates lineHidden, which updateLayout respects.
     */
    fun setIconVisible(visible: Boolean) {
        if (!visible) {
            iconView.visibility = View.GONE
            lineHidden = true
        } else {
            iconView.visibility = View.VISIBLE
            lineHidden = false
        }
    }

    /**
     * With panel and bar cleared, the next margin depends only on h5View.
     */
    fun clearViews() {
        panelView = null
        barView = null
        updateLayout()
    }


    fun applyBitmap(bitmap: Bitmap, view: ImageView, contrastOn: Boolean) {
        var b = bitmap
        // A scale of (-1, 1) flips the image left to right into a new filtered bitmap; the bitmap
        // passed in is not modified.
        if (contrastOn) {
            val mat: Matrix = Matrix()
            mat.postScale(-1.0f, 1.0f)
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true)
        }
        view.setImageBitmap(b)
    }

    fun bindViews(
        panel: View?,
        bar: View?
    ) {
        this.panelView = panel
        this.barView = bar
        updateLayout()
    }

    fun showControls() {
        if (controlsHidden) {
            if (simpleMode) {
                contrastSimpleButton.visibility = View.VISIBLE
            } else {
                contrastButton.visibility = View.VISIBLE
                lineButton.visibility = View.VISIBLE
                noneButton.visibility = View.VISIBLE
            }
            controlsHidden = false
        }
    }

    /**
     * When hidden, all four buttons and the card are hidden whatever simpleMode is, while the view
     * itself is always made visible, which undoes hide(). resetState false keeps contrast and line
     * state, as setHidden uses it. Layout is updated before the URL is refreshed and images load.
     */
    fun setPosture(
        ratio: Int,
        postInfo: PostureData?,
        hidden: Boolean = true,
        resetState: Boolean = true
    ) {
        this.hidden = hidden
        this.ratio = ratio
        this.postureInfo = postInfo
        if (!hidden) {
            if (simpleMode) {
                contrastSimpleButton.visibility = View.VISIBLE
            } else {
                contrastButton.visibility = View.VISIBLE
                lineButton.visibility = View.VISIBLE
                noneButton.visibility = View.VISIBLE
            }
            thumbLayout.setVisibility(View.VISIBLE)
        } else {
            contrastButton.visibility = View.GONE
            lineButton.visibility = View.GONE
            noneButton.visibility = View.GONE
            contrastSimpleButton.visibility = View.GONE
            thumbLayout.visibility = View.GONE
        }
        this.visibility = View.VISIBLE
        if (resetState) {
            contrastOn = false
            lineHidden = false
        }
        updateLayout()
        refreshDisplayUrl()
    }

    /**
     * Reapplies the current ratio and posture with a new hidden flag, keeping contrast and line
     * state.
     */
    fun setHidden(hidden: Boolean = false) {
        this.hidden = hidden
        setPosture(ratio, this.postureInfo, hidden, false);
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onClick(v: View) {
        // Contrast toggles only when posture data exists. Both images are reloaded, so thumbnail
        // and icon flip together before the listener hears the new state.
        if (v.id == R.id.iv_contrast || v.id == R.id.iv_contrast_simple) {
            Logger.info("PostureLayoutView", "onClick contrast")
            val view = this.thumbView
            if (view != null) {
                val postInfo = this.postureInfo
                if (postInfo != null) {
                    if (contrastOn) {
                        contrastOn = false
                    } else {
                        contrastOn = true
                    }
                    loadImages()
                    postureClick?.onContrastToggled(contrastOn)
                }
            }
        } else if (v.id == R.id.iv_line) {
            val view = this.iconView
            if (view != null) {
                // The line button toggles the guide icon and reports whether it is now visible.
                if (iconView.visibility == View.VISIBLE) {
                    iconView.visibility = View.GONE
                    lineHidden = true
                } else {
                    iconView.visibility = View.VISIBLE
                    lineHidden = false
                }
                postureClick?.onLineClick(!lineHidden)
            }
        } else if (v.id == R.id.iv_none) {
            postureClick?.onNoneClick()
        } else if (v.id == R.id.iv_close) {
            postureClick?.onCloseClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeGlobalOnLayoutListener(this);
    }

    override fun onGlobalLayout() {
        // Example: a height of 0 followed by 1200 only records the value, and a later 1100
        // triggers updateLayout. Because this is an else-if, a pass where both heights change runs
        // updateLayout once.
        if (height != lastHeight && lastHeight != 0) {
            updateLayout()
        } else if (lastH5Height != 0 && lastH5Height != h5View?.height) {
            updateLayout()
        }

        lastHeight = height
        // If h5View is null, the previous h5 height is kept.
        lastH5Height = h5View?.height ?: lastH5Height
    }

    /**
     * Loads the thumbnail and then, if a display URL exists, the guide icon. Each is requested at
     * its view's current size and mirrored according to contrastOn.
     */
    fun loadImages() {
        val postInfo = this.postureInfo
        if (postInfo == null) {
            return
        }
        if (postInfo == null) {
            return
        }
        ImageLoader.loadBitmap(CoreHolder.getAppContext(), postInfo.getThumbPath(), thumbView.width, thumbView.height, object : ImageLoadCallback<Bitmap>{
            override fun onSuccess(key: String, value: Bitmap) {
                if (!value.isRecycled) {
                    val bitmap: Bitmap = value.copy(value.config, value.isMutable)
                    applyBitmap(bitmap, thumbView, contrastOn)
                }
            }

            override fun onFailure() {
            }
        })

        // The guide icon loads only after refreshDisplayUrl has chosen a URL.
        val url = this.displayUrl
        if (url == null) {
            return
        }
        if (url == null) return;
        ImageLoader.loadBitmap(CoreHolder.getAppContext(), url, iconView.width, iconView.height, object : ImageLoadCallback<Bitmap>{
            override fun onSuccess(key: String, value: Bitmap) {
                if (!value.isRecycled) {
                    val bitmap: Bitmap = value.copy(value.config, value.isMutable)
                    applyBitmap(bitmap, iconView, contrastOn)
                }
            }

            override fun onFailure() {
            }
        })
    }

    fun updateLayout() {
        // Without posture data, layout is left untouched.
        if (postureInfo == null) return;

        // Restores the icon unless the user hid it with the line button or setIconVisible.
        if (iconView.visibility == View.GONE && !lineHidden) {
            iconView.visibility = View.VISIBLE
        }
        //compute target bottom margin
        var bottomHeight = 0
        // bottomHeight is the largest distance from the screen bottom up to one of these tops:
        // h5View's (plus ICON_SIZE), the bar's when it and its parent are visible, otherwise the
        // panel's. The panel also counts when there is no bar.
        run {
            val loc = IntArray(2)
            h5View?.let {
                it.getLocationOnScreen(loc)
                bottomHeight = ScreenInfo.getScreenHeight() - loc[1] + ICON_SIZE
                Log.i("PostureView", " 1: bottomHeight $bottomHeight");
            }
            barView?.let { bar ->
                if (bar.visibility == View.VISIBLE && (bar.parent as View).visibility == View.VISIBLE) {
                    bar.getLocationOnScreen(loc)
                    bottomHeight = maxOf(bottomHeight, ScreenInfo.getScreenHeight() - loc[1])
                    Log.i("PostureView", " 2: bottomHeight $bottomHeight");
                } else {
                    panelView?.let { panel ->
                        panel.getLocationOnScreen(loc)
                        bottomHeight = maxOf(bottomHeight, ScreenInfo.getScreenHeight() - loc[1])
                    }
                    Log.i("PostureView", " 3: bottomHeight $bottomHeight");
                }
            }
            if (barView == null) {
                panelView?.let { panel ->
                    panel.getLocationOnScreen(loc)
                    bottomHeight = maxOf(bottomHeight, ScreenInfo.getScreenHeight() - loc[1])
                    Log.i("PostureView", " 4: bottomHeight $bottomHeight");
                }
            }
        }
        //compute final bottom margin
        val loc = IntArray(2)
        this.getLocationOnScreen(loc)
        // Space between this view's bottom edge and the screen bottom.
        val availHeight = ScreenInfo.getScreenHeight() - loc[1] - this.height
        // Example: on a 2400 screen, this view at y 0 with height 2000 leaves 400 free. A panel
        // top at 1800 gives bottomHeight 600, so the margin is 200. With bottomHeight 300,
        // MIN_BOTTOM_MARGIN is used instead.
        val finalBottomMargin = if (bottomHeight > availHeight) {
            bottomHeight - availHeight
        } else {
            MIN_BOTTOM_MARGIN
        }
        //bottom margin changed, layout parent updated
        val layoutParams = thumbLayout.layoutParams as RelativeLayout.LayoutParams
        // Params are reassigned only when the margin changes, since setLayoutParams requests a new
        // layout, which fires onGlobalLayout again.
        if (finalBottomMargin != layoutParams.bottomMargin) {
            layoutParams.bottomMargin = finalBottomMargin
            thumbLayout.setLayoutParams(layoutParams)
        }
        updateScale()
        // Screen size is read once and then cached.
        if (screenWidth <= 0) {
            screenWidth = ScreenUtils.getScreenWidth()
        }
        if (screenHeight <= 0) {
            screenHeight = ScreenUtils.getScreenHeight();
        }
        Logger.info("PostureLayoutView", "screenWidth:" + screenWidth + "screenHeight:")
        // The icon spans the screen width, with height equal to width times scale: 1080 wide gives
        // 1920 at ratio 0, 1440 at ratio 1 and 1080 otherwise. These fresh params replace any
        // earlier margins or rules.
        val iconParams =
            RelativeLayout.LayoutParams(screenWidth, (screenWidth * scale).toInt())
        if (ratio == 3) {
            // Ratio 3 shifts the icon up by the top bar plus status bar heights.
            iconParams.topMargin = -NavigationBarUtils.topBarHeight - NavigationBarUtils.statusBarHeight
        }
        iconView.setLayoutParams(iconParams)
    }

    //update scale from ratio
    fun updateScale() {
        scale = when (ratio) {
            0, 3 -> {
                16f / 9f
            }

            1 -> {
                4f / 3f
            }

            else -> {
                // This quotient is exactly 1, so the icon is square.
                1.7777777778f / 1.7777777778f
            }
        }
        Logger.info("PostureLayoutView", "mScale:" +scale)
    }

    /**
     * Receives the button events. onLineClick gets the icon's new visibility, and source defaults
     * to inspiration_panel.
     */
    interface PostureClickListener {

        fun onCancel()

        fun onToggle(value: Boolean)

        fun onContrastToggled(value: Boolean)

        fun onCloseClick()

        fun onLineClick(visible: Boolean, triggerInteract: Boolean = true, source: String ="inspiration_panel")

        fun onNoneClick(source: String = "inspiration_panel")

        fun onRefreshClick()
    }

}
