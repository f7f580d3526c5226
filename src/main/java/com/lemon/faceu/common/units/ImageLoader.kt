package com.lemon.faceu.common.units

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.android.material.tabs.TabLayout
import com.lm.components.utils.DensityUtils
import com.mimenix.url.toGlideModel

/**
 * The same helpers for callers that name them through an object: loadUri is [ImageView.load] for a
 * uri string, and the listener may change the request before it starts.
 */
object ImageLoader {
    /**
     * With the defaults, radius 0 skips rounding. An empty uriString starts no request at all.
     */
    fun loadUri(imageView: ImageView, uriString: String, radius: Float = 0f, placeholder: Int = 0,
                onRequestListener: (RequestBuilder<*>.() -> Unit)? = null) =
        imageView.load(uriString, radius, placeholder, onRequestListener)

    /** Cancels the view's pending load and clears the image it shows. */
    fun clear(imageView: ImageView) = Glide.with(imageView).clear(imageView)

    fun visible(view: View) = view.visible()

    fun gone(view: View) = view.gone()
}

fun View.visible() {
    MethodCollector.i(77581)
    visibility = View.VISIBLE
    MethodCollector.o(77581)
}

fun View.gone() {
    MethodCollector.i(77582)
    visibility = View.GONE
    MethodCollector.o(77582)
}

fun View.show() {
    MethodCollector.i(77583)
    visibility = View.VISIBLE
    MethodCollector.o(77583)
}

/**
 * Unlike gone, INVISIBLE keeps the view's space in the layout.
 */
fun View.hide() {
    MethodCollector.i(77584)
    visibility = View.INVISIBLE
    MethodCollector.o(77584)
}

/**
 * Gives the position relative to the root view, not the screen. Both positions are read on screen
 * and subtracted, e.g. a view at (120, 300) under a root at (0, 75) gives (120, 225).
 */
fun View.getLocationOnScreen(): Pair<Int, Int> {
    MethodCollector.i(77592)
    val rootLoc = IntArray(2)
    rootView.getLocationOnScreen(rootLoc)

    val posInRoot = IntArray(2)
    getLocationOnScreen(posInRoot)

    val result = Pair((posInRoot[0] - rootLoc[0]), (posInRoot[1] - rootLoc[1]))
    MethodCollector.o(77592)
    return result
}

fun ImageView.load(resId: Int = 0, radius: Float = 0f, onRequestListener: ((RequestBuilder<*>) -> Unit)? = null) {
    MethodCollector.i(77585)
    // Radius goes through DensityUtils.dpToPx before RoundedCorners. A radius of 0 or less leaves
    // the options untransformed.
    val options = RequestOptions().let {
        if (radius > 0) {
            it.transform(RoundedCorners(DensityUtils.dpToPx(radius)))
        }
        else {
            it
        }
    }
    val requestBuilder = Glide.with(this).load(resId).apply(options)
    // The listener runs before into, so it sees the builder before the load starts.
    onRequestListener?.invoke(requestBuilder)
    requestBuilder.into(this)
    MethodCollector.o(77585)
}

fun ImageView.load(uriString: String, radius: Float = 0f, placeHolder: Int = 0, onRequestListener: ((RequestBuilder<*>) -> Unit)? = null) {
    MethodCollector.i(77587)
    val options = RequestOptions().let {
        if (radius > 0) {
            it.transform(RoundedCorners(DensityUtils.dpToPx(radius)))
        }
        else {
            it
        }
    }

    when {
        // "res://fresco/<id>" points at a local drawable resource
        uriString.startsWith("res://fresco/") -> {
            val localResId = uriString.substringAfter("res://fresco/").toInt()
            val requestBuilder =
                Glide.with(this).load(localResId).placeholder(placeHolder).apply(options)
            onRequestListener?.invoke(requestBuilder)
            requestBuilder.into(this)
        }
        // Any other non-empty string goes through toGlideModel. An empty string matches no branch,
        // so the view is left as it was.
        uriString.isNotEmpty() -> {
            (Glide.with(this).load(toGlideModel(uriString)).placeholder(placeHolder).apply(options)).let {
                onRequestListener?.invoke(it)
                it.into(this)
            }
        }
    }
    MethodCollector.o(77587)
}

/**
 * Takes the same branches as load(uriString), but asks for asBitmap, so the result is decoded as a
 * Bitmap.
 */
fun ImageView.loadAsBitmap(uriString: String, radius: Float = 0f, placeHolder: Int = 0, onRequestListener: ((RequestBuilder<*>) -> Unit)? = null) {
    MethodCollector.i(77589)
    val options = RequestOptions().let {
        if (radius > 0) {
            it.transform(RoundedCorners(DensityUtils.dpToPx(radius)))
        }
        else {
            it
        }
    }
    when {
        uriString.startsWith("res://fresco/") -> {
            val localResId = uriString.substringAfter("res://fresco/").toInt()
            val requestBuilder =
                Glide.with(this).asBitmap().load(localResId).placeholder(placeHolder).apply(options)
            onRequestListener?.invoke(requestBuilder)
            requestBuilder.into(this)
        }
        uriString.isNotEmpty() -> {
            (Glide.with(this).asBitmap().load(toGlideModel(uriString)).placeholder(placeHolder).apply(options)).let {
                onRequestListener?.invoke(it)
                it.into(this)
            }
        }
    }
    MethodCollector.o(77589)
}

/**
 * Resolves the string once, then returns the first tab whose contentDescription equals it, or
 * null. A null tab never matches, and when two tabs share a description the first one wins.
 */
fun TabLayout.findTabByContentDescription(contentDescriptionId: Int): TabLayout.Tab? {
    MethodCollector.i(77591)
    val contentDescription = this.context.getString(contentDescriptionId)
    for (i in 0 until tabCount) {
        val tab = getTabAt(i)
        if (tab?.contentDescription == contentDescription) {
            // o is also called before this early return, so both exits close the pair.
            MethodCollector.o(77591)
            return tab
        }
    }
    MethodCollector.o(77591)
    return null
}
