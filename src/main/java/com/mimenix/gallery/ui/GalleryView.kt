package com.mimenix.gallery.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mimenix.gallery.media.MediaLoader
import java.io.File

/**
 * The device's pictures and videos of the config's media type in a grid, to be placed in a
 * screen: a tap on a cell shows the item over the grid (back closes it), its select mark hands it
 * to the config's selector. The media is read off the main thread.
 */
class GalleryView(context: Context, private val config: GalleryConfig) : FrameLayout(context) {

    private val list = RecyclerView(context)
    private val preview = ImageView(context)
    private val adapter: LocalMediaAdapter

    init {
        list.layoutManager = GridLayoutManager(context, 4)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        preview.setBackgroundColor(Color.BLACK)
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        preview.visibility = GONE
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        adapter = LocalMediaAdapter(list, config.getSelector(), config) { item ->
            Glide.with(preview).load(File(item.path)).into(preview)
            preview.visibility = VISIBLE
        }
        val resolver = context.contentResolver
        Thread {
            val items = MediaLoader.load(resolver, config.getMediaType())
            post {
                if ((context as? Activity)?.isDestroyed != true) adapter.updateData(items, true)
            }
        }.start()
    }

    /** True when the gallery took the back press (it closed the item shown over the grid). */
    fun onBackPressed(): Boolean {
        if (preview.visibility != VISIBLE) return false
        preview.visibility = GONE
        return true
    }
}
