/*
 * Shows a full-screen overlay popup with a title, HTML content, an optional remote image and a
 * join button, filled and made visible by bindItem. The join button hides the overlay and then
 * calls onJoin. The close icon draws dialogLayout into mBitmap, shows that snapshot in
 * animationImage, and runs one of two collapse animations. The animationType stored by bindItem
 * picks the animation, and both end by hiding the overlay and calling onDismiss. Call bindItem
 * before the close icon is used, otherwise animationType is still -1 and the bottom collapse runs.
 */
package com.draletro.beauty.decorate.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.settings.ttsettings.module.SavePagePopupItem
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** 保存页弹窗 */
class SavePageDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Receives onJoin from the join button and onDismiss when either collapse animation ends;
     * while null, both events are dropped.
     */
    var onJoinListener: OnJoinListener? = null

    private val titleView: TextView
    private val closeView: ImageView
    private val pageImage: ImageView
    private val joinButton: Button
    private val contentView: TextView
    lateinit var saveLayout: RelativeLayout
    lateinit var dialogLayout: ConstraintLayout
    lateinit var animationImage: ImageView
    /**
     * Latest snapshot from captureBitmap; it is never cleared, so a later capture at zero size
     * leaves the previous bitmap to be shown again.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Stays -1 until bindItem sets it; 0 selects the corner collapse and every other value the
     * bottom collapse.
     */
    private var animationType = -1

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_save_page, this)

        dialogLayout = findViewById(R.id.save_page_dialog_layout)
        saveLayout = findViewById(R.id.save_page_layout)
        titleView = findViewById(R.id.save_page_tv_title)
        closeView = findViewById(R.id.save_page_iv_close)
        pageImage = findViewById(R.id.save_page_iv)
        joinButton = findViewById(R.id.save_page_btn_join)
        contentView = findViewById(R.id.save_page_tv_content)
        animationImage = findViewById(R.id.iv_save_page_animation)

        // Lets links in the HTML set by bindItem be clicked inside contentView.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        titleView.paint.apply {
            isFakeBoldText = true
        }

        // If dialogLayout has not been measured yet and no earlier snapshot exists, mBitmap stays
        // null and the click does nothing.
        closeView.setOnClickListener {
            captureBitmap(dialogLayout.width,dialogLayout.height)
            if (mBitmap != null) {
                animationImage.setImageBitmap(mBitmap)
                animationImage.invalidate()
                animationImage.visibility = View.VISIBLE
                if (animationType == 0) {
                    animateCollapseToCorner()
                } else {
                    animateCollapseToBottom()
                }
            }
        }

        // Hiding first means the overlay is already gone when the listener's onJoin runs.
        joinButton.setOnClickListener {
            hide()
            onJoinListener?.onJoin()
        }

        // 拦截点击，防止穿透到下层
        this.setOnClickListener {  }

        // Attaches the fade-in animation resource to this whole overlay view.
        this.animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
    }

    /**
     * With no image, the title anchors directly under the close icon with no margin, and the
     * content gets 184dp instead of the 138dp it gets with an image.
     */
    private fun showLayoutWithoutImage() {
        pageImage.visibility = View.GONE
        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.save_page_iv_close
        layoutParams.topMargin = 0
        titleView.layoutParams = layoutParams

        contentView.maxHeight = ScreenInfo.dpToPxApp(184f)
    }

    /**
     * The title moves below the image with a 10dp gap, and the content height is capped lower to
     * make room.
     */
    private fun showLayoutWithImage() {
        pageImage.visibility = View.VISIBLE
        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.save_page_iv
        layoutParams.topMargin = ScreenInfo.dpToPxApp(10f)
        titleView.layoutParams = layoutParams

        contentView.maxHeight = ScreenInfo.dpToPxApp(138f)
    }

    /**
     * Runs on the main thread in GlobalScope, so the load is not tied to this view's lifetime. On
     * failure pageImage keeps whatever drawable it had.
     */
    private fun loadImage(url: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val bitmap = loadBitmap(url, ScreenInfo.dpToPxApp(270f), ScreenInfo.dpToPxApp(182f))
            bitmap?.let {
                pageImage.setImageBitmap(it)
            }
        }
    }

    /**
     * Turns the Glide callback into a suspend call that returns null on failure or when the
     * delivered bitmap is already recycled. The resumed flag makes a second callback return early,
     * because resuming a continuation twice throws IllegalStateException. A successful load
     * returns a copy of the resource, so pageImage does not display Glide's own bitmap.
     */
    private suspend fun loadBitmap(url: String, width: Int, height: Int): Bitmap? =
        suspendCoroutine { continuation ->
            var resumed = false
            GlideImageLoader.loadBitmap(context, url, width, height, object : ImageLoadCallback<Bitmap>() {
                override fun onFailed() {
                    if (resumed) {
                        return
                    }

                    continuation.resume(null)
                    resumed = true
                }

                override fun onResourceReady(url: String, resource: Bitmap) {
                    if (resumed) {
                        return
                    }

                    if (resource.isRecycled) {
                        continuation.resume(null)
                        resumed = true
                        return
                    }

                    val dst = resource.copy(resource.config, resource.isMutable)
                    continuation.resume(dst)

                    resumed = true
                }

            })
        }

    /**
     * When InteractionGuard.isForbidden() is true, nothing changes: the type, texts and visibility
     * keep their previous state. Otherwise the type is stored for the close animation and the
     * overlay is made visible last.
     */
    fun bindItem(item: SavePagePopupItem, type: Int) {
        if (InteractionGuard.isForbidden()) {
            return
        }

        animationType = type

        // On API 24 and above the compact HTML mode is used; older versions fall back to the
        // single-argument fromHtml.
        contentView.text = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT)
            else -> Html.fromHtml(item.content)
        }
        joinButton.text = item.buttonText
        titleView.text = item.title

        // An empty imageUrl hides the image and starts no load.
        if (item.imageUrl.isNotEmpty()) {
            pageImage.visibility = View.VISIBLE
            loadImage(item.imageUrl)
            showLayoutWithImage()
        } else {
            pageImage.visibility = View.GONE
            showLayoutWithoutImage()
        }

        this.visibility = View.VISIBLE
    }

    /**
     * Draws dialogLayout at its current state into a new ARGB_8888 bitmap of the given size; a
     * zero or negative size leaves mBitmap unchanged.
     */
    fun captureBitmap(width:Int,height:Int) {
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            dialogLayout.draw(canvas)
            mBitmap = bitmap
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }
    
    /**
     * Over 300 ms, fades dialogLayout from alpha 1 to 0 while its width and height shrink to 0 and
     * it slides toward the bottom-end corner. The bottom margin starts at half the free vertical
     * space and ends at 81dp; for example, a 2000px screen with an 800px dialog starts at 600px.
     * The end margin starts at half the free horizontal space around a 270dp-wide dialog and ends
     * at 28dp.
     */
    fun animateCollapseToCorner() {
        val fadeAnimator = ObjectAnimator.ofFloat(dialogLayout, "alpha", 1f, 0f)

        val widthAnimator = ValueAnimator.ofInt(dialogLayout.width, 0).apply {
            addUpdateListener { animation ->
                dialogLayout.layoutParams = dialogLayout.layoutParams.apply {  width = animation.animatedValue as Int }
            }
        }
        val marginBottomAnimator = ValueAnimator.ofInt(
            (ScreenInfo.screenHeight - dialogLayout.height) / 2,
            ScreenInfo.dpToPxApp(81f)
        ).apply {
            addUpdateListener { animation ->
                dialogLayout.layoutParams = (dialogLayout.layoutParams as MarginLayoutParams).apply {
                    bottomMargin = animation.animatedValue as Int
                }
            }
        }

        val marginRightAnimator = ValueAnimator.ofInt(
            (ScreenInfo.screenWidth - ScreenInfo.dpToPxApp(270f))/2,
            ScreenInfo.dpToPxApp(28f)
        ).apply {
            addUpdateListener { animation ->
                dialogLayout.layoutParams = (dialogLayout.layoutParams as MarginLayoutParams).apply {
                    // setMarginEnd is used so the offset follows the layout direction, matching
                    // the ALIGN_PARENT_END rule set at start.
                    setMarginEnd(animation.animatedValue as Int)
                }
            }
        }

        val heightAnimator = ValueAnimator.ofInt(dialogLayout.height, 0)
        .apply {
            addUpdateListener { animation ->
                dialogLayout.layoutParams = dialogLayout.layoutParams.apply {
                    height = animation.animatedValue as Int
                }
            }
        }

        // All five animators share the set's 300 ms duration and start together.
        AnimatorSet().apply {
            duration = 300
            play(fadeAnimator)
                .with(marginBottomAnimator)
                .with(marginRightAnimator)
                .with(heightAnimator)
                .with(widthAnimator)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hides the entire overlay once the collapse has finished, then reports the
                    // dismissal.
                    hide()
                    onJoinListener?.onDismiss()
                }

                // Swaps CENTER_IN_PARENT for bottom and end anchoring, with margins equal to the
                // animators' start values, so the first frame keeps the dialog where it was
                // centered. The cast requires dialogLayout's parent to use
                // RelativeLayout.LayoutParams.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Removing saveLayout's background drops the overlay backdrop as soon as the
                    // collapse begins.
                    saveLayout.background = null
                    dialogLayout.layoutParams = (dialogLayout.layoutParams as LayoutParams).apply {
                        addRule(ALIGN_PARENT_END,1)
                        addRule(ALIGN_PARENT_BOTTOM,1)
                        bottomMargin = (ScreenInfo.screenHeight - dialogLayout.height) / 2
                        setMarginEnd((ScreenInfo.screenWidth - ScreenInfo.dpToPxApp(270f))/2)
                        addRule(CENTER_IN_PARENT,0)
                    }
                }
            })
            start()
        }
    }

    /**
     * Same fade and shrink as the corner collapse, but the dialog stays horizontally centered and
     * only its bottom margin moves, from half the free vertical space to 110dp.
     */
    fun animateCollapseToBottom() {
        val fadeAnimator = ObjectAnimator.ofFloat(dialogLayout, "alpha", 1f, 0f)

        val widthAnimator = ValueAnimator.ofInt(dialogLayout.width, 0)
        val marginBottomAnimator = ValueAnimator.ofInt(
            (ScreenInfo.screenHeight - dialogLayout.height) / 2,
            ScreenInfo.dpToPxApp(110f)
        ).apply {
            addUpdateListener { animation ->
                dialogLayout.layoutParams = (dialogLayout.layoutParams as MarginLayoutParams).apply {
                    bottomMargin = animation.animatedValue as Int
                }
            }
        }

        // This listener is attached outside apply but works the same way as the width listener in
        // the corner collapse.
        widthAnimator.addUpdateListener { animation ->
            dialogLayout.layoutParams = dialogLayout.layoutParams.apply {
                width = animation.animatedValue as Int
            }
        }

        val heightAnimator = ValueAnimator.ofInt(dialogLayout.height, 0)
            .apply {
                addUpdateListener { animation ->
                    dialogLayout.layoutParams = dialogLayout.layoutParams.apply {
                        height = animation.animatedValue as Int
                    }
                }
            }

        AnimatorSet().apply {
            duration = 300
            play(fadeAnimator)
                .with(marginBottomAnimator)
                .with(heightAnimator)
                .with(widthAnimator)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hide()
                    onJoinListener?.onDismiss()
                }

                // Re-anchors the dialog to bottom-center with a bottom margin equal to the
                // animator's start value, so there is no jump on the first frame.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    saveLayout.background = null
                    dialogLayout.layoutParams = (dialogLayout.layoutParams as LayoutParams).apply {
                        addRule(CENTER_HORIZONTAL,1)
                        addRule(ALIGN_PARENT_BOTTOM,1)
                        bottomMargin = (ScreenInfo.screenHeight - dialogLayout.height) / 2
                        addRule(CENTER_IN_PARENT,0)
                    }
                }
            })
            start()
        }
    }

    /**
     * Same as assigning onJoinListener directly; it replaces any earlier listener.
     */
    fun setOnClickJoinListener(listener: OnJoinListener) {
        onJoinListener = listener
    }

    /**
     * Callbacks fired by this view: onJoin after the join button hides it, and onDismiss after a
     * close animation ends.
     */
    interface OnJoinListener {
        fun onJoin()
        fun onDismiss()
    }

    companion object
}
