package com.lorsavia.lite.creator.bean

/**
 * Where the publish page of a creator style was opened from.
 */
enum class PublishEntrance {
    /** The creator's editing page. */
    ENTRANCE_CREATOR_PAGE,

    /** The custom styles of the camera's style panel. */
    ENTRANCE_STYLE_CUSTOM_PANEL
}
