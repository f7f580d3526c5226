package com.mimenix.gallery.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** The device's picture library for a run: rows of the media store's pictures (the picker tests set them up). */
class PictureStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return null
        return MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val rows = mutableListOf<Array<Any>>()

        /** A 40x30 picture of one colour, written as a PNG. */
        fun picture(dir: File, name: String, color: Int): File {
            val file = File(dir, name)
            val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** The library lists these 40x30 pictures, the first the newest (a file that is gone keeps its row). */
        fun holds(vararg files: File) {
            rows.clear()
            files.forEachIndexed { i, file -> rows.add(arrayOf(file.path, 40, 30, (files.size - i).toLong())) }
            Robolectric.setupContentProvider(PictureStore::class.java, MediaStore.AUTHORITY)
        }
    }
}
