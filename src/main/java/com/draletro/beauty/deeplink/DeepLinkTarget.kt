/*
 * Holds a parsed deep link (path, group, child page and query extras), and route() sends it
 * through the router unless the legal flow must still be shown.
 */
package com.draletro.beauty.deeplink

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.launch2.LegalFlow

class DeepLinkTarget(
        val path: String,
        val group: String? = null,
        private val uri: Uri? = null,
        val bundle: Bundle? = null,
        val child: String? = null,
        private val category: String? = null,
        private val internal: Boolean = false,
        val target : RouteTarget? = RouteTarget.ACTIVITY
) {
    fun route(callback: RouteCallback? = null, context: Context? = null, requestCode: Int? = -1): Any? {

        // When the legal flow is pending, nothing is dispatched and no callback fires; otherwise
        // dispatch's result is returned, which is also null.
        return if (!LegalFlow.shouldShowLegal(FuCore.getCore().context))
            DeepLinkRouter.router.dispatch(this, callback, context, requestCode)
        else null
    }
}
