/*
 * Takes a context and a string in initialize and does nothing with either.
 */
package com.draletro.beauty.config.template

import android.content.Context

object TemplateInitializer {

    fun initialize(Context : Context, String : String) {
    }
}
