/*
 * Declares a host hook that builds a View from a Context.
 */
package com.draletro.beauty.audio

import android.content.Context
import android.view.View

interface ViewFactory {

    fun createView(context: Context):View
}
