/*
 * Turns exported pixel bytes into an ARGB_8888 bitmap, saves it as a PNG under photo-editor on
 * external storage and then asks the media scanner to index it.
 */
package com.lemon.libgraphic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log

import com.lemon.libgraphic.bridging.PixelsByteArrayReceiver

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BitmapProduct(ctx: Context) : PixelsByteArrayReceiver {

    var context: Context = ctx

    override fun onExport(pixels: ByteArray?, width: Int, height: Int) {

        val rgbaBuf = ByteBuffer.allocate(width * height * 4)
        // A null array throws here, and more than width*height*4 bytes (16 for a 2×2 image)
        // overflows the buffer; both happen outside the try blocks, so they reach the caller.
        rgbaBuf.put(pixels!!)
        try {
            // put leaves the position at the end; rewinding lets copyPixelsFromBuffer read from
            // byte zero.
            rgbaBuf.rewind()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(rgbaBuf)
            var dataFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE)
            // The name resolves only to the second, so two exports within one second write the
            // same file.
            val outputFile = File(Environment.getExternalStorageDirectory(),
                    "photo-editor/${dataFormat.format(Date())}.png")
            try {
                outputFile.parentFile.mkdirs()
                var fout = FileOutputStream(outputFile)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
                    fout.flush()
                } finally {
                    fout.close()
                }
                // Skipped whenever writing failed, since both steps share the inner try.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                        outputFile.absolutePath)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.stackTrace
            Log.i("BitmapProduct", "excepion:" + e)
        }

    }
}
