package com.mimenix.libcutsame.utils

import com.ss.android.ugc.cut_android.TemplateSource
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import com.ss.android.ugc.cut_ui.core.ITemplateSourceListener
import com.mimenix.libvideoedit.data.CutSameData
import kotlinx.coroutines.CompletableDeferred
import java.util.ArrayList

/**
 * Prepares a template source (prepareAsync) and places the user's materials into the template's
 * media slots (prepareMedia, which waits for the source). Progress of the source goes to
 * onProgress in percent.
 */
class MediaPreparer(private val source: TemplateSource, private val onProgress: (Int) -> Unit) {

    enum class PrepareState {
        SUCCEED,
        FAILED
    }

    /** The outcome of prepareMedia: its state, the source's error code (0 on success) and the filled slots. */
    data class PreparedMedia(val state: PrepareState, val code: Int, val mediaList: List<CutSameData>?)

    private class SourceResult(val code: Int, val slots: List<MediaItem>?)

    private val sourceResult = CompletableDeferred<SourceResult>()

    fun prepareAsync() {
        source.addPrepareListener(object : ITemplateSourceListener.Stub() {
            override fun onSuccess(mediaItemList: ArrayList<MediaItem>?, textItemList: ArrayList<TextItem>?) {
                sourceResult.complete(SourceResult(0, mediaItemList ?: emptyList<MediaItem>()))
            }

            override fun onPreSuccess(mediaItemList: ArrayList<MediaItem>?, textItemList: ArrayList<TextItem>?) {}

            override fun onError(code: Int, message: String?) {
                sourceResult.complete(SourceResult(code, null))
            }

            // The source reports its progress as a fraction (0 to 1).
            override fun onProgress(progress: Float) = onProgress((progress * 100).toInt())
        })
        source.prepareAsync()
    }

    /**
     * Waits for the source, then gives each media slot of the template the material of its
     * material id (else the next material not yet placed), with the slot's size, duration and
     * alignment. A slot that no material fills keeps no path and stays unset.
     */
    suspend fun prepareMedia(materialList: List<CutSameData>): PreparedMedia {
        val result = sourceResult.await()
        val slots = result.slots ?: return PreparedMedia(PrepareState.FAILED, result.code, null)
        val mutableSlots = slots.filter { it.isMutable }
        val unused = materialList.toMutableList()
        // Materials of a slot's own id are placed first, so that no other slot takes them.
        val byId = mutableSlots.map { slot -> unused.firstOrNull { it.id == slot.materialId }?.also { unused.remove(it) } }
        val prepared = mutableSlots.mapIndexed { index, slot ->
            val material = byId[index] ?: unused.firstOrNull()?.also { unused.remove(it) }
            CutSameData(
                id = slot.materialId,
                duration = slot.duration,
                path = material?.path ?: "",
                seted = material != null,
                width = slot.width,
                height = slot.height,
                videoWidth = material?.videoWidth ?: slot.width,
                videoHeight = material?.videoHeight ?: slot.height,
                alignMode = material?.alignMode ?: if (slot.alignMode == "align_canvas") 0 else 1
            )
        }
        return PreparedMedia(PrepareState.SUCCEED, 0, prepared)
    }
}
