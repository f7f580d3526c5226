package com.mimenix.gallery

import com.lorsavia.liteinternational.R

/**
 * The gallery's layouts, strings, drawables and ids in the app's resources.
 */
object GalleryResources {
    object LayoutResources {
        val activity_standard_gallery = R.layout.activity_standard_gallery
        val activity_no_select_state_gallery = R.layout.activity_no_select_state_gallery
        val layout_local_multi_media = R.layout.layout_local_multi_media
    }

    object StringResources {
        val material_import_not_supported = R.string.material_import_not_supported
        val file_not_exist = R.string.file_not_exist
    }

    object DrawableResources {
        val btn_select_n = R.drawable.btn_select_n
        val btn_select_p = R.drawable.btn_select_p
        val icon_select = R.drawable.icon_select
        val select_delete_empty = R.drawable.select_delete_empty
    }

    object IdResources {
        val image_key = R.id.image_key
        val gallery_close = R.id.gallery_close
        val gallery_media_list = R.id.gallery_media_list
        val iv_local_multi_media_duration = R.id.iv_local_multi_media_duration
        val iv_local_multi_media_thumbnail = R.id.iv_local_multi_media_thumbnail
        val iv_local_multi_media_select = R.id.iv_local_multi_media_select
        val iv_local_multi_media_select_index = R.id.iv_local_multi_media_select_index
        val iv_local_multi_media_select_mask = R.id.iv_local_multi_media_select_mask
        val iv_local_multi_media_imported = R.id.iv_local_multi_media_imported
    }
}
