package com.mimenix.gallery

/**
 * An item of the gallery that a [GalleryListener] can select, identified by its file path.
 */
interface SelectableItem {
    val path: String
}
