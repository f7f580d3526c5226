package com.mimenix.infrastructure.base

import android.app.Application
import com.lemon.faceu.common.core.FuCore

/**
 * The running application, for code that builds app-wide things (databases) without a Context.
 */
object ApplicationHolder {

    val application: Application
        get() = FuCore.getCore().context.applicationContext as Application
}
