package com.bytedance.corecamera.util

interface PreviewController {

    /**
     * Called where execution should never arrive; desc says where.
     */
    fun ensureNotReachHere(desc : String)

}
