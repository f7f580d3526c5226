/*
 * Copies a finished photo or video from app storage into the shared media store and returns its
 * expected absolute path. saveToAlbum turns the caller's absolute album directory into a
 * volume-relative path under DCIM and calls copyToMediaDir. On failure it shows a toast. It then
 * builds the result path from the storage root. copyToMediaDir inserts a pending MediaStore row
 * and writes the file's bytes through that row's descriptor, using either a stream copy or a
 * channel transfer. It then publishes the row by clearing IS_PENDING, or deletes the row if the
 * copy failed. findVideoContentUri goes the other way, mapping a file path back to a video content
 * URI by querying the media store.
 */
package com.lemon.faceu.common.utils.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import com.bytedance.services.apm.api.ApmHelper
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object MediaFileUtil {
    /**
     * Exposed only through getTempDir; nothing here creates or clears it.
     */
    private val tempDir = Constants.appDataDir + "/temp_file"

    private fun buildContentValues(
        isImage: Boolean,
        displayName: String,
        relativePath: String?
    ): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        // IS_PENDING = 1 hides the entry from other apps while its bytes are written;
        // copyToMediaDir later sets it to 0 or deletes the row.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        // Only these two MIME types are produced, so any non-image is registered as MP4 whatever
        // its real format.
        contentValues.put(
            MediaStore.MediaColumns.MIME_TYPE,
            if (isImage) "image/jpeg" else "video/mp4"
        )
        // A null relativePath leaves RELATIVE_PATH unset, so the media store chooses the folder.
        relativePath?.apply {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, this)
        }

        return contentValues
    }


    fun saveToAlbum(
        filepath: String,
        pictureDir: String,
        isImage: Boolean,
        fileName: String? = null,
        useChannel: Boolean = false
    ): String {
        val file = File(filepath)

        var sandboxAlbumPath = pictureDir
        // Turns an absolute path into a volume-relative one, e.g. storageRoot + "/Pictures/App" becomes
        // "Pictures/App"; substring(1) drops the leading slash, so pictureDir must start with
        // Constants.storageRoot followed by a separator.
        sandboxAlbumPath =
            sandboxAlbumPath.replace(Constants.storageRoot, "")
        sandboxAlbumPath = sandboxAlbumPath.substring(1)
        // Paths without DCIM are nested under it, e.g. "Pictures/App" becomes "DCIM/Pictures/App",
        // while "DCIM/Camera" stays as it is.
        if (!sandboxAlbumPath.contains("DCIM")) {
            sandboxAlbumPath = "DCIM/$sandboxAlbumPath"
        }

        val startCopyTime = System.currentTimeMillis()
        // e.g. fileName "clip" with isImage false gives "clip.mp4", and "photo.png" stays
        // "photo.png"; a null fileName keeps displayName null, so copyToMediaDir uses file.name.
        val displayName = fileName?.let { if (it.contains('.')) it else it + if (isImage) ".jpeg" else ".mp4" }

        if (!copyToMediaDir(
                file,
                FuCore.getCore().context,
                isImage,
                sandboxAlbumPath,
                displayName,
                useChannel
            )
        ) {
            UiThreadUtils.post {
                Toast.makeText(
                    FuCore.getCore().context,
                    FuCore.getCore().context.getString(R.string.draft_save_system_album_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The method still goes on to compute and return a target path after this, whether or
            // not the copy succeeded.
            ApmHelper.ensureNotReachHere(null, "saveFileToAlbum Failure!")
        } else {
            Logger.i("AndroidRFileUtil", "saveFileToAlbum Success!")
        }

        val copyCost = System.currentTimeMillis() - startCopyTime
        Logger.i("AndroidRFileUtil", "copy to system cost: $copyCost")

        // The returned path is built here and not read back from the media store: storageRoot,
        // relative album path and the name, joined with "/".
        var targetPath = ""
        fileName?.apply {

            // displayName is the name the media store keeps: a caller-given fileName with the
            // extension added when it carries none, while file.name keeps its own.
            targetPath = Constants.storageRoot + "/" + sandboxAlbumPath + "/" + displayName
        } ?: let {
            targetPath = Constants.storageRoot + "/" + sandboxAlbumPath + "/" + file.name
        }

        return targetPath
    }


    fun copyToMediaDir(
        file: File,
        context: Context,
        isImage: Boolean,
        destDir: String,
        fileName: String?,
        useChannel: Boolean
    ): Boolean {
        var res = false
        val mContentResolver: ContentResolver = context.applicationContext.contentResolver

        // VOLUME_EXTERNAL_PRIMARY, like the RELATIVE_PATH and IS_PENDING columns, exists from API
        // 29.
        val tableUri =
            if (isImage) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )


        val name = fileName ?: file.name
        val contentValues = buildContentValues(isImage, name, destDir)

        // 获取uri
        Logger.i("AndroidRFileUtil", "resolver start insert")
        // insert returns null when the media store rejects the row; the copy is then skipped and
        // res stays false.
        val uri = mContentResolver.insert(
            tableUri,
            contentValues,
        )
        Logger.i("AndroidRFileUtil", "resolver end insert")

        //资源插入失败
        if (uri == null) {
            ApmHelper.ensureNotReachHere(
                Exception(),
                "export file copy fail! source path: ${file.absolutePath} target path: $uri"
            )
        } else {
            try {
                // A null descriptor skips the copy, leaving res false; use closes the descriptor
                // after the inner streams are closed.
                mContentResolver.openFileDescriptor(uri, "w")?.use {
                    Logger.i("AndroidRFileUtil", "openFileDescriptor")
                    var input: FileInputStream? = null
                    var output: FileOutputStream? = null
                    var inChannel: FileChannel? = null
                    var outChannel: FileChannel? = null
                    try {
                        output = FileOutputStream(it.fileDescriptor)
                        input = FileInputStream(file)
                        val startTime = System.currentTimeMillis()
                        if (!useChannel) {
                            // copyTo moves the bytes through a user-space buffer of the default
                            // size.
                            input.copyTo(output)
                            Logger.i(
                                "AndroidRFileUtil",
                                "copyTo cost = ${System.currentTimeMillis() - startTime}"
                            )
                        } else {
                            inChannel = input.channel
                            outChannel = output.channel
                            // A single transferTo call may move fewer bytes than requested, so it
                            // is repeated until the whole file is moved.
                            val size = inChannel.size()
                            var position = 0L
                            while (position < size) {
                                val count = inChannel.transferTo(position, size - position, outChannel)
                                if (count <= 0) {
                                    throw IOException("transferTo moved no bytes at $position of $size")
                                }
                                position += count
                            }
                            Logger.i(
                                "AndroidRFileUtil",
                                "transferTo cost = ${System.currentTimeMillis() - startTime}"
                            )
                        }
                        res = true
                        output.flush()
                    } catch (e: IOException) {
                        ErrorLogger.report(e)
                    } finally {
                        // Closing a stream also closes its channel; the later channel close calls
                        // then do nothing.
                        input?.close()
                        output?.close()
                        inChannel?.close()
                        outChannel?.close()
                    }
                    Logger.i("AndroidRFileUtil", "copy finish")
                }
            } catch (e: FileNotFoundException) {
                // Thrown by openFileDescriptor when the row cannot be opened; res stays false and
                // the row is deleted below.
                ErrorLogger.report(e)
            }
        }

        // The pending flag is cleared only after a successful copy; after a failed copy the
        // inserted entry is deleted.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        uri?.let {
            if (res) {
                mContentResolver.update(it, contentValues, null, null)
            } else {
                mContentResolver.delete(it, null, null)
            }
        }

        if (!res) {
            // A null insert has already been reported above, so that case is reported twice.
            ApmHelper.ensureNotReachHere(Throwable("android 11 copy to fail!"))
        }
        return res
    }


    fun findVideoContentUri(context: Context, originalPath: String): String {
        // An empty path gives "", and a path under the app data dir is returned unchanged without
        // any query.
        if (originalPath.isEmpty()) {
            return ""
        }
        if (originalPath.startsWith(Constants.appDataDir)) {
            return originalPath
        }
        var callUri: String = ""
        var videoId = -1
        try {
            val cursor: Cursor? = context.contentResolver
                .query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Video.Media._ID),
                    MediaStore.Video.Media.DATA + "=? ",
                    arrayOf(originalPath), null
                )
            if (cursor != null && cursor.moveToFirst()) {
                // _ID is read as an Int and widened to Long for withAppendedId; -1 means no match.
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                videoId = id
            }
            cursor?.close()
        } catch (e: Exception) {
            // Query errors are only printed and lead to the "" result below.
            e.printStackTrace()
        }

        if (videoId != -1) {
            callUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoId.toLong()
            ).toString()
        }

        return callUri
    }

    fun getTempDir() = tempDir

    /**
     * VERSION_CODES.R is API level 30, i.e. Android 11.
     */
    fun isAndroid11OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun saveToAlbumWithDefaults(filepath: String, picturePath: String, isImage: Boolean): String {
        // The null fileName keeps the source file's own name, and useChannel defaults to false, so
        // the stream copy is used.
        return saveToAlbum(filepath, picturePath, isImage, null)
    }

}
