package com.lm.components.disk

interface IIllegalRemoveFileCallback {
    /**
     * Reports a file path and a type string for a removal.
     */
    fun onIllegalRemoveFile(filePath: String, type: String)
}
