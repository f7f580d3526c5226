/*
 * Converts between the cutsame segment models and the cut_ui item models in both directions, one
 * element at a time, keeping input order and returning an empty list for empty input. The
 * segment-to-item direction copies every field that the item constructors take. The reverse
 * direction fills fresh segments with only what the items carry, so a round trip loses data.
 */
package com.ss.android.ugc.cut_android

import com.ss.android.ugc.cut_ui.ItemCrop
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import com.ss.android.ugc.cutsame.model.autogen.TextSegment
import com.ss.android.ugc.cutsame.model.autogen.VideoSegment

/**
 * Duration, mutability, material id, rotation, target start and text are passed by position, so
 * their order must match the TextItem constructor.
 */
fun textSegmentToTextItem(textSegmentList: List<TextSegment>): ArrayList<TextItem> {
    val textItemList = arrayListOf<TextItem>()
    for(textSegment in textSegmentList) {
        textItemList.add(TextItem(textSegment.duration, textSegment.isMutable,
                                  textSegment.materialId,
                                  textSegment.rotation,
                                  textSegment.targetStartTime,
                                  textSegment.text ))
    }
    return textItemList
}


/**
 * Width and height are truncated toward zero by toInt, so 1080.7 becomes 1080. Only the upper-left
 * and lower-right crop corners are kept.
 */
fun videoSegmentToMediaItem(videoSegmentList: List<VideoSegment>): ArrayList<MediaItem> {
    val mediaItemList = arrayListOf<MediaItem>()
    for(textSegment in videoSegmentList) {
        mediaItemList.add(MediaItem(textSegment.materialId,
                                  textSegment.targetStartTime,
                                  textSegment.isMutable,
                                  textSegment.alignMode,
                                  textSegment.isSubVideo,
                                  textSegment.isReverse,
                                  textSegment.width.toInt(),
                                  textSegment.height.toInt(),
                                  textSegment.duration,
                                  textSegment.path,
                                  textSegment.sourceStartTime,
                                  textSegment.cropScale.toFloat(),
                                  ItemCrop(textSegment.crop.upperLeftX.toFloat(),
                                              textSegment.crop.upperLeftY.toFloat(),
                                              textSegment.crop.lowerRightX.toFloat(),
                                              textSegment.crop.lowerRightY.toFloat()),
                                  textSegment.type))
    }
    return mediaItemList
}

/**
 * Copies only materialId and text; every other TextSegment field stays as a newly constructed
 * segment leaves it.
 */
fun textItemToTextSegment(textItemList: List<TextItem>): ArrayList<TextSegment> {
    val textSegList = arrayListOf<TextSegment>()
    for(textItem in textItemList) {
        val textSegment = TextSegment()
        textSegment.materialId = textItem.materialId
        textSegment.text = textItem.text
        textSegList.add(textSegment)
    }
    return textSegList
}

/**
 * Restores the Double fields from the item's Int and Float values, so fractions dropped on the way
 * in are not recovered.
 */
fun mediaItemToVideoSegment(mediaItemList: List<MediaItem>): ArrayList<VideoSegment> {
    val videoSegList = arrayListOf<VideoSegment>()
    for(mediaItem in mediaItemList) {
        val videoSeg = VideoSegment()
        videoSeg.materialId = mediaItem.materialId
        videoSeg.path = mediaItem.source
        videoSeg.sourceStartTime = mediaItem.sourceStartTime
        videoSeg.isMutable = mediaItem.isMutable
        videoSeg.isReverse = mediaItem.isReverse
        videoSeg.isSubVideo = mediaItem.isSubVideo
        videoSeg.alignMode = mediaItem.alignMode
        videoSeg.targetStartTime = mediaItem.targetStartTime
        videoSeg.duration = mediaItem.duration
        videoSeg.width = mediaItem.width.toDouble()
        videoSeg.height = mediaItem.height.toDouble()
        videoSeg.cropScale = mediaItem.cropScale.toDouble()
        videoSeg.type = mediaItem.type
        videoSeg.crop.upperLeftX = mediaItem.crop.upperLeftX.toDouble()
        videoSeg.crop.upperLeftY = mediaItem.crop.upperLeftY.toDouble()
        // The four corners are rebuilt from the two stored ones as an axis-aligned rectangle:
        // upper-left (0.1, 0.2) and lower-right (0.9, 0.8) give upper-right (0.9, 0.2) and
        // lower-left (0.1, 0.8).
        videoSeg.crop.upperRightX = mediaItem.crop.lowerRightX.toDouble()
        videoSeg.crop.upperRightY = mediaItem.crop.upperLeftY.toDouble()
        videoSeg.crop.lowerLeftX = mediaItem.crop.upperLeftX.toDouble()
        videoSeg.crop.lowerLeftY = mediaItem.crop.lowerRightY.toDouble()
        videoSeg.crop.lowerRightX = mediaItem.crop.lowerRightX.toDouble()
        videoSeg.crop.lowerRightY = mediaItem.crop.lowerRightY.toDouble()

        videoSegList.add(videoSeg)
    }
    return videoSegList
}
