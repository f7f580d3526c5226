package com.lm.components.disk

interface IIllegalRemoveFileCallback {
    /**
     * Reports a file path and a stack trace string for a removal.
     */
    fun onIllegalRemoveFile(filePath: String, stackTrace: String)
}
