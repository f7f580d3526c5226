/*
 * Builds VEFocusSettings for a tap and attaches callbacks that turn a touch point into one
 * Camera.Area for focus and metering. When camera params are enabled and present with nonzero hFX
 * and hFW, the callbacks use buildAreasV2. That path maps the touch through the preview onto the
 * crop rectangle via mapToCropRect. Otherwise the callbacks use buildAreasV1, which maps the touch
 * into the -1000..1000 grid via computeFocusRect. If params are enabled but missing, or hFX or hFW
 * is 0, a plain VEFocusSettings with no area callbacks is returned. The lock flag is applied to
 * every result.
 */
package com.bytedance.corecamera.util

import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log

import com.bytedance.util.Logger
import com.ss.android.ttvecamera.o
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.camera.IVECameraArea

import kotlin.math.max
import kotlin.math.min

object FocusSettingsFactory {
    /**
     * Returns null when either rectangle is null or either region size is 0. Otherwise it returns
     * a square around the touch, in crop-rectangle coordinates, clipped to the crop area and to
     * non-negative values. The preview is treated as filling the view with its overflow cropped
     * evenly on both sides.
     */
    private fun mapToCropRect(
        x: Float, y: Float, rotation: Int, width: Int, height: Int, activeArea: Rect?,
        cropArea: Rect?, previewSize: VESize, maxRegion: Int, minRegion: Int
    ): Rect? {
        Logger.i("FocusAreaUtils", "camera V2 active area:$activeArea")
        Logger.i("FocusAreaUtils", "camera V2 crop area:$cropArea")
        // 坐标转换过程：
        // 1. 将点击的原始坐标转换到预览坐标上
        // 2. 将预览坐标转换到active rect
        if (activeArea == null || cropArea == null) {
            Logger.e("CameraV2", "can't get crop region")
            return null
        }
        if (maxRegion == 0 || minRegion == 0) {
            return null
        }
        // 点击区域的半边长
        val lengthSquare = (min(cropArea.width(), cropArea.height()) * 0.075f).toInt()
        // Mirrors x across the view width; y is kept as is.
        val resortedX = width - x
        val resortedY = y
        var widthOfset = 0
        var heightOfset = 0
        val previewToTouchRatio: Float
        // Decides which preview side overflows once the preview is scaled to fill the view.
        // Example: a 1000x2000 view and a 1000x1000 preview give 2000000 > 1000000, so the ratio
        // is 2 and widthOfset is (1000 - 500) / 2 = 250. A tap at x=500 then maps to 500 / 2 + 250
        // = 500, the preview centre.
        if (height * previewSize.width > width * previewSize.height) {
            previewToTouchRatio = height.toFloat() / previewSize.height
            widthOfset = ((previewSize.width - width * previewSize.height / height.toFloat()) / 2).toInt()
        } else {
            previewToTouchRatio = width.toFloat() / previewSize.width
            heightOfset = ((previewSize.height - height * previewSize.width / width.toFloat()) / 2).toInt()
        }
        val previewX = resortedX / previewToTouchRatio + widthOfset
        val previewY = resortedY / previewToTouchRatio + heightOfset
        val ratio: Float
        var cropWidthOffset = 0
        var cropHeightOffset = 0
        // Same fill-and-crop test against the crop rectangle, but the crop width is matched to the
        // preview height and the crop height to the preview width, so the axes cross here.
        if (cropArea.height() * previewSize.height > cropArea.width() * previewSize.width) {
            ratio = previewSize.height.toFloat() / cropArea.width()
            val widthDiff = cropArea.height() - previewSize.width * cropArea.width() / previewSize.height.toFloat()
            cropWidthOffset = (widthDiff / 2).toInt()
        } else {
            ratio = previewSize.width.toFloat() / cropArea.height()
            val heightDiff = cropArea.width() - previewSize.height * cropArea.height() / previewSize.width.toFloat()
            cropHeightOffset = (heightDiff / 2).toInt()
        }
        // 将预览坐标转换到Region坐标系中
        val touchX = previewY / ratio + cropHeightOffset
        val touchY = previewX / ratio + cropWidthOffset
        // 此时为ACTIVE region 上的坐标系
        val top = (touchX + cropArea.left).toInt()
        val left = (touchY + cropArea.top).toInt()
        Logger.i("FocusAreaUtils", "camera V2 click position:$top $left")
        // Each edge is clipped on its own, so near a border the square gets narrower instead of
        // shifting inward.
        var focusArea = Rect(
            max(top - lengthSquare, cropArea.left),
            max(left - lengthSquare, cropArea.top),
            min(top + lengthSquare, cropArea.right),
            min(left + lengthSquare, cropArea.bottom)
        )
        // 防止为负值
        focusArea = Rect(
            max(focusArea.left, 0),
            max(focusArea.top, 0),
            max(focusArea.right, 0),
            max(focusArea.bottom, 0)
        )
        return focusArea
    }

    /**
     * The touch is normalised to the view and rotated by the camera rotation. It is then
     * surrounded by a region 300*scale long on one side, with the other side scaled by the view's
     * aspect ratio.
     */
    private fun computeFocusRect(
        x: Float, y: Float, rotation: Int, width: Int, height: Int,
        previewSize: VESize, scale: Float, isFrontCamera: Boolean
    ): Rect {
        var focusRegionWidth = (300 * scale).toInt()
        val focusRegionHeight = (300 * scale).toInt()
        val containerWidth: Int
        val containerHeight: Int
        if (270 == rotation || rotation == 90) {
            containerWidth = previewSize.height
            containerHeight = previewSize.width
        } else {
            containerWidth = previewSize.width
            containerHeight = previewSize.height
        }
        // containerWidth cancels out, so this is x / width * 2000 - 1000; x=540 in a 1080-wide
        // view gives 0, the centre.
        var centX = (containerWidth * 1.0f / width * x / containerWidth * 2000 - 1000).toInt()
        var centY = (containerHeight * 1.0f / height * y / containerHeight * 2000 - 1000).toInt()
        // swap keyX and keyY
        if (isFrontCamera) {
            if (rotation == 0) centX = -centX else if (rotation == 90) {
                val temp = centX
                centX = centY
                centY = temp
            } else if (rotation == 180) centY = -centY else if (rotation == 270) {
                val temp = centY
                centY = -centX
                centX = -temp
            } else {
                centY = 0
                centX = centY
            }
        } else {
            // For the back camera, 0 keeps the point, 180 negates both axes, and 90 and 270 swap
            // the axes with one of them negated.
            if (rotation == 0) {
            } else if (rotation == 90) {
                val temp = centX
                centX = centY
                centY = -temp
            } else if (rotation == 180) {
                centX = -centX
                centY = -centY
            } else if (rotation == 270) {
                val temp = centX
                centX = -centY
                centY = temp
            } else {
                centY = 0
                centX = centY
            }
        }
        val finalFocusRegionWidth: Int
        val finalFocusRegionHeight: Int
        // Example: rotation 90 with a 1080x1920 view and scale 1 gives width 1080 / 1920 * 300 =
        // 168 and height 300. Other rotations keep width 300 and scale the height instead.
        if (270 == rotation || rotation == 90) {
            finalFocusRegionWidth = (width * 1.0f / height * focusRegionHeight).toInt()
            finalFocusRegionHeight = focusRegionWidth
        } else {
            finalFocusRegionWidth = focusRegionWidth
            finalFocusRegionHeight = (height * 1.0f / width * focusRegionWidth).toInt()
        }
        // Right and bottom are built from the already clamped left and top. A region past the low
        // edge therefore keeps its size, while one past the high edge is cut. With width 300,
        // centX=950 gives left 800 and right 1000, but centX=-950 gives -1000 and -700.
        val left = clamp(centX - finalFocusRegionWidth / 2, -1000, 1000)
        val right = clamp(left + finalFocusRegionWidth, -1000, 1000)
        val top = clamp(centY - finalFocusRegionHeight / 2, -1000, 1000)
        val bottom = clamp(top + finalFocusRegionHeight, -1000, 1000)
        return Rect(left, top, right, bottom)
    }

    private fun clamp(x: Int, min: Int, max: Int): Int {
        return if (x > max) max else if (x < min) min else x
    }

    fun buildFocusSettings(
        cameraParams: o?, previewSize: VESize, point: Point,
        viewWidth: Int, viewHeight: Int, screenToPreviewScale: Float, isNeedFocus: Boolean,
        isNeedMeteringArea: Boolean, enableCameraParamsSetting: Boolean,
        cameraFaceFocusPoint: IVECameraArea.IVECameraFaceFocusPoint?, isSetLock: Boolean
    ): VEFocusSettings {
        // cameraParams is only used when enableCameraParamsSetting is true; otherwise the V1 path
        // runs whatever is passed in.
        val params = if (enableCameraParamsSetting) cameraParams else null
        if (enableCameraParamsSetting) {
            if (params == null) {
                //应该有params
                Log.e("FocusAreaUtils", "cameraV2 focus,get empty param")
                val focusSettings = VEFocusSettings(
                    point.x, point.y,
                    viewWidth, viewHeight, screenToPreviewScale
                )
                focusSettings.setLock(isSetLock)
                return focusSettings
            } else if (params.hFX == 0 || params.hFW == 0) {
                //应该有hFX,hFW
                Log.e("FocusAreaUtils", "cameraV2 focus,get empty regions")
                val focusSettings = VEFocusSettings(
                    point.x, point.y,
                    viewWidth, viewHeight, screenToPreviewScale
                )
                focusSettings.setLock(isSetLock)
                return focusSettings
            }
        }
        val focusSettingsBuilder = VEFocusSettings.Builder(
            point.x, point.y,
            viewWidth, viewHeight, screenToPreviewScale
        )
        val builder = focusSettingsBuilder
            .setNeedFocus(isNeedFocus)
            .setNeedMetering(isNeedMeteringArea).setCameraFaceFocusPoint(cameraFaceFocusPoint)
        if (isNeedFocus) {
            // The callback computes from the view size, relative point, rotation and mirror flag
            // it is called with, not from point.
            val focusTransFunction = { width: Int, height: Int, relativeX: Int, relativeY: Int, rotation: Int, mirror: Boolean ->
                if (enableCameraParamsSetting && params != null) {
                    buildAreasV2(relativeX.toFloat(), relativeY.toFloat(), rotation, width, height,
                            params.hFU, params.hFV, previewSize, params.hFX, params.hFW)
                } else {
                    // On the V1 path, mirror is passed as the front-camera flag and scale is fixed
                    // at 1.0, which gives a 300-unit region.
                    buildAreasV1(relativeX.toFloat(), relativeY.toFloat(), rotation, width, height, previewSize, 1.0f, mirror)
                }
            }
            builder.setCameraFocusArea(focusTransFunction)
            // On the V2 path the same mapping also drives metering, even when isNeedMeteringArea
            // is false.
            if (enableCameraParamsSetting && params != null) {
                builder.setCameraMeteringArea(focusTransFunction)
            }
        }
        // When metering is requested, the metering callback is set again with the same choice
        // between V2 and V1.
        if (isNeedMeteringArea) {
            builder.setCameraMeteringArea(object : IVECameraArea.IVECameraMeteringArea {
                override fun calculateArea(
                    width: Int,
                    height: Int,
                    relativeX: Int,
                    relativeY: Int,
                    rotation: Int,
                    mirror: Boolean
                ): List<Camera.Area> {
                    return if (enableCameraParamsSetting && params != null) {
                        // hFU and hFV go in as the active and crop rectangles, and hFX and hFW as
                        // the region sizes, which mapToCropRect only checks for zero.
                        buildAreasV2(relativeX.toFloat(), relativeY.toFloat(), rotation, width, height,
                            params.hFU, params.hFV, previewSize,
                        params.hFX, params.hFW
                        )
                    } else buildAreasV1(
                        relativeX.toFloat(), relativeY.toFloat(), rotation, width, height, previewSize, 1.0f,
                        mirror
                    )
                }
            })
        }
        val focusSettings = builder.build()
        focusSettings.setLock(isSetLock)
        return focusSettings
    }

    fun buildAreasV2(
        x: Float, y: Float, rotation: Int, width: Int, height: Int,
        activeArea: Rect?, cropArea: Rect?, previewSize: VESize,
        regionWidth: Int, regionHeight: Int
    ): List<Camera.Area> {
        val areas: MutableList<Camera.Area> = ArrayList()
        val rect = mapToCropRect(
            x, y, rotation, width, height, activeArea, cropArea, previewSize,
            regionWidth, regionHeight
        )
        Logger.i("FocusAreaUtils", "camera V2 focus area:$rect")
        val weight = 1000
        // A single area at weight 1000, the top of the Camera.Area weight range.
        areas.add(Camera.Area(rect, weight))
        return areas
    }

    fun buildAreasV1(
        x: Float, y: Float, rotation: Int, width: Int, height: Int,
        previewSize: VESize, scale: Float, isFrontCamera: Boolean
    ): List<Camera.Area> {
        val areas: MutableList<Camera.Area> = ArrayList()
        // Same single-area wrapping, using the grid rectangle from computeFocusRect.
        val rect = computeFocusRect(x, y, rotation, width, height, previewSize, scale, isFrontCamera)
        Logger.i("FocusAreaUtils", "camera V1 focus area:$rect")
        val weight = 1000
        areas.add(Camera.Area(rect, weight))
        return areas
    }
}
