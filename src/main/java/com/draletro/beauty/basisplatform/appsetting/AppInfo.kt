/*
 * Reports whether the user is a VIP or logged in; isVipUser defaults to true.
 */
package com.draletro.beauty.basisplatform.appsetting

interface AppInfo {

    fun isVipUser() : Boolean {
        return true
    }

    fun isLoggedIn() : Boolean
}
