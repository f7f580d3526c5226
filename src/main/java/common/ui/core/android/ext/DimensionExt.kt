package common.ui.core.android.ext

import android.content.res.Resources

/** This many dp in pixels, by the screen's density. */
fun Number.dp2px(): Float = toFloat() * Resources.getSystem().displayMetrics.density
