/*
 * Renders a drawable resource from the host context onto a new ARGB_8888 bitmap at the drawable's
 * own size.
 */
package com.draletro.beauty.audio.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.draletro.beauty.audio.AudioEnvironment

object BitmapUtils {
    fun drawableToBitmap(resourceId: Int): Bitmap {
        val drawable: Drawable? = ContextCompat.getDrawable(
            AudioEnvironment.host.context,
            resourceId
        )
        val canvas = Canvas()
        // A missing resource makes the !! throw. A drawable with no intrinsic size, which reports
        // -1, makes createBitmap throw because width and height must be positive.
        val bitmap =
            Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        // Without these bounds, the drawable keeps its default empty bounds and draws nothing.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }
}
