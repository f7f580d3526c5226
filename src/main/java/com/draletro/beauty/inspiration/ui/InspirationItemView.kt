/*
 * A vertical RecyclerView that lists poses through PoseItemAdapter. It forwards pose clicks and
 * resets to poseClick and reports clicks to PoseTracker. While attached it listens for global
 * layouts, and whenever the parent's on-screen top moves it recomputes its FrameLayout margins and
 * height to sit below topSettingContainer. ratio chooses the compact sizes (2) or the larger ones.
 * resetLayout sets ratio and clears lastHeight so that the next layout pass recomputes.
 */
package com.draletro.beauty.inspiration.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectInfo
import com.draletro.beauty.inspiration.ui.PoseItemAdapter.PoseClickListener
import lib.beauty.app.pose.PoseTracker
import lib.effect.core.app.context.CoreHolder
import com.lm.components.utils.ScreenUtils
import kotlin.jvm.JvmOverloads

class InspirationItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), PoseClickListener, OnGlobalLayoutListener {

    var poseItemAdapter: PoseItemAdapter = PoseItemAdapter(this)

    /**
     * Holds the parent's on-screen y from the last recompute, not a height; -1 forces the next
     * pass to recompute.
     */
    var lastHeight = -1

    var poseClick: PoseClickListener? = null

    var ratio = 0
    var topSettingContainer: View? = null

    override fun onPoseClick(postureInfo: EffectInfo.PostureInfo, position: Int, selected: Boolean) {
        poseClick?.onPoseClick(postureInfo, position, selected)
        PoseTracker.reportClick(this, position)
    }

    override fun onPoseReset(reset: Boolean) {
        poseClick?.onPoseReset(reset)
    }

    /**
     * Requires the parent to be a View and layoutParams to be FrameLayout.LayoutParams, or the
     * casts throw.
     */
    private fun updateLayoutPosition() {
        val currentLocation = IntArray(2)
        (parent as View).getLocationOnScreen(currentLocation)
        val stay = currentLocation[1]
        val container = topSettingContainer
        val topBottom = if (container != null) {
            container.getLocationOnScreen(currentLocation)
            currentLocation[1] + container.height
        } else 0

        val lp = layoutParams as FrameLayout.LayoutParams
        // topMargin and bottomMargin need adjust dynamic by ratio
        val margin = if (ratio == 2) SMALL_MARGIN else LARGE_MARGIN
        val newHeight = if (ratio == 2) COLLAPSED_HEIGHT else EXPANDED_HEIGHT
        // Example with ratio 2: the parent top is at 300 px and the container bottom at 400 px, so
        // topMargin is 100 px plus 48 dp, bottomMargin is the same and the height is 269 dp. With
        // no container, topBottom is 0 and only the plain margin applies.
        if (stay < topBottom) {
            lp.topMargin = topBottom - stay + margin
            lp.bottomMargin = lp.topMargin
            lp.height = newHeight
        } else {
            lp.topMargin = margin
            lp.bottomMargin = margin
            lp.height = newHeight
        }
        // Setting layoutParams triggers another layout and another onGlobalLayout. The lastHeight
        // check stops a loop while the parent has not moved.
        layoutParams = lp
    }

    fun clearPoses() = poseItemAdapter.clearSelection()

    fun loadPoses(unzipPath: String, posInfo: List<EffectInfo.PostureInfo>) {
        poseItemAdapter.setPostureList(unzipPath, posInfo)
    }

    init {
        val layoutManager = LinearLayoutManager(CoreHolder.getInstance().context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        setLayoutManager(layoutManager)
        adapter = poseItemAdapter
    }

    fun resetLayout(ratio: Int) {
        lastHeight = -1
        this.ratio = ratio
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removed in onDetachedFromWindow, so the listener lives only while the view is attached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val currentLocation = IntArray(2)
        (parent as View).getLocationOnScreen(currentLocation)
        // Skips passes before the view has a measured height and passes where the parent has not
        // moved.
        if (height != 0 && lastHeight != currentLocation[1]) {
            updateLayoutPosition()
            lastHeight = currentLocation[1]
        }
    }

    /**
     * Both fading edges are drawn at full strength whenever fading edges are enabled.
     */
    public override fun getBottomFadingEdgeStrength(): Float {
        return 1f
    }

    public override fun getTopFadingEdgeStrength(): Float {
        return 1f
    }

    companion object {
        private val SMALL_MARGIN = ScreenUtils.dpToPx(48f)
        private val LARGE_MARGIN = ScreenUtils.dpToPx(78f)
        private val EXPANDED_HEIGHT = ScreenUtils.dpToPx(346f)
        private val COLLAPSED_HEIGHT = ScreenUtils.dpToPx(269f)
    }
}
