package com.mimenix.gallery.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimenix.gallery.GalleryResources
import com.mimenix.gallery.media.MediaLoader

/**
 * A gallery screen whose items show no select state: the subclass's [createConfig] says what is
 * listed and where a tap goes. The device's media is read off the main thread and shown in a grid.
 */
abstract class StandardNoSelectGalleryActivity : StandardGalleryActivity() {

    protected lateinit var config: GalleryConfig
    private var adapter: LocalMediaAdapter? = null

    protected abstract fun createConfig(builder: GalleryConfig.GalleryConfigBuilder): GalleryConfig

    override fun initContainer(container: ViewGroup) {
        initView(container)
    }

    /** Binds the screen's close button to the config's close action. */
    protected fun setupContentView(contentView: ViewGroup) {
        contentView.findViewById<View>(GalleryResources.IdResources.gallery_close)?.setOnClickListener {
            config.getCloseAction()?.invoke()
        }
    }

    protected open fun initView(contentView: ViewGroup) {
        config = createConfig(GalleryConfig.GalleryConfigBuilder())
        val list = contentView.findViewById<RecyclerView>(GalleryResources.IdResources.gallery_media_list)
        list.layoutManager = GridLayoutManager(this, 4)
        val mediaAdapter = LocalMediaAdapter(list, config.getSelector(), config) {}
        adapter = mediaAdapter
        val resolver = contentResolver
        val mediaType = config.getMediaType()
        Thread {
            val items = MediaLoader.load(resolver, mediaType)
            runOnUiThread {
                if (!isDestroyed) mediaAdapter.updateData(items, true)
            }
        }.start()
    }

    /** True when the screen itself took the back press; nothing here opens over the grid. */
    protected fun handleBackPressed(): Boolean = false
}
