/*
 * Settings model tagged with key legal_declare_config, holding the title, content, tips and item
 * list of a legal declaration.
 */
package com.lemon.faceu.common.legal

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "legal_declare_config")
class LegalConfig {
    var version: Int = 1
    var title: String = ""
    var content: String = ""
    var kvlist: String = ""
    var c_title: String = ""
    var tips: String = ""
    var content_item_list: MutableList<String> = arrayListOf()
    override fun toString(): String {
        // Joins labelled fields with no separator, e.g. version 1 and title "A" give "version:
        // 1title: A..."; kvlist is not included.
        var sb = "version: $version" + "title: $title" + "content: $content" + "c_title: $c_title" + "tips: $tips" + "content_item_list: $content_item_list"

        return sb
    }
}
