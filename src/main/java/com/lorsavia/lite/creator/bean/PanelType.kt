package com.lorsavia.lite.creator.bean

/**
 * 面板类型：每个面板注册、收发消息时用的键
 * PANEL_TYPE_ALL 发给所有面板
 * draftType: the panel type a draft's layers name this panel by ("" for panels that keep no
 * draft layer); the creator's panel names follow the same pairs (sticker3D is the follow panel,
 * stickerFollow the face panel; beauty layers are the makeup panel's).
 */
enum class PanelType(val draftType: String) {
    PANEL_TYPE_ALL(""),
    PANEL_TYPE_BEAUTY(""),
    PANEL_TYPE_FILTER("filter"),
    PANEL_TYPE_STYLE(""),
    PANEL_TYPE_POSTURE(""),
    PANEL_TYPE_ADJUST("adjust"),
    PANEL_TYPE_INSPIRATION(""),
    PANEL_TYPE_MAKEUP("beauty"),
    PANEL_TYPE_FACE("face"),
    PANEL_TYPE_EFFECT("effect"),
    PANEL_TYPE_STICKER_FRONT("stickerFront"),
    PANEL_TYPE_STICKER_FOLLOW("sticker3D"),
    PANEL_TYPE_STICKER_FACE("stickerFollow"),
    PANEL_TYPE_TEXT_FRONT("textFront"),
    PANEL_TYPE_TEXT_FOLLOW("text3D"),
    PANEL_TYPE_TEXT_FACE("textFollow"),
    PANEL_TYPE_MUSIC(""),
    PANEL_TYPE_MUSIC_EDIT("");
}
