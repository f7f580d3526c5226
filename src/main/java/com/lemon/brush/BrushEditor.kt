/*
 * Declares what a brush editor host provides: storage permission checks, the current bitmap, and
 * saving a bitmap to a file.
 */
package com.lemon.brush

import android.app.Activity
import android.graphics.Bitmap
import java.io.File

interface BrushEditor {
    fun checkStoragePermission(activity: Activity, force: Boolean)
    fun hasStoragePermission(): Boolean
    fun getBitmap(): Bitmap
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean
}
