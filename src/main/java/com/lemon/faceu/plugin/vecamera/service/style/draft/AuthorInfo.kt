/*
 * Author and device details kept in a draft, serialized by Gson through @Expose; platform defaults
 * to "Android", other fields to empty strings.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class AuthorInfo constructor(  // kdlint-ignore
        @Expose
        var uid: String = "",
        @Expose
        var systemVersion: String = "",
        @Expose
        var appVersion: String = "",
        @Expose
        var channel: String = "",
        @Expose
        var platform: String = "Android"
)
