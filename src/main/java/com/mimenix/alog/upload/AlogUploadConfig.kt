/*
 * Keeps the re-upload list as a JSON string in a shared-preferences-backed property.
 */
package com.mimenix.alog.upload

import com.draletro.beauty.monitor.sharedPreferences as createPreferenceDelegate

/**
 * Alog config
 */
object AlogUploadConfig {

    var uploadListJson: String by createPreferenceDelegate("alog_upload_config", "key_re_upload_list", "")
}
