/*
 * Remote settings model for the legal declaration, read under legal_declare_config;
 * LegalDialogHelper compares its version with the stored one. toString prints every field except
 * kvlist.
 */
package com.draletro.beauty.legal

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "legal_declare_config")
class LegalConfig {
    var version: Int = 1
    var title: String = ""
    var content: String = ""
    var kvlist: String = ""
    var c_title: String = ""
    var tips: String = ""
    var content_item_list: List<String> = ArrayList();

    override fun toString(): String {
        return ("version: " + version
                + "title: " + title
                + "content: " + content
                + "c_title: " + c_title
                + "tips: " + tips
                + "content_item_list: " + content_item_list
                )
    }
}
