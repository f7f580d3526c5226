/*
 * Reports a file transfer's outcome: the path and command text on success, or an error message on
 * failure.
 */
package com.draletro.beauty.assist.device

interface FileTransformListener {

    fun onSuccess(path: String, command: String)

    fun onFailure(errorMsg: String)

}
