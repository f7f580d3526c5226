/*
 * Starts archive extraction on the shared thread pool through UnzipTask, so unzip returns at once
 * and the listener hears the result later.
 */
package com.lemon.brush.file

import com.lm.components.threads.ThreadPool

object ResourceUnzipper {

    interface UnzipListener {
        fun onSuccess()
        fun onFailure()
    }

    fun unzip(srcPath: String, dstPath: String, listener: UnzipListener?) {
        ThreadPool.execute(UnzipTask(srcPath, listener, dstPath), "unzip")
    }
}
