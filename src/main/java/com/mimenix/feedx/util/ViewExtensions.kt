package com.mimenix.feedx.util

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.lemon.faceu.common.core.FuCore
import com.mimenix.infrastructure.util.DimensionUtils
import java.util.Locale

/** The screen's width in pixels. */
val screenWidth: Int
    get() = FuCore.getCore().context.resources.displayMetrics.widthPixels

fun dp(value: Int): Int = DimensionUtils.dpToPx(value.toFloat())

private const val DEBOUNCE_MS = 500L

/** onClick on a click, a second click within half a second of the last one is dropped. */
fun View.setDebounceClick(onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= DEBOUNCE_MS) {
            last = now
            onClick(it)
        }
    }
}

fun View.onClickDebounced(onClick: (View) -> Unit) = setDebounceClick(onClick)

fun View.click(onClick: (View) -> Unit) = setDebounceClick(onClick)

/** Sets the view's layout width and height (only those given). */
fun View.setSize(width: Int? = null, height: Int? = null) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width ?: ViewGroup.LayoutParams.WRAP_CONTENT, height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    width?.let { params.width = it }
    height?.let { params.height = it }
    layoutParams = params
}

fun View.setLayoutSize(width: Int, height: Int) = setSize(width, height)

fun showToast(resId: Int) = showToast(resId, Toast.LENGTH_SHORT)

private var lastToast: Toast? = null

/** Shows the text of resId for duration, in place of the feed's toast that shows. */
fun showToast(resId: Int, duration: Int) {
    lastToast?.cancel()
    lastToast = Toast.makeText(FuCore.getCore().context, resId, duration).also { it.show() }
}

/** Hides the feed's toast that shows. */
fun cancelToast() {
    lastToast?.cancel()
    lastToast = null
}

/** A count as the feed shows it: 999, 1.2K, 3.4M. */
fun Long.formatCount(): String = NumberFormatUtil.format(this)

fun Int.formatCount(): String = NumberFormatUtil.format(this.toLong())

object NumberFormatUtil {
    fun format(count: Long): String = when {
        count < 1_000 -> count.toString()
        count < 999_950 -> trim(String.format(Locale.US, "%.1f", count / 1_000.0)) + "K"
        else -> trim(String.format(Locale.US, "%.1f", count / 1_000_000.0)) + "M"
    }

    fun format(count: Int): String = format(count.toLong())

    fun formatCount(count: Long): String = format(count)

    private fun trim(number: String) = number.removeSuffix(".0")
}

object ViewUtils {
    fun setLayoutSize(view: View, width: Int, height: Int) = view.setSize(width, height)

    fun screenWidth(): Int = screenWidth
}

object DrawableUtils {
    /** A filled shape of color with corners of radius pixels. */
    fun createRoundedDrawable(color: Int, radius: Float) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}

fun View.setClickListener(onClick: (View) -> Unit) = setDebounceClick(onClick)

fun View.onClick(onClick: (View) -> Unit) = setDebounceClick(onClick)

/** Sets the view's size and, when given, its margins (pixels). */
fun View.setLayout(width: Int, height: Int, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    }
    layoutParams = params
}

/** Sets the view's size and, when given, its margins (pixels). */
fun View.updateLayoutParams(width: Int, height: Int, leftMargin: Int? = null, topMargin: Int? = null,
                            rightMargin: Int? = null, bottomMargin: Int? = null) =
    setLayout(width, height, leftMargin, topMargin, rightMargin, bottomMargin)
