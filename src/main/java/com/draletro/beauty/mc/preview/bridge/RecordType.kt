package com.draletro.beauty.mc.preview.bridge

/**
 * Which camera page records: the main camera, or the publish camera that hands its video on.
 */
enum class RecordType {
    DEFAULT,
    PUBLISH
}
