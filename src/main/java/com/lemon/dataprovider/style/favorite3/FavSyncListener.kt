package com.lemon.dataprovider.style.favorite3

/**
 *  收藏同步事件监听
 */
interface FavSyncListener {
    /**
     * 上传成功
     */
    fun onUploadSuccess()

    /**
     * 重试次数超出
     */
    fun onUploadRetryExceeded()

    /**
     * 获取成功
     */
    fun onFetchSuccess()

    /**
     * 获取失败
     */
    fun onFetchFailed()
}
