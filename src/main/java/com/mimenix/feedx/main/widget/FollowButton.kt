/*
 * Button that shows a follow relationship. It inflates a state view group with a child tagged
 * "button" and one tagged "loading", and reads the style and the initial state from XML
 * attributes. Every state assignment calls updateStyle, which picks the text, text colour, start
 * drawable and rounded background for that state. The loading state shows the loading child
 * instead. Styling is skipped while the view isn't VISIBLE, so a state set while hidden only
 * appears on a later assignment.
 */
package com.mimenix.feedx.main.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bytedance.common.utility.view.DrawableCenterTextView
import com.mimenix.feedx.R
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.main.bean.RelationInfo.FollowState
import com.mimenix.feedx.util.DrawableUtils
import com.mimenix.feedx.util.setLayoutSize
import com.mimenix.infrastructure.util.DimensionUtils

class FollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val whiteTextColor = ContextCompat.getColor(context, R.color.white)
    /**
     * Both backgrounds are rounded 2 dp rectangles. The follow background is used for the
     * not-yet-following states, and the followed background for followed, mutual and loading.
     */
    private val followBackground =
        DrawableUtils.createRoundedDrawable(ContextCompat.getColor(context, R.color.bg_follow_btn1), DimensionUtils.dp2px(2f).toFloat())
    private val followedBackground =
        DrawableUtils.createRoundedDrawable(ContextCompat.getColor(context, R.color.bg_follow_btn2), DimensionUtils.dp2px(2f).toFloat())
    private val stateView: StateViewGroupLayout
    private val textView: DrawableCenterTextView
    private val loadingView: View
    /**
     * Drawable resource ids for the text's start icon, passed to
     * setCompoundDrawablesRelativeWithIntrinsicBounds, where 0 means no icon.
     */
    private var followDrawable = 0
    private var followedTextColor = 0
    private var followedDrawable = 0
    private var mutualDrawable = 0

    var state: FollowState = FollowState.FOLLOW_NONE
        set(value) {
            field = value
            updateStyle()
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.btn_follow_layout, this, true)
        stateView = view.findViewById(R.id.stateView)
        // These tags must match the names passed to showTaggedChild in updateStyle.
        textView = findViewWithTag("button")
        loadingView = findViewWithTag("loading")
        loadingView.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dp2px(11f))
        // The size is given in px from a dp conversion, so it follows screen density but not the
        // user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dp2px(14f).toFloat())
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FollowButton,
            defStyleAttr,
            0
        )
        // Style 0 (the default) uses 40% white for followed text. Style 1 uses 50% white with 4 dp
        // icon padding, and any other value uses 60% white with 7 dp padding.
        val style = typedArray.getInt(R.styleable.FollowButton_style, 0)
        if (style == 0) {
            followDrawable = 0
            followedTextColor =
                ContextCompat.getColor(context, R.color.transparent_40p_white)
            followedDrawable = 0
            mutualDrawable = followDrawable
        } else if (style == 1) {
            followedTextColor =
                ContextCompat.getColor(context, R.color.transparent_50p_white)
            textView.setCompoundDrawablePadding(DimensionUtils.dp2px(4f))
        } else {
            followedTextColor =
                ContextCompat.getColor(context, R.color.transparent_60p_white)
            followedDrawable = 0
            mutualDrawable = followDrawable
            textView.setCompoundDrawablePadding(DimensionUtils.dp2px(7f))
        }
        // The state attribute is read as an ordinal into FollowState, so a value outside the
        // enum's range throws. The setter runs updateStyle here, which is why the style fields
        // must be set first.
        state = FollowState.values()[typedArray.getInt(R.styleable.FollowButton_state, 0)]
        typedArray.recycle()
    }

    /**
     * The size is in pixels, not sp.
     */
    fun setTextSize(size: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    private fun updateStyle() {
        // A hidden or gone button keeps its old look until state is assigned again while it is
        // visible.
        if (visibility != VISIBLE) {
            return
        }
        when (state) {
            // FOLLOW_NONE and FOLLOW_YOU share the follow look: the follow text in white on the
            // follow background.
            FollowState.FOLLOW_NONE, FollowState.FOLLOW_YOU -> {
                stateView.showTaggedChild("button")
                textView.setText(R.string.follow)
                textView.setTextColor(whiteTextColor)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    followDrawable,
                    0,
                    0,
                    0
                )
                ViewCompat.setBackground(this, followBackground)
            }
            FollowState.FOLLOW_ME -> {
                stateView.showTaggedChild("button")
                textView.setText(R.string.followed)
                textView.setTextColor(followedTextColor)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    followedDrawable,
                    0,
                    0,
                    0
                )
                ViewCompat.setBackground(this, followedBackground)
            }
            FollowState.FOLLOW_BI -> {
                stateView.showTaggedChild("button")
                textView.setText(R.string.mutual)
                textView.setTextColor(followedTextColor)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mutualDrawable,
                    0,
                    0,
                    0
                )
                ViewCompat.setBackground(this, followedBackground)
            }
            // The text and its colour are left unchanged; only the visible child and the
            // background switch.
            FollowState.FOLLOW_LOADING -> {
                stateView.showTaggedChild("loading")
                ViewCompat.setBackground(this, followedBackground)
            }
            else -> {

            }
        }
        textView.gravity = Gravity.CENTER
    }
}
