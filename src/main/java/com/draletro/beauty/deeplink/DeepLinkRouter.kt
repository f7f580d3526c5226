/*
 * Gives callers one shared entry point for deep links: the create methods turn a Uri plus optional
 * category, source and origin strings into a DeepLinkTarget, and dispatch launches it, each call
 * forwarding unchanged to the RouteDispatcher singleton.
 */
package com.draletro.beauty.deeplink

import android.content.Context
import android.net.Uri

internal class DeepLinkRouter private constructor() {
    companion object {
        val router: DeepLinkRouter
            get() = Holder.holder
    }

    /**
     * Holder is initialized on first access of router, so the single instance is created lazily
     * and only once.
     */
    private object Holder {
        val holder = DeepLinkRouter()
    }

    fun createRequest(uri: Uri, category: String?, sourceName: String?): DeepLinkTarget{
        return RouteDispatcher.dispatcher.parseUri(uri, category, sourceName)
    }

    fun createRequestWithFrom(uri: Uri, category: String?, sourceName: String?, from: String?): DeepLinkTarget{
        return RouteDispatcher.dispatcher.parseUri(uri, category, sourceName, from)
    }

    fun dispatch(target: DeepLinkTarget?, callback: RouteCallback?, context: Context?, requestCode: Int?): Any? {
        return RouteDispatcher.dispatcher.dispatch(target, callback, context, requestCode)
    }

    fun createRequestFromUri(uri: Uri) : DeepLinkTarget{
        return RouteDispatcher.dispatcher.parseUri(uri)
    }
}
