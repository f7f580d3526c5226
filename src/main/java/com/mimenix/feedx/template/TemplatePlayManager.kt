package com.mimenix.feedx.template

import com.mimenix.feedx.base.bean.TemplateBean
import com.mimenix.feedx.base.model.TemplateViewModel
import com.mimenix.feedx.template.view.TemplatePageItem
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error

/**
 * Plays the template of the page selected in the template pager on that page's surface (with the
 * video engine of engineType), one at a time; a tap on the page pauses or resumes it. A video that
 * fails to play has its template fetched again once (its video address may have expired), through
 * templateViewModel.
 */
class TemplatePlayManager(private val engineType: Int, private val templateViewModel: TemplateViewModel) {

    /** The template of the page selected last (null before any page is selected). */
    var currentTemplate: TemplateBean? = null
        private set

    private var currentItem: TemplatePageItem? = null
    private var engine: TTVideoEngine? = null
    private var paused = false
    private val refetched = HashSet<Long>()

    fun onPageSelected(item: TemplatePageItem?, templates: List<TemplateBean>, position: Int, previous: Int, next: Int) {
        stop()
        currentTemplate = templates.getOrNull(position)
        currentItem = item
        val template = currentTemplate ?: return
        item ?: return
        item.setContentClickListener {
            if (engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) onPause() else onResume()
        }
        if (item.surface != null) {
            play(item, template)
        } else {
            item.setSurfaceChangeListener { if (currentItem === item) play(item, template) }
        }
    }

    private fun play(item: TemplatePageItem, template: TemplateBean) {
        engine?.release()
        paused = false
        item.showLoading()
        engine = TTVideoEngine(item.context, engineType).apply {
            setListener(object : VideoEngineListener {
                override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                    when (playbackState) {
                        TTVideoEngine.PLAYBACK_STATE_PLAYING -> {
                            item.hideLoading()
                            item.setCoverVisible(false)
                            item.setPlayIconVisible(false)
                        }
                        TTVideoEngine.PLAYBACK_STATE_PAUSED -> item.setPlayIconVisible(true)
                    }
                }

                override fun onError(error: Error) {
                    item.hideLoading()
                    item.setCoverVisible(true)
                    if (refetched.add(template.id)) {
                        templateViewModel.fetchTemplatesByIds(arrayOf(template.id))
                    }
                }
            })
            setSurface(item.surface)
            setDirectURL(template.videoInfo.url)
            play()
        }
    }

    private fun stop() {
        engine?.release()
        engine = null
        currentItem?.setCoverVisible(true)
        currentItem?.setSurfaceChangeListener(null)
    }

    fun onPause() {
        paused = true
        engine?.pause()
    }

    fun onResume() {
        if (paused) {
            paused = false
            engine?.play()
        }
    }

    fun release() {
        stop()
        currentItem = null
    }
}
