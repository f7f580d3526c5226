/*
 * A clickable, centered, horizontal button that inflates a loading indicator, a retry icon and a
 * text label. It keeps a minimum size of 220x45 dp. setStatus drives its look. It first updates
 * the indicator, the retry icon and the background for DONE, LOADING or ERROR, and then sets the
 * label text and color. Child views are looked up through findCachedView. Each id is expected to
 * exist in the inflated layout, because a missing one makes the non-null casts throw.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.draletro.beauty.libgame.R
import com.draletro.beauty.libgame.util.GameUiUtils
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView

/**
 * PenetrateProgressButton
 * 带点透的进度按钮
 */
class PenetrateProgressButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
): LinearLayout(context, attributeSet, style){
    /**
     * Created on first lookup rather than in init.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val minWidthDp: Int
    private val minHeightDp: Int

    init {
        minWidthDp = 220
        minHeightDp = 45

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = true

        LayoutInflater.from(context).inflate(R.layout.layout_progress_button, this)

        // Minimums are converted from dp here, so they scale with screen density. The inflated
        // content can still make the button larger.
        minimumWidth = GameUiUtils.dpToPixels(minWidthDp, context)
        minimumHeight = GameUiUtils.dpToPixels(minHeightDp, context)

        setBackgroundResource(R.drawable.bg_btn_start_playgame)
    }

    fun setStatus(status: ButtonStatus) {
        when(status) {
            // A status other than these three leaves the indicator, icon and background as they
            // were. It still falls through to the loading text below.
            ButtonStatus.LOADING -> showLoadingState()

            ButtonStatus.ERROR -> showErrorState()

            ButtonStatus.DONE -> showDoneState()

            else -> {
            }
        }
        setTextViewStyle(status)
    }

    private fun showDoneState(){
        (findCachedView(R.id.av_loading) as AVLoadingIndicatorView).hide()
        // Hides the retry icon only if it is currently visible. Any other visibility is left
        // untouched.
        if ((findCachedView(R.id.iv_retry) as ImageView).visibility == View.VISIBLE) {
            (findCachedView(R.id.iv_retry) as ImageView).visibility = View.GONE
        }
        setBackgroundResource(R.drawable.bg_btn_start_playgame)
    }

    private fun showLoadingState(){
        // Loading uses the same background as the error state. Only DONE restores the normal one.
        setBackgroundResource(R.drawable.bg_btn_start_playgame_error)
        if ((findCachedView(R.id.iv_retry) as ImageView).getVisibility() == View.VISIBLE) {
            (findCachedView(R.id.iv_retry) as ImageView).setVisibility(View.GONE)
        }
        (findCachedView(R.id.av_loading) as AVLoadingIndicatorView).show()
    }

    private fun showErrorState(){
        setBackgroundResource(R.drawable.bg_btn_start_playgame_error)
        (findCachedView(R.id.av_loading) as AVLoadingIndicatorView).hide()
        (findCachedView(R.id.iv_retry) as ImageView).visibility = View.VISIBLE
    }

    /**
     * 设置加载进度的文字显示
     */
    private fun setTextViewStyle(status: ButtonStatus) {
        // DONE gets white text, while ERROR and every other status get the app color. Only DONE
        // and ERROR get their own strings.
        if (status === ButtonStatus.DONE) {
            (findCachedView(R.id.tv_text) as TextView).text = resources.getText(R.string.dialog_pose_game_btn_text)
            (findCachedView(R.id.tv_text) as TextView).setTextColor(resources.getColor(R.color.white))
        } else if (status === ButtonStatus.ERROR) {
            (findCachedView(R.id.tv_text) as TextView).text = resources.getText(R.string.dialog_pose_game_btn_error_text)
            (findCachedView(R.id.tv_text) as TextView).setTextColor(resources.getColor(R.color.app_color))
        } else {
            (findCachedView(R.id.tv_text) as TextView).text = resources.getText(R.string.dialog_pose_game_btn_loading_text)
            (findCachedView(R.id.tv_text) as TextView).setTextColor(resources.getColor(R.color.app_color))
        }
    }

    fun findCachedView(id: Int): View? {
        // A lookup that finds nothing stores null. Because a null entry counts as a miss, the next
        // call searches the view tree again.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
