/*
 * Performs HTTP GET, POST and file downloads over HttpURLConnection and returns the status code as
 * a string plus the body bytes. post, get and download all delegate to doRequest. For HTTPS it
 * creates one SSLSocketFactory per instance on first use, then sets fixed timeouts and headers and
 * writes any POST body. It reads the body only for a 200 response, into a file or into memory. A
 * NetTrace.TraceRecord brackets each request and receives a header value and the status code on
 * response or on failure.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class UrlConnectionFetcher extends HttpClientBase {
    /**
     * Null until the first HTTPS request on this instance, and then reused by every later one.
     */
    private SSLSocketFactory sslSocketFactory;

    private Object[] doRequest(String url, byte[] data, String userAgent, String filePath, boolean isPost) {
        MethodCollector.i(33288);
        InputStream inputStream = null;
        String statusCode = "-1";
        byte[] bytes = null;
        OutputStream outputStream = null;
        NetTrace.TraceRecord mTraceRecord = new NetTrace.TraceRecord();
        HttpURLConnection httpURLConnection = null;
        try {
            URL httpUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) httpUrl.openConnection();
            if (httpURLConnection instanceof HttpsURLConnection) {
                if (this.sslSocketFactory == null) {
                    // The null check is repeated under the class lock so that concurrent first
                    // requests build the factory only once.
                    synchronized (UrlConnectionFetcher.class) {
                        if (this.sslSocketFactory == null) {
                            SSLContext sc = SSLContext.getInstance((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
                            // Null key managers, trust managers and random source select the
                            // platform defaults.
                            sc.init(null, null, null);
                            this.sslSocketFactory = sc.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(this.sslSocketFactory);
            }
            // Connecting may take up to 10 s and each read up to 5 s; a timeout throws into the
            // catch block below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestProperty((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
            httpURLConnection.setRequestProperty((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
            httpURLConnection.setRequestProperty((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
            httpURLConnection.setRequestProperty((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
            // The user-agent header is set only for non-blank input, formatted into a template;
            // download passes null, so it sends none.
            if (userAgent != null && userAgent.trim().length() > 0) {
                httpURLConnection.setRequestProperty((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), String.format((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), userAgent));
            }
            // begin comes after setup but before the body write and the response-code read, so the
            // trace covers the network exchange.
            mTraceRecord.begin(url);
            if (isPost) {
                httpURLConnection.setRequestMethod((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}));
                httpURLConnection.setDoOutput(true);
                // outputStream is set only for POST and is closed in the finally block.
                outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                outputStream.write(data);
                outputStream.flush();
            }

            // getResponseCode sends the request if that has not happened yet and blocks until the
            // status line arrives.
            int statusCodeInt = httpURLConnection.getResponseCode();
            statusCode = String.valueOf(statusCodeInt);
            mTraceRecord.onResponse(httpURLConnection.getHeaderField((String) NativeBridge.a(16777217,0,0L,"",new byte[]{})), statusCodeInt);
            // Only a 200 has its body read. Any other status, such as 204 or 304, returns the code
            // with null bytes and is still traced as a response rather than a failure.
            if (statusCodeInt == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // The response goes to a file when a path is given, else into memory
                OutputStream resultStream;
                if (filePath != null) {
                    resultStream = new FileOutputStream(filePath);
                } else {
                    resultStream = new ByteArrayOutputStream();
                }
                byte[] contents = new byte[256];
                int byteLen;
                // The loop reads 256 bytes at a time and ends on a read of 0 as well as -1.
                while ((byteLen = inputStream.read(contents)) > 0) {
                    resultStream.write(contents, 0, byteLen);
                }
                resultStream.flush();
                // For a download, bytes stays null, so the result carries only the status code.
                if (resultStream instanceof ByteArrayOutputStream) {
                    bytes = ((ByteArrayOutputStream) resultStream).toByteArray();
                }
                resultStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // statusCode is still "-1" if the failure came before the response code, for example
            // on an unknown host, while a failure during a 200 body read is traced as 200.
            mTraceRecord.onFailure(httpURLConnection != null ? httpURLConnection.getHeaderField((String) NativeBridge.a(16777217,0,0L,"",new byte[]{})) : null, Integer.parseInt(statusCode));
            // Partial data is dropped, so any exception gives the caller null bytes.
            bytes = null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            // disconnect runs after both streams are closed, and any failure it raises is printed
            // and ignored.
            if (httpURLConnection != null)
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            MethodCollector.o(33288);
        }
        // Success and failure return the same shape: the statusCode string at index 0, and bytes
        // or null at index 1.
        return new Object[]{statusCode, bytes};
    }

    @Override
    public Object[] post(String url, byte[] data, String userAgent) {
        MethodCollector.i(33289);
        Object[] result = doRequest(url, data, userAgent, null, true);
        MethodCollector.o(33289);
        return result;
    }

    @Override
    public Object[] get(String url, String userAgent) {
        MethodCollector.i(33290);
        Object[] result = doRequest(url, null, userAgent, null, false);
        MethodCollector.o(33290);
        return result;
    }

    @Override
    public Object[] download(String url, String file) {
        MethodCollector.i(33291);
        Object[] result = doRequest(url, null, null, file, false);
        MethodCollector.o(33291);
        return result;
    }
}
