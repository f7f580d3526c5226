package com.bytedance.effect.data.replicate

/**
 * Media kind of a style item ("media_type" on the wire) and the name reports give it.
 */
enum class MediaType(val value: Int, val reportName: String) {
    PIC(0, "pic"),
    VIDEO(1, "video")
}
