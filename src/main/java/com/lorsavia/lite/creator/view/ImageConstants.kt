/*
 * Groups timing, scale and pointer-count constants with plain mutable holders describing an
 * image's size, center, scale and bounds inside a surface. ImageStatus combines the surface size,
 * an offset, source, base and current ImageInfo plus matching matrices. Only baseInfo and
 * currentInfo are public, and toString prints the state for logging.
 */
package com.lorsavia.lite.creator.view

import android.graphics.Matrix

class ImageConstants {
    companion object {

        /**
         * 动画持续时间
         */
        const val ANIMATION_DURATION = 500L

        /**
         * 短持续时间
         */
        const val SHORT_DURATION = 200

        /**
         * view创建时 fitw fith
         */
        const val FIT_SCALE = 0.9f

        private const val DRAG_THRESHOLD = 50f

        /**
         * fling阈值
         */
        private const val FLING_THRESHOLD = 60f

        /**
         * 单指
         */
        const val POINTER_ONE = 1

        /**
         * 双指
         */
        const val POINTER_TWO = 2
    }

    class ImageStatus {
        /**
         * 当前surfaceView的宽度
         */
        private var surfaceWidth = 0
        private var surfaceHeight = 0

        private var offset = ImageRect()

        /**
         * surfaceView的状态
         */
        private var srcInfo = ImageInfo()

        /**
         * 初始状态
         */
        val baseInfo = ImageInfo()

        /**
         * 当前状态
         */
        val currentInfo = ImageInfo()

        private var cropRect = ImageRect()

        /**
         * 初始状态对应的矩阵
         */
        private val baseMatrix = Matrix()

        /**
         * 当前状态对应的矩阵
         */
        private val currentMatrix = Matrix()

        override fun toString(): String {
            // The printout leaves out cropRect and both matrices.
            return "[ImageStatus] = {surfaceView(w,h) = ($surfaceWidth, $surfaceHeight), offset = $offset, srcInfo = $srcInfo, baseInfo = $baseInfo, currentInfo= $currentInfo}"
        }

    }

    /**
     * Scales default to 1, so a fresh instance is unscaled, while size and center start at zero.
     */
    class ImageInfo {
        var width: Float = 0f
        var height: Float = 0f
        var centerX: Float = 0f
        var centerY: Float = 0f
        var scaleX: Float = 1f
        var scaleY: Float = 1f
        val rect: ImageRect = ImageRect()

        override fun toString(): String {
            return "{ wh=($width, $height), center = " +
                    "($centerX, $centerY), scale = ($scaleX, $scaleY), rect = $rect }"
        }
    }

    class ImageRect {
        var top: Float = 0f
        var left: Float = 0f
        var right: Float = 0f
        var bottom: Float = 0f

        /**
         * Center is the midpoint of opposite edges: left 10 and right 30 give 20.
         */
        fun centerX() = (left + right) / 2

        fun centerY() = (top + bottom) / 2

        /**
         * Plain differences with no ordering check: top 50 and bottom 20 give a height of -30.
         */
        fun height() = bottom - top

        fun width() = right - left

        override fun toString(): String {
            return "{l,t,r,b = ($left, $top, $right, $bottom)}"
        }
    }

}
