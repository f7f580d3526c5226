/*
 * Minimal synchronous HTTP client over HttpURLConnection. Callers fill a private HttpConnection
 * through Builder (URL, then a JSON or form-encoded body), call build, then execute, which must
 * run off the main thread. execute sends the body and reads the whole reply into a Response2 of
 * status and text. It folds any failure into a Response2 of -1 and "error" rather than throwing. A
 * URL from TtNetConfig, when present, replaces the one set on the builder.
 */
package com.ss.caijing.globaliap.net;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.ss.caijing.base.util.MainThreadUtils;
import com.ss.caijing.globaliap.net.device.DeviceInfo;
import com.ss.caijing.globaliap.net.ttnet.TtNetConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class HttpConnection {
    private String url;
    private String body;
    private boolean post = true;
    public static ConnectionCallback callback;

    private HttpConnection() {

    }

    public static class Builder {
        /**
         * Builder mutates a single instance and build returns that same object, so reusing a
         * builder after build changes the connection already built.
         */
        private HttpConnection connection;

        public Builder() {
            MethodCollector.i(11331);
            connection = new HttpConnection();
            MethodCollector.o(11331);
        }

        /**
         * Joins entries as key=value pairs separated by &, in the map's iteration order, without
         * URL-encoding; for example, {a=1, b=2} gives "a=1&b=2", an empty map gives "" and a null
         * map gives null.
         */
        private String buildQuery(Map<String, String> params) {
            MethodCollector.i(11335);
            String s = null;
            if (params != null) {
                StringBuilder builder = new StringBuilder();
                boolean isFirst = true;
                for (String key : params.keySet()) {
                    if (isFirst) {
                        builder.append(key);
                        builder.append("=");
                        builder.append(params.get(key));
                        isFirst = false;
                    } else {
                        builder.append("&");
                        builder.append(key);
                        builder.append("=");
                        builder.append(params.get(key));
                    }
                }
                s = builder.toString();
            }
            MethodCollector.o(11335);
            return s;
        }

        public Builder setUrl(String url) {
            MethodCollector.i(11332);
            connection.url = url;
            MethodCollector.o(11332);
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            MethodCollector.i(11333);
            connection.body = buildQuery(params);
            MethodCollector.o(11333);
            return this;
        }

        public HttpConnection build() {
            return connection;
        }

        /**
         * A null object leaves any earlier body in place; otherwise the JSON text overwrites it,
         * so whichever of setParams or setJsonBody ran last wins.
         */
        public Builder setJsonBody(JSONObject object) {
            MethodCollector.i(11334);
            if (object != null) {
                connection.body = object.toString();
            }
            MethodCollector.o(11334);
            return this;
        }
    }

    public static class Response2 {
        private int code;
        private String body;

        public Response2(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Line breaks are dropped while joining, so a body of "a\nb" comes back as "ab".
     */
    private String readStream(InputStream inputStream) throws IOException {
        MethodCollector.i(11337);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line = reader.readLine();
        while (line != null) {
            builder.append(line);
            line = reader.readLine();
        }
        reader.close();
        String s = builder.toString();
        MethodCollector.o(11337);
        return s;
    }

    public Response2 execute() throws ConnectionException {
        MethodCollector.i(11336);
        Logger.debug("iapConnection", "request start");
        // Blocking network work is rejected on the main thread with an exception instead of a
        // Response2.
        if (MainThreadUtils.isMainThread()) {
            ConnectionException exception = new ConnectionException("should not use this method in ui thread");
            MethodCollector.o(11336);
            throw exception;
        }
        Response2 response2 = null;
        HttpURLConnection connection = null;
        callback = null;
        try {
            // A non-empty configured URL overrides the builder's URL for every request.
            if (TtNetConfig.getConfig() != null
                    && !TextUtils.isEmpty(TtNetConfig.getConfig().getUrl())) {
                url = TtNetConfig.getConfig().getUrl();
            }
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            } else {
                connection.setRequestMethod("GET");
            }
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Connect and read timeouts are 20000 ms each.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "UTF-8;");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length counts the body's bytes in the platform default charset, matching
            // what is written below; a null body throws here and the request ends as the -1
            // response.
            connection.setRequestProperty("Content-Length", "" + Integer.toString(body.getBytes().length));
            connection.setRequestProperty("devinfo", DeviceInfo.getEncodedUserAgent());

            // The environment header is added only when a configured URL and an environment are
            // both non-empty.
            if (TtNetConfig.getConfig() != null
                    && !TextUtils.isEmpty(TtNetConfig.getConfig().getUrl())
                    && !TextUtils.isEmpty(TtNetConfig.getConfig().getEnv())) {
                connection.setRequestProperty("X-TT-ENV", TtNetConfig.getConfig().getEnv());
            }

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            if (TextUtils.isEmpty(body)) {
                // An empty body is sent as zero bytes.
                outputStream.write(new byte[0]);
            } else {
                outputStream.write(body.getBytes());
            }
            outputStream.flush();
            outputStream.close();

            Logger.debug("iapConnection", "request url：" + connection.getURL());
            Logger.debug("iapConnection", "request begin");
            // HttpURLConnection throws from getInputStream for error statuses such as 4xx and 5xx,
            // so those replies also end in the catch below rather than with their real code.
            InputStream inputStream = connection.getInputStream();
            int code = connection.getResponseCode();
            String content = readStream(inputStream);
            Logger.debug("iapConnection", content);
            response2 = new Response2(code, content);
            inputStream.close();
        } catch (Exception e) {
            response2 = new Response2(-1, "error");
            Logger.error("iapConnection", "request error:", e);
        } finally {
            // Disconnect runs in finally so the connection is released on both success and
            // failure.
            if (connection != null) {
                connection.disconnect();
            }
            Logger.debug("iapConnection", "request end");
            MethodCollector.o(11336);
        }
        return response2;
    }
}
