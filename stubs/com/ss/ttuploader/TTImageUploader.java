/*
 * Stand-in for the TT uploader SDK: uploads one image file to the image store of the host it is
 * given (here the feed server's /ulike/v1/upload/image, which keeps it and answers its key) on a
 * thread of its own, and tells the listener the image's key, or null when the upload failed.
 */
package com.ss.ttuploader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class TTImageUploader {

    public interface Listener {
        void onUploaded(TTImageInfo info);
    }

    private final String host;

    public TTImageUploader(String host) {
        this.host = host;
    }

    public void upload(final String filePath, final Listener listener) {
        new Thread(() -> listener.onUploaded(uploadNow(filePath)), "tt-image-uploader").start();
    }

    private TTImageInfo uploadNow(String filePath) {
        try {
            JsonObject body = new JsonObject();
            body.addProperty("image", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(filePath).toPath())));
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/ulike/v1/upload/image").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            JsonObject envelope = JsonParser.parseString(answer.toString("UTF-8")).getAsJsonObject();
            if (!"0".equals(envelope.get("ret").getAsString())) {
                return null;
            }
            return new TTImageInfo(envelope.getAsJsonObject("data").get("tos_key").getAsString());
        } catch (Exception e) {
            return null;
        }
    }
}
