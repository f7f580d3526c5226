package com.ss.android.adwebview.base.api

/**
 * Base policy denies everything; subclasses must override to allow any URL or method.
 */
open class JsPermissionPolicy {

    open fun isUrlAllowed(url: String?):Boolean {
        return false
    }


    open fun isMethodAllowed(url:String?,method:String?):Boolean {
        return false
    }

    /**
     * Whether a page must get no JS bridge at all: one whose url is not allowed.
     */
    open fun isJsbForbidden(url: String?): Boolean {
        return !isUrlAllowed(url)
    }


}
