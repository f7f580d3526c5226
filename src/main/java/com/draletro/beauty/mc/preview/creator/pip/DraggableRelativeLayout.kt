/*
 * Floating panel that the user drags inside a vertical band and that snaps to the nearer side edge
 * on release. setMaxDraggableYPosition sets the band from the parent height, the camera shade and
 * resource dimensions. Until it runs, both bounds are 0 and no drag step passes the bound check.
 * onTouchEvent moves the view with layout() on each move. On release, a move of more than 10 px
 * from the touch-down point starts a 300 ms snap, and a shorter one runs performClick. During a
 * snap, settled is false and touches are swallowed. finalLeft and finalTop record where the view
 * comes to rest.
 */
package com.draletro.beauty.mc.preview.creator.pip

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import com.lm.components.utils.ScreenUtils
import com.ss.android.vesdk.VEPreviewRadio
import kotlin.math.abs
import kotlin.math.sqrt

class DraggableRelativeLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Rest position, written when a snap animation ends or by moveTopTo. Drag steps do not update
     * it.
     */
    var finalTop = 0
    var finalLeft = 0
    /**
     * Raw touch-down point, kept for the whole gesture so isDragging can measure the total
     * distance.
     */
    private var startRawX = 0f
    private var startRawY = 0f
    /**
     * lastY and downRawX hold the last processed raw point. Each ACTION_MOVE overwrites them, so
     * dx/dy are per-event deltas.
     */
    private var lastY = 0f
    private var downRawX = 0f
    private val ratio = 1.0f
    /**
     * Upper bound for the view's bottom edge while dragging. snapToCorner also uses it as the
     * height of the area it snaps within.
     */
    var draggableAbleMaxHeight: Int = 0 //可拖拽最高Y坐标
        private set
    var draggableAbleMinHeight: Int = 0 //可拖拽最低Y坐标
        private set
    private var paddingVerticalTop = DensityUtils.dpToPx(8.0f) //默认边界值  8
    /**
     * Gap kept from the parent's left or right edge after a horizontal snap.
     */
    private var paddingHorizontal = DensityUtils.dpToPx(8.0f)  //默认边界值  8
    /**
     * False while a snap animation runs. It is set back to true only on a frame whose fraction is
     * at least 0.999.
     */
    @JvmField
    var settled = true //初始值
    /**
     * When false, every touch goes to RelativeLayout's default handling.
     */
    private var draggable = true

    private fun handleDragRelease() {
        MethodCollector.i(86159)
        val isDragging = isDragging()
        if (isDragging) {
            snapToHorizontalEdge()
        } else {
            performClick()
        }

        MethodCollector.o(86159)
    }

    /**
     * Straight-line distance from the touch-down point to the last processed point, with a
     * threshold of 10 px. Example: 6 px in x and 8 px in y gives exactly 10, which is not over 10,
     * so the gesture counts as a click.
     */
    private fun isDragging(): Boolean { // 是否处于拖动状态
        MethodCollector.i(86160)
        val deltaX = abs(downRawX - startRawX)
        val deltaY = abs(lastY - startRawY)
        val sqrt = sqrt(abs(deltaX * deltaX + deltaY * deltaY).toDouble())
        var isDragging = false
        if (sqrt > 10) {
            isDragging = true
        }
        MethodCollector.o(86160)
        return isDragging
    }

    /**
     * Shifts the current bounds by dx/dy and keeps the size. Nothing here checks the parent's
     * bounds.
     */
    private fun moveBy(dx: Int, dy: Int) { //dx dy 需要移动的位移
        MethodCollector.i(86156)
        layout(
            left + dx, top + dy,
            right + dx, bottom + dy
        )
        MethodCollector.o(86156)
    }

    /**
     *          贴边动画
     */
    fun snapToHorizontalEdge() {
        MethodCollector.i(86157)
        if (parent != null) {
            val maxWidth = (parent as ViewGroup).width
            // Picks a side by comparing the view's center with the parent's center. Example:
            // parent 1080, width 300, padding 24. At x 100, the center 250 is less than 540, so
            // the delta is -76. At x 700, the delta is 1080-1000-24 = 56.
            val horizontalDelta =
                if (x + width / 2 < maxWidth / 2) -x + paddingHorizontal else maxWidth - (x + width) - paddingHorizontal
            // Start bounds are captured once, so each frame offsets from the original place
            // instead of adding up.
            val leftAtStart = left
            val rightAtStart = right
            settled = false
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    MethodCollector.i(86164)
                    val fraction = animation.animatedFraction
                    val dx = horizontalDelta * fraction
                    val left = leftAtStart + dx.toInt()
                    val right = rightAtStart + dx.toInt()
                    // Only the last frame records the rest position. top is unchanged here because
                    // this snap is horizontal only.
                    if (fraction >= 0.999) {
                        finalLeft = left
                        finalTop = this@DraggableRelativeLayout.top
                        settled = true
                    }
                    layout(left, this@DraggableRelativeLayout.top, right, this@DraggableRelativeLayout.bottom)
                    MethodCollector.o(86164)
                }
            })
            anim.duration = 300
            anim.start()
        }
        MethodCollector.o(86157)
    }


    fun snapToCorner() {
        MethodCollector.i(86158)
        if (parent != null) {
            val maxWidth = (parent as ViewGroup).width
            val maxHeight = draggableAbleMaxHeight               //最高Y坐标
            val horizontalDelta =
                if (x + width / 2 < maxWidth / 2) -x + paddingHorizontal else maxWidth - (x + width) - paddingHorizontal    //水平拉动位移
            // Vertical side is chosen against half of draggableAbleMaxHeight. Example: max 1600, y
            // 200, height 400. The center 400 is less than 800, so dy = -200 and the top lands at
            // 0.
            val verticalDelta =
                if (y + height / 2 < maxHeight / 2) -y else maxHeight - (y + height)    //竖直拉动位移
            val leftAtStart = left
            val rightAtStart = right
            val topAtStart = top
            val bottomAtStart = bottom
            settled = false
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    MethodCollector.i(86165)
                    val fraction = animation.animatedFraction
                    val dx = horizontalDelta * fraction
                    val dy = verticalDelta * fraction

                    val left = leftAtStart + dx.toInt()
                    val right = rightAtStart + dx.toInt()
                    val top = topAtStart + dy.toInt()
                    val bottom = bottomAtStart + dy.toInt()

                    if (fraction >= 0.999) {
                        finalLeft = left
                        finalTop = top
                        settled = true
                    }
                    layout(left, top, right, bottom)
                    MethodCollector.o(86165)
                }
            })
            anim.duration = 300
            anim.start()
        }
        MethodCollector.o(86158)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        MethodCollector.i(86155)
        // Mid-snap events are consumed without effect, so a new drag cannot fight the animation.
        if (!settled) {
            MethodCollector.o(86155)
            return true
        }
        if (!draggable) {
            val handled = super.onTouchEvent(event)
            MethodCollector.o(86155)
            return handled
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event!!.rawX
                lastY = event.rawY
                startRawX = downRawX
                startRawY = lastY
                // Each touch-down first sends hide_layer_view to all panels through
                // PanelHostViewModel.
                PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "hide_layer_view"), true)
                MethodCollector.o(86155)
                // Returning true on down is what makes Android deliver the later move and up
                // events to this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                with(event!!) {
                    val dx = ((rawX - downRawX) * ratio).toInt()
                    val dy = ((rawY - lastY) * ratio).toInt()
                    if (parent is ViewGroup) {
                        Logger.d("DraggableRelativeLayout", "{top + translationY + deltaY - paddingVerticalTop >= 0} = ${top + translationY + dy - paddingVerticalTop >= 0}")
                        // A step is dropped entirely, x included, if either edge would leave the
                        // band. Example: min 200, top 205, dy -10 gives 195, so the view does not
                        // move.
                        if (top + translationY + dy >= draggableAbleMinHeight && bottom + translationY + dy <= draggableAbleMaxHeight) {
                            moveBy(dx, dy)
                        }
                        // The reference point advances even after a rejected step, so blocked
                        // movement is discarded rather than stored up.
                        downRawX = rawX
                        lastY = rawY
                    }
                }
                MethodCollector.o(86155)
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging()) {
                    handleDragRelease()
                } else {
                    performClick()
                }
                MethodCollector.o(86155)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel snaps only after a real drag and never clicks.
                if (isDragging()) {
                    handleDragRelease()
                }
                MethodCollector.o(86155)
                return true
            }
            else -> {
                val handled = super.onTouchEvent(event)
                MethodCollector.o(86155)
                return handled
            }
        }
    }

    companion object

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }


    /**
     * Sets the window's top on the lowest Y it may be dragged to (draggableAbleMinHeight), keeping
     * its left and size; finalLeft/finalTop follow.
     */
    fun moveToTop() {
        moveTopTo(draggableAbleMinHeight)
    }

    /**
     * Sets the window's bottom on the highest Y it may be dragged to (draggableAbleMaxHeight).
     */
    fun moveToBottom() {
        // Example: max 1600, height 400 puts the top at 1200.
        moveTopTo(draggableAbleMaxHeight - height)
    }

    /**
     * Places the view at once without animation or bound checks. It keeps left and size and
     * updates the rest position straight away.
     */
    private fun moveTopTo(top: Int) {
        layout(left, top, left + width, top + height)
        finalLeft = left
        finalTop = top
    }

    fun setPaddingVerticalTopValue(value: Int) {
        paddingVerticalTop = value
    }

    /**
     *          设置可拖动最大、最小Y坐标值
     */
    fun setMaxDraggableYPosition(radio: VEPreviewRadio) {
        MethodCollector.i(86154)
        // Height of the panel below the preview, used when the ratio is not 3:4.
        val safeRealHeight = context.resources.getDimension(R.dimen.creator_sticker_panel_height)
            .toInt()  //上级面板高度

        val parentHeight: Int  //背景容器高度
        if (parent != null) {
            Logger.d("DraggableRelativeLayout","parent is notEmpty")
            // Reads the parent's current height, so the parent must already be laid out for a
            // non-zero value. Without a parent, the real screen height is used.
            parentHeight = (parent as View).height
        } else {
            Logger.d("DraggableRelativeLayout","parent is Empty")
            parentHeight = ScreenUtils.getRealScreenHeight()
        }

        // For 3:4, the band ends above the shade top plus the tab height and 8 dp. Otherwise it
        // ends above the panel height plus 8 dp. Example: parent 2000, panel 600, 8 dp = 24 gives
        // 1376.
        val cameraPreviewHeight = if (radio == VEPreviewRadio.RADIO_3_4) {
            parentHeight - (CameraShadeView.getShadeTop() + context.resources.getDimension(R.dimen.creator_sticker_panel_tab_height).toInt() + DensityUtils.dpToPx(8.0f))
        } else {
            parentHeight - safeRealHeight - DensityUtils.dpToPx(8.0f)
        }
        draggableAbleMaxHeight = cameraPreviewHeight  //可拖拽最高Y坐标

        // The top bound sits 8 dp below the shade bottom when that is positive. Otherwise it sits
        // 8 dp below the toolbar height. Example: toolbar 150 and 24 px give 174.
        val toolbarBottom = if (CameraShadeView.getShadeBottom() > 0) {
            CameraShadeView.getShadeBottom() + DensityUtils.dpToPx(8.0f)
        } else {
            context.resources.getDimension(R.dimen.main_camera_tool_bar_height)
                .toInt() + DensityUtils.dpToPx(8.0f)
        }
        draggableAbleMinHeight = toolbarBottom  //可拖拽最低Y坐标
        MethodCollector.o(86154)
    }
}
