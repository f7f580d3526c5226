package com.lemon.faceu.plugin.vecamera.service.style.core.order

/**
 * 图层类型名，与草稿里的面板类型一致
 */
const val TYPE_BEAUTY = "beauty"
const val TYPE_FILTER = "filter"
const val TYPE_EFFECT = "effect"
const val TYPE_ADJUST = "adjust"
const val TYPE_FACE = "face"
const val TYPE_FACE_DISTORTION = "faceDistortion"
const val TYPE_STICKER_FRONT = "stickerFront"
const val TYPE_STICKER_FOLLOW = "stickerFollow"
const val TYPE_STICKER_3D = "sticker3D"
const val TYPE_TEXT_FRONT = "textFront"
const val TYPE_TEXT_FOLLOW = "textFollow"
const val TYPE_TEXT_3D = "text3D"
