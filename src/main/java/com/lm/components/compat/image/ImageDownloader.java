/*
 * Downloads an image over HTTP and decodes it into a Bitmap in one blocking call, returning null
 * when the URL is malformed, the request fails or the bytes cannot be decoded.
 */
package com.lm.components.compat.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloader {

    public static Bitmap downloadBitmap(final String imageUrl) {
        MethodCollector.i(452);
        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Every return path closes the MethodCollector trace with the same id that was opened
            // on entry.
            MethodCollector.o(452);
            return null;
        }

        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are in milliseconds: up to 10 s to connect, then up to 5 s of waiting
            // on each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);

            AppLogger.INSTANCE.d("ImageUtil", "download image success!");
        } catch (Throwable e) {
            AppLogger.INSTANCE.e("ImageUtil", "download image failed!", e);
        } finally {
            // Either resource may still be null if the failure happened before it was created.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        MethodCollector.o(452);
        return bitmap;
    }
}
