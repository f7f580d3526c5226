/*
 * App hook that supplies the current top activity, or null.
 */
package com.lm.components.passport.api

import android.app.Activity

interface ActivityProvider {
    fun getTopActivity(): Activity?
}
