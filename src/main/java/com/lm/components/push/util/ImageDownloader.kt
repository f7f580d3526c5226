/*
 * Downloads an image over HTTP on a background task from the push SDK's thread pool and hands the
 * decoded Bitmap to the caller's listener. The connection follows at most one 301 or 302 redirect
 * by opening a second connection to the Location header. The listener is called on success and
 * also on failure, where it gets null unless decoding had already produced a bitmap. Stream and
 * connection are released on both paths.
 */
package com.lm.components.push.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lm.components.push.PushSdk
import com.lm.components.push.api.ImageLoadListener
import com.lm.components.push.api.ThreadType
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object ImageDownloader {

    @JvmStatic
    fun downloadImage(url: String, callback: ImageLoadListener) {
        // When threadPool is null the task is never posted, so the listener is never called.
        PushSdk.threadPool?.post({
            var inputStream: InputStream? = null
            var bitmap: Bitmap? = null
            var mUrlConnection: HttpURLConnection? = null
            try {
                mUrlConnection = URL(url).openConnection() as HttpURLConnection
                // Connecting may take up to 10 seconds and each read may block up to 5 seconds.
                mUrlConnection.connectTimeout = 10000
                mUrlConnection.readTimeout = 5000
                mUrlConnection.doInput = true
                mUrlConnection.connect()
                //对重定向的处理
                if (mUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_PERM || mUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    //获取响应头location字段内容
                    val redUrl = mUrlConnection.getHeaderField("Location")
                    // A missing Location header makes URL construction throw, which takes the
                    // failure path; a second redirect is not followed and its body is decoded
                    // instead.
                    val redirectionConn = URL(redUrl).openConnection() as HttpURLConnection
                    // The first connection is disconnected before being replaced.
                    mUrlConnection.disconnect()
                    mUrlConnection = redirectionConn
                    mUrlConnection.connectTimeout = 10000
                    mUrlConnection.readTimeout = 5000
                    mUrlConnection.doInput = true
                    mUrlConnection.connect()
                }
                inputStream = mUrlConnection.inputStream
                // decodeStream yields null for data it cannot decode, so the success path can also
                // hand the listener a null bitmap.
                bitmap = BitmapFactory.decodeStream(inputStream)
                PushSdk.log?.i("ImageUtil", "download image success!")
                callback.onImageLoader(bitmap)
            } catch (t: Throwable) {
                try {
                    // If the log call or listener above threw after decoding, the listener is
                    // called a second time here with the same bitmap.
                    callback.onImageLoader(bitmap)
                    PushSdk.log?.e("ImageUtil", "download image failed!")
                    // The finally block still runs before this return, so the cleanup after the
                    // catch is reached only when nothing threw.
                    return@post
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                            mUrlConnection!!.disconnect()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    mUrlConnection?.disconnect()
                }
            }
            // The stream is closed only when it was opened; the connection is always disconnected.
            if (inputStream != null) {
                try {
                    inputStream.close()
                    mUrlConnection!!.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            mUrlConnection?.disconnect()
        }, "push_loader_image", ThreadType.BACKGROUND)
    }
}
