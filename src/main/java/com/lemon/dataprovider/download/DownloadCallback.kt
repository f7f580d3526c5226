/*
 * Receives a download's outcome: the resource id and unzipped path, or failure messages.
 */
package com.lemon.dataprovider.download

interface DownloadCallback {
    fun onSuccess(id: Long, unzipPath: String?)

    fun onFail(errMsg: String, failReason: String = "")

}
