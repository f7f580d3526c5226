/*
 * Network and file helpers for splash ad content. requestAdJson fetches a URL with a shared OkHttp
 * client and parses the body as JSON. downloadFile streams a URL through HttpClient into a
 * temporary file that is then renamed into place. Both send the User-Agent from UserAgentHelper
 * and log through logInfo and logError, which pass the text through LogTextFormatter.filterPath
 * before android.util.Log; temporary files are removed through deleteFile, which deletes only
 * paths DeletePathGuard approves.
 */
package com.draletro.beauty.splash;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.frameworks.baselib.network.http.parser.StreamParser;
import com.lemon.faceu.common.network.HttpClient;
import com.lemon.faceu.common.network.LoggingInterceptor;
import com.draletro.beauty.useragent.UserAgentHelper;
import com.draletro.beauty.filehook.DeletePathGuard;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SplashAdLoader {
    @Proxy
    @TargetClass
    public static int logInfo(String tag, String info) {
        MethodCollector.i(71331);
        // Returns Log.i's result, the number of bytes written, after filterPath rewrites the
        // message.
        int result = Log.i(tag, LogTextFormatter.filterPath(info));
        MethodCollector.o(71331);
        return result;
    }


    @Proxy
    @TargetClass
    public static int logError(String tag, String info) {
        MethodCollector.i(71332);
        int result = Log.e(tag, LogTextFormatter.filterPath(info));
        MethodCollector.o(71332);
        return result;
    }

    @Proxy
    @TargetClass
    public static boolean deleteFile(File file) {
        MethodCollector.i(71334);
        Logger.w("FileHook", "hook_delete");
        // instanceof is false for null, so a null file returns false without a delete attempt.
        if (file instanceof File) {
            File tempFile = file;
            // The file is deleted only when DeletePathGuard.checkPathIfEnabled accepts its
            // absolute path; a rejected path returns false as if the delete had failed.
            if(DeletePathGuard.checkPathIfEnabled(tempFile.getAbsolutePath())) {
                boolean deleted = file.delete();
                MethodCollector.o(71334);
                return deleted;
            }
            MethodCollector.o(71334);
            return false;
        }
        MethodCollector.o(71334);
        return false;
    }

    public JSONObject requestAdJson(String url) {
        MethodCollector.i(71330);
        logInfo("HttpSplashAdClient", "executeLoadAd ----- url ： " + url);
        Response response;
        try {
            // requireNonNull sits inside the try, so a null user agent is caught like any request
            // error and yields null.
            Request request = new Request.Builder().addHeader("User-Agent", Objects.requireNonNull(UserAgentHelper.getUserAgent()))
                    .url(url).build();
            Call call = OkHttpClientHolder.getOkHttpClient().newCall(request);
            // execute is synchronous, so the calling thread blocks until a response arrives or the
            // shared client's timeouts expire.
            response = call.execute();
        } catch (Exception ioe) {
            logError("HttpSplashAdClient", "Exception on executeLoadAd, " + ioe.getMessage());
            MethodCollector.o(71330);
            return null;
        }

        if (response == null) {
            logError("HttpSplashAdClient", "executeLoadAd no response");
            MethodCollector.o(71330);
            return null;
        }

        JSONObject result = null;
        try {
            // Only a 2xx response with a body is parsed; any other status is logged with its code,
            // and the method returns null.
            if (response.isSuccessful() && response.body() != null) {
                String responseData = response.body().string();
                // A body that is not a JSON object makes the JSONObject constructor throw, and the
                // catch turns that into a null result.
                result = new JSONObject(responseData);
            } else {
                logError("HttpSplashAdClient", "executeLoadAd http status: " + response.code());
            }
        } catch (Exception e) {
            logError("HttpSplashAdClient", "JSONException while get response body, " + e.getMessage());
        } finally {
            // The body is closed on every path that got a response, whether parsing succeeded or
            // not.
            if (response.body() != null) {
                response.body().close();
            }
        }
        MethodCollector.o(71330);
        return result;
    }

    public boolean downloadFile(String url, String destPath) {
        MethodCollector.i(71333);
        logInfo("HttpSplashAdClient", " downloadFile -- url : " + url + " destPath : " + destPath);
        // Data is written to destPath plus ".tmp" first, e.g. /cache/a.png is written as
        // /cache/a.png.tmp and renamed on success, so this method leaves no partial download at
        // destPath.
        File tmpFile = new File(destPath + ".tmp");
        File destFile = new File(destPath);
        // An existing destination counts as already downloaded and returns true with no network
        // request, so this method does not replace a file that is already there.
        if (destFile.exists()) {
            MethodCollector.o(71333);
            return true;
        }
        Map<String, String> headerMap = new HashMap<>(1);
        // Unlike in requestAdJson, this requireNonNull is outside any try, so a null user agent
        // throws NullPointerException to the caller.
        headerMap.put("User-Agent", Objects.requireNonNull(UserAgentHelper.getUserAgent()));
        com.bytedance.retrofit2.w<com.bytedance.retrofit2.d.g> response = HttpClient.getInstance().downloadResponse(url, headerMap);
        boolean result = false;
        if (response != null && response.isSuccessful()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                com.bytedance.retrofit2.d.g body = response.akK();
                if (body != null) {
                    is = body.in();
                    fos = new FileOutputStream(tmpFile);
                    // Copies in 2048-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // The output is flushed and closed before renameTo, so all bytes are written
                    // and no handle stays open on the temporary file when it is renamed.
                    fos.close();


                    // If the rename fails, the temporary file is removed and result stays false.
                    if (tmpFile.renameTo(destFile)) {
                        result = true;
                    } else {
                        if (tmpFile.exists()) {
                            deleteFile(tmpFile);
                        }
                    }
                } else {
                    // A response with no body returns false before any temporary file is created.
                    MethodCollector.o(71333);
                    return false;
                }
            } catch (Exception e) {
                // On a read, write or rename failure the output stream is closed again and the
                // partial temporary file removed; close errors are ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
                if (tmpFile.exists()) {
                    deleteFile(tmpFile);
                }
                logError("HttpSplashAdClient", "error at downloadFile :" + e.getMessage());
            } finally {
                // The input stream is closed in finally on success and failure alike, and any
                // Throwable from closing is ignored.
                if (is != null) {
                    try {
                        StreamParser.safeClose(is);
                    } catch (Throwable ex) {
                        // ignore
                    }
                }
            }
            logInfo("HttpSplashAdClient", "download success!");
            MethodCollector.o(71333);
            return result;
        }
        // Reached when HttpClient returned no response or an unsuccessful one; no file is touched.
        logError("HttpSplashAdClient", "downloadFile  response failed");
        MethodCollector.o(71333);
        return false;
    }

    public static class OkHttpClientHolder {
        /**
         * Built once, on first access to OkHttpClientHolder, and shared by every requestAdJson
         * call, with 20 s connect and 40 s read and write timeouts and a LoggingInterceptor.
         */
        public final static OkHttpClient client;

        static {
            MethodCollector.i(71329);
            client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)  /*设置连接超时时间*/
                    .readTimeout(40, TimeUnit.SECONDS)    /*设置读取超时时间*/
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .addInterceptor(new LoggingInterceptor())
                    .build();
            MethodCollector.o(71329);
        }

        public static OkHttpClient getOkHttpClient() {
            return client;
        }
    }
}
