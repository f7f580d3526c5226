/*
 * Holds switches and a string blacklist for the file_delete_hook settings key.
 */
package com.draletro.beauty.settings.ttsettings.module

import java.util.ArrayList

@SettingsEntity(key = "file_delete_hook")
class FileDeleteHookSettings{
    var enableReport: Boolean = false
    var enableConfig: Boolean = false
    var enableException: Boolean = false
    var blackList: ArrayList<String> = ArrayList()

    /**
     * This block runs after the initializers above, so a new object has enableConfig and
     * enableException true despite their false declarations.
     */
    init {
        enableConfig = true
        enableException = true
        blackList = ArrayList()
    }
}
