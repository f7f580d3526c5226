/*
 * Receives the page URL from a share-id request; it is empty when no URL is available.
 */
package com.draletro.beauty.douyinshare

interface PageUrlCallback {
    fun onResult(pageUrl: String)
}
