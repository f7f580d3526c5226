/*
 * Lets a caller ask whether a network request is needed and report how it ended.
 */
package com.lemon.dataprovider.reqeuest

interface INetRequestStrategy {
    fun checkNeedRequest(): Boolean
    fun requestSuccess()
    fun requestFail()
}
