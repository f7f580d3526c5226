/*
 * Receives a page URL and a share id; the oversea path passes an empty URL.
 */
package com.draletro.beauty.douyinshare

interface ShareIdListener {
    fun onShareId(pageUrl: String, shareId: String)
}
