/*
 * Mutable model of a brush configuration response: a status string and message wrapping optional
 * data that carries a palette, categories and resources. Every field has a default, so an instance
 * can be read before it is filled.
 */
package com.lemon.brush.data

import com.lemon.brush.file.BrushConfig

class BrushRespData {
    var ret: String = ""
    var message: String = ""
    /**
     * Nullable even though it is defaulted, so readers must handle a response with no data object.
     */
    var data: BrushData? = BrushData()

    class BrushData {
        var config_version: Long = 0L
        var url_prefix: String = ""
        var palette: MutableList<String> = ArrayList()
        var category: List<BrushCategory> = ArrayList()
        var resource: List<BrushResource> = ArrayList()
    }

    class BrushCategory {
        var category_name: String = ""
        var display_name: String = ""
        var report_name: String = ""
        var resource: MutableList<Long> = ArrayList()
    }

    class BrushResource {
        var prefix_url: String = ""
        var detail_type: String = ""
        var resource_id: Long = 0L
        var version: Long = 0L
        var report_name: String = ""
        var display_name: String = ""
        var icon: String = ""
        var icon_selected: String = ""
        var effect: String = ""

        //default palette
        var default_color: String = ""
        var is_palette_enable: Boolean = false
        var publish_time: Long = 0L
        var isSelectd: Boolean = false

        //local
        var unzipUrl: String = ""
        /**
         * Starts as BrushConfig's not-downloaded status until local download handling changes it.
         */
        var downloadStatus = BrushConfig.notDownloadedStatus()
    }
}
