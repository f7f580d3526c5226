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


}
