package com.draletro.beauty.assist.command

class TransFileExtraInfo(
    val captureType: Int,
    val id: String,
    val resourceId: String
) {
    companion object {
        /**
         * id and resourceId default to empty strings, never null.
         */
        fun create(captureType: Int, id: String = "", resourceId: String = "") =
            TransFileExtraInfo(captureType, id, resourceId)
    }
}
