/*
 * Gives the audio module its loading indicator: each createView call returns a new
 * AVLoadingIndicatorView for the given context.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import android.view.View
import com.draletro.beauty.audio.ViewFactory
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView

internal class LoadingViewFactoryImpl : ViewFactory {

    override fun createView(context: Context): View {
        return AVLoadingIndicatorView(context)
    }
}
