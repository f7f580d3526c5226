package com.draletro.beauty.assist.command

class TransFileExtraInfo(
    val captureType: Int,
    val id: String,
    val resourceId: String
) {
    companion object {
        /**
         * The capture type of a video's cover picture; the receiving side reads 2 as a video cover.
         */
        const val TYPE_VIDEO = 2

        /**
         * id and resourceId default to empty strings, never null.
         */
        fun create(captureType: Int, id: String = "", resourceId: String = "") =
            TransFileExtraInfo(captureType, id, resourceId)
    }
}
