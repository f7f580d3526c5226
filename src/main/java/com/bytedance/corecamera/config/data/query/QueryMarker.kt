package com.bytedance.corecamera.config.data.query

/**
 * Marker type with no members.
 */
interface QueryMarker
