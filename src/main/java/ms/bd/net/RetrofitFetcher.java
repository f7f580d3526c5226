/*
 * Performs HTTP GET, POST and file downloads through the retrofit2 client and returns a
 * two-element array: the status code as a string, then the body bytes or null. post, get and
 * download all go through doRetrofitRequest. It builds a fixed header list, picks the streaming
 * POST or GET endpoint of RetrofitApi, runs the call, and copies the streamed body either to a
 * file or into memory. Each request is traced with a NetTrace.TraceRecord: begin first, then
 * onResponse or onFailure, each given one header value that findHeaderValue locates.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.retrofit2.w;
import com.bytedance.retrofit2.d.e;
import com.bytedance.retrofit2.d.g;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttnet.util.d_2;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class RetrofitFetcher extends HttpClientBase {
    private Object[] doRetrofitRequest(String url, byte[] data, String userAgent, String filePath, boolean isPost) {
        MethodCollector.i(33294);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Starts at "-1" so that a failure before any response still gives onFailure a value that
        // Integer.parseInt can read.
        String statusCode = "-1";
        NetTrace.TraceRecord mTraceRecord = new NetTrace.TraceRecord();
        // Declared outside the try so that the catch block can read headers from a response that
        // arrived before the failure.
        w response = null;
        try {
            List<com.bytedance.retrofit2.b.b_2> headers = new ArrayList<>();
            // Four fixed headers are sent, and only the first carries the caller's userAgent,
            // appended to a prefix.
            headers.add(new com.bytedance.retrofit2.b.b_2((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{}) + userAgent));
            headers.add(new com.bytedance.retrofit2.b.b_2((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{})));
            headers.add(new com.bytedance.retrofit2.b.b_2((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{})));
            headers.add(new com.bytedance.retrofit2.b.b_2((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), (String) NativeBridge.a(16777217,0,0L,"",new byte[]{})));
            RetrofitApi api = d_2.ne(url).u(RetrofitApi.class);
            com.bytedance.retrofit2.b_2<g> call;
            if (isPost) {
                call = api.postStream(url, headers, new e((String) NativeBridge.a(16777217,0,0L,"",new byte[]{}), data));
            } else {
                call = api.getStream(url, headers);
            }
            // begin runs after the headers and call object are built but before akc, so the trace
            // starts at the request itself.
            mTraceRecord.begin(url);
            w resp = call.akc();
            response = resp;
            int code = resp.code();
            // The code is stored before the body is read. If the body read then fails, the catch
            // block reports the real code; for example, a 200 whose stream breaks is traced as a
            // failure with 200.
            statusCode = String.valueOf(code);
            mTraceRecord.onResponse(findHeaderValue(resp.akJ()), code);
            // The body is read for any status code, not only 200.
            if (filePath != null) {
                outputStream = new FileOutputStream(filePath);
            } else {
                outputStream = new ByteArrayOutputStream();
            }

            inputStream = ((g) resp.akK()).in();
            byte[] bytes = new byte[1024];
            int len;
            // The loop stops on a return of 0 as well as -1.
            while ((len = inputStream.read(bytes, 0, bytes.length)) > 0) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
            // Only the in-memory case returns bytes; a download returns null bytes and leaves the
            // body in the file.
            if (outputStream instanceof ByteArrayOutputStream) {
                bytes = ((ByteArrayOutputStream) outputStream).toByteArray();
                return new Object[]{statusCode, bytes};
            }
            return new Object[]{statusCode, null};

        } catch (Throwable throwable) {
            // Any failure, including errors opening the file or reading the body, is absorbed
            // here, and the method then returns the status code seen so far with null bytes.
            mTraceRecord.onFailure(response != null ? findHeaderValue(response.akJ()) : null, Integer.parseInt(statusCode));
        } finally {
            // Both streams are closed on every path, including the early returns inside the try.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            MethodCollector.o(33294);
        }
        return new Object[]{statusCode, null};
    }

    /**
     * Returns the value of the first header whose name matches a fixed name, ignoring case. It
     * returns null when the list is null, empty or has no match, and it skips null entries.
     */
    private String findHeaderValue(List<com.bytedance.retrofit2.b.b_2> headers) {
        MethodCollector.i(33295);
        if (headers != null && headers.size() > 0) {
            for (com.bytedance.retrofit2.b.b_2 header : headers) {
                if (header != null && ((String) NativeBridge.a(16777217,0,0L,"",new byte[]{})).equalsIgnoreCase(header.getName())) {
                    String value = header.getValue();
                    MethodCollector.o(33295);
                    return value;
                }
            }
        }
        MethodCollector.o(33295);
        return null;
    }

    @Override
    public Object[] post(String url, byte[] data, String userAgent) {
        MethodCollector.i(33296);
        Object[] result = doRetrofitRequest(url, data, userAgent, null, true);
        MethodCollector.o(33296);
        return result;
    }

    @Override
    public Object[] get(String url, String userAgent) {
        MethodCollector.i(33297);
        Object[] result = doRetrofitRequest(url, null, userAgent, null, false);
        MethodCollector.o(33297);
        return result;
    }

    @Override
    public Object[] download(String url, String file) {
        MethodCollector.i(33298);
        // download passes no user agent and a target path, so the body goes to disk and the result
        // carries null bytes.
        Object[] result = doRetrofitRequest(url, null, null, file, false);
        MethodCollector.o(33298);
        return result;
    }

    public interface RetrofitApi {

        @POST
        @Streaming
        com.bytedance.retrofit2.b_2<g> postStream(@Url String url, @HeaderList List<com.bytedance.retrofit2.b.b_2> headers, @Body e typedOutput);

        @GET
        @Streaming
        com.bytedance.retrofit2.b_2<g> getStream(@Url String url, @HeaderList List<com.bytedance.retrofit2.b.b_2> headers);
    }
}
