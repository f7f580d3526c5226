/*
 * Only a true foreground value starts a retry pass over pending uploads; false is ignored.
 */
package com.draletro.beauty.webjs.upload

import androidx.lifecycle.Observer

// 回到前台时重新上传失败的日志
internal object ForegroundObserver : Observer<Boolean> {
    override fun onChanged(isOnForeground: Boolean) {
        if (isOnForeground) {
            UploadCallbackHandler.reUploadPending()
        }
    }
}
