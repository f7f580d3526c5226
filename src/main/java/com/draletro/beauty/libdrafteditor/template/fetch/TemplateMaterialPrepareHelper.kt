/*
 * Feeds user-picked clips into a template composer by walking the composer's video segments and
 * matching each one to a CutSameData by material id. A matched clip gets a centered crop if it
 * still has the full-frame default, and is then turned into a VideoParam and a VideoCropParam that
 * replace the segment. applyCropCoordinates writes the crop fields that applyVideoParams later
 * reads, so the crop must be computed first. The replacement runs on the main dispatcher, and each
 * MethodCollector.i(n) is matched by o(n) before every exit.
 */
package com.draletro.beauty.libdrafteditor.template.fetch

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.mimenix.libvideoedit.data.CutSameData
import com.draletro.beauty.libdrafteditor.util.ImageSize
import com.draletro.beauty.libdrafteditor.util.ImageSizeLoader
import com.draletro.beauty.libdrafteditor.util.MaterialPathResolver
import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.MetaType
import com.mimenix.middlebridge.swig.SegmentVideo
import com.mimenix.middlebridge.swig.TemplateMaterialComposer
import com.mimenix.middlebridge.swig.VideoCropParam
import com.mimenix.middlebridge.swig.VideoParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TemplateMaterialPrepareHelper {

    private const val TAG = "TemplateMaterialPrepareHelper"

    /**
     * Fills in the crop corners only when all four still hold the full-frame default (0,0)-(1,1)
     * and editType is 1. Example: a 1000x500 image with a 400x400 target gives scale 0.8 and a
     * scaled size of 800x400. The corners come out as LU (0.25, 0) and RD (0.75, 1), a centered
     * crop in normalized units.
     */
    private fun applyCropCoordinates(context: Context, data: CutSameData) {
        MethodCollector.i(72176)
        if (data.veTranslateLUX != 0f || data.veTranslateLUY != 0f ||
            data.veTranslateRDX != 1f || data.veTranslateRDY != 1f) {
            MethodCollector.o(72176)
            return
        }
        if (data.editType != 1) {
            MethodCollector.o(72176)
            return
        }
        val file = MaterialPathResolver.resolve(data.path, context)
        val imageSize = ImageSizeLoader.load(file)
        val baseWidth = imageSize.width.toFloat()
        val baseHeight = imageSize.height.toFloat()
        val fitScale = computeFitScale(baseWidth, baseHeight, data.width.toFloat(), data.height.toFloat())
        val scaledWidth = baseWidth * fitScale
        val scaledHeight = baseHeight * fitScale
        val halfWidth = scaledWidth / 2f
        val halfHeight = scaledHeight / 2f
        val halfCropWidth = data.width / 2f
        val halfCropHeight = data.height / 2f
        data.veTranslateLUX = roundCoordinate((halfWidth - halfCropWidth) / scaledWidth)
        data.veTranslateLUY = roundCoordinate((halfHeight - halfCropHeight) / scaledHeight)
        data.veTranslateRDX = roundCoordinate((halfWidth + halfCropWidth) / scaledWidth)
        data.veTranslateRDY = roundCoordinate((halfHeight + halfCropHeight) / scaledHeight)
        Logger.i(TAG, "cutSameData.veTranslateLUX is ${data.veTranslateLUX} cutSameData.veTranslateLUY is ${data.veTranslateLUY} cutSameData.veTranslateRDX is ${data.veTranslateRDX} cutSameData.veTranslateRDY is ${data.veTranslateRDY}")
        MethodCollector.o(72176)
    }

    /**
     * Keeps five decimal places: 0.333333 scales to 33333.3, rounds to 33333, and divides back to
     * 0.33333.
     */
    private fun roundCoordinate(value: Float): Float {
        MethodCollector.i(72178)
        val rounded = (Math.round(value * 100000).toFloat()) / 100000f
        MethodCollector.o(72178)
        return rounded
    }

    /**
     * Taking the larger ratio makes the scaled source cover the target in both dimensions: a
     * 1000x500 source and a 400x400 target give max(0.4, 0.8) = 0.8.
     */
    private fun computeFitScale(sourceWidth: Float, sourceHeight: Float, targetWidth: Float, targetHeight: Float): Float {
        MethodCollector.i(72179)
        val scale = kotlin.math.max(targetWidth / sourceWidth, targetHeight / sourceHeight)
        MethodCollector.o(72179)
        return scale
    }

    /**
     * Iterates the composer's segments rather than the input list, so an entry whose id matches no
     * segment is never used. If several entries share an id, associateBy keeps the last one.
     * Returns 0 on every path.
     */
    suspend fun prepareMaterials(context: Context, composer: TemplateMaterialComposer, list: List<CutSameData>): Int {
        MethodCollector.i(72175)
        val videoIdList = composer.mutableVideos.map { (it as SegmentVideo).material.id }
        list.forEach {
            Logger.d(TAG, "id=${it.id} duration=${it.duration} path=${it.path}")
        }
        val dataMap = list.associateBy { it.id }
        videoIdList.forEach { videoId ->
            val data = dataMap[videoId]
            if (data == null || data.mediaType == 2) {
                Logger.e(TAG, "Video CutSameData(id=$videoId) not found")
                return@forEach
            }
            applyCropCoordinates(context, data)
            // The path and size are loaded again here because applyCropCoordinates loads them only
            // when it computes a crop.
            val resolved = MaterialPathResolver.resolve(data.path, context)
            val imageSize = ImageSizeLoader.load(resolved)
            applyVideoParams(composer, data, imageSize)
        }
        MethodCollector.o(72175)
        return 0
    }

    private suspend fun applyVideoParams(composer: TemplateMaterialComposer, data: CutSameData, imageSize: ImageSize) {
        MethodCollector.i(72177)
        withContext(Dispatchers.Main.immediate) {
            MethodCollector.i(72172)
            val videoParam = VideoParam().apply {
                setType(if (data.mediaType == 0) MetaType.MetaTypePhoto else MetaType.MetaTypeVideo)
                val video = composer.getMutableVideo(data.id)
                // A null video counts as not reversed. For a reversed clip the start is counted
                // from the far end: totalDuration 10, duration 3 and start 2 give 5, which becomes
                // 5000 after scaling by 1000.
                if (!(video?.reverse ?: false)) {
                    setSourceStartTime(data.start * 1000)
                } else {
                    setSourceStartTime(1000 * (data.totalDuration - data.duration - data.start))
                }
                val duration = data.duration * 1000
                sourceDuration = duration
                setDuration(data.totalDuration * 1000)
                setPath(data.path)
                size.setWidth(imageSize.width)
                size.setHeight(imageSize.height)
                setHasAudio(imageSize.hasAudio())
            }

            Logger.d(TAG, "id=${data.id} path=${data.path} source_duration=${videoParam.sourceDuration} duration=${videoParam.getDuration()}")

            // Builds an axis-aligned rectangle from the two stored corners: left edges use LU x,
            // right edges RD x, top edges LU y and bottom edges RD y.
            val videoCropParam = VideoCropParam().apply {
                setUpperLeftX(data.veTranslateLUX.toDouble())
                setUpperLeftY(data.veTranslateLUY.toDouble())
                setUpperRightX(data.veTranslateRDX.toDouble())
                setUpperRightY(data.veTranslateLUY.toDouble())
                setLowerLeftX(data.veTranslateLUX.toDouble())
                setLowerLeftY(data.veTranslateRDY.toDouble())
                setLowerRightX(data.veTranslateRDX.toDouble())
                setLowerRightY(data.veTranslateRDY.toDouble())
            }

            composer.replaceSegmentVideo(data.id, videoParam, videoCropParam)
            MethodCollector.o(72172)
        }
        MethodCollector.o(72177)
    }
}
