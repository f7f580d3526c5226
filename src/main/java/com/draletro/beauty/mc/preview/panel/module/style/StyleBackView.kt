/*
 * Draws a full-size background behind one centered ImageView, choosing one of two color-and-icon
 * pairs from an integer mode. The init block creates the icon and paints it, and setRadio repaints
 * whenever the mode changes. A lazily created map also remembers findViewById results by id.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.draletro.beauty.R

class StyleBackView @JvmOverloads constructor(
    context: Context?,
    attr: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : FrameLayout(context, attr, defaultStyleAttr) {

    /**
     * Index 0 applies only when radio is 0; index 1 applies to every other value, including
     * negatives.
     */
    private val iconRes = intArrayOf(R.drawable.ic_style_back_n, R.drawable.ic_style_back_n_w)
    private val backColor = intArrayOf(Color.parseColor("#77000000"), Color.parseColor("#FFEDED"))
    /**
     * Starts at 1, so a new view shows the second color and icon until setRadio(0) is called.
     */
    private var radio = 1
    private val icon by lazy { ImageView(context) }

    init {
        initView()
    }

    fun setRadio(radio: Int) {
        this.radio = radio
        changeView()
    }

    private fun changeView() {
        if (this.radio != 0) {
            setBackgroundColor(this.backColor[1])
            icon.setImageResource(this.iconRes[1])
        } else {
            setBackgroundColor(this.backColor[0])
            icon.setImageResource(this.iconRes[0])
        }
    }

    private fun initView() {
        val p = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        icon.layoutParams = p
        changeView()
        addView(icon)

    }

    @SuppressLint("UseSparseArrays")
    private var viewCache: HashMap<Int?, View?>? = null

    /**
     * Entries stay until cleared, so removed child views remain referenced by the map.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 设置与获取当前视图的缓存
     * @param resId 视图资源ID
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so ids that are not found get searched again on every
        // call.
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

}
