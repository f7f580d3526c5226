/*
 * Runs HTTP GET and form-encoded POST requests off the caller's thread as the NetClient
 * implementation. request and requestWithParams only queue work on the shared worker executor,
 * which then calls runGet or runPost, and those call doGet or doPost. A 200 response body is read
 * as UTF-8 text and passed to onResponse. Any other status code, a bad URL or an I/O exception is
 * reported through onResult with a PipoResult, so every callback runs on the worker thread rather
 * than the caller's.
 */
package com.bytedance.android.pipopay.impl.net;

import com.bytedance.android.pipopay.api.NetClient;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.RequestCallback;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DefaultPipoHttpClient implements NetClient {

  @Override
  public void request(String url, final RequestCallback callback) {
    MethodCollector.i(24856);
    // Returns at once; the callback fires later on a worker thread, so no result exists yet when
    // this method returns.
    ExecutorHolder.getInstance().getWorkerExecutor().execute(
            () -> runGet(url, callback)
    );
    MethodCollector.o(24856);
  }

  @Override
  public void requestWithParams(
          final String url,
          final Map<String, String> params,
          final RequestCallback callback
  ) {
    MethodCollector.i(24857);
    // The params map is not copied here; it is read later on the worker thread when the body is
    // built.
    ExecutorHolder.getInstance().getWorkerExecutor().execute(
            () -> runPost(url, params, callback)
    );
    MethodCollector.o(24857);
  }

  private static void runGet(String url, RequestCallback callback) {
    MethodCollector.i(24861);
    doGet(url, callback);
    MethodCollector.o(24861);
  }

  private static void runPost(String url, Map<String, String> params, RequestCallback callback) {
    MethodCollector.i(24860);
    doPost(url, params, callback);
    MethodCollector.o(24860);
  }

  /**
   * Blocks the calling worker thread until the response is read or an exception ends the request;
   * exactly one of onResponse or onResult is called on each path through the try.
   */
  private static void doGet(String url, RequestCallback callback) {
    MethodCollector.i(24858);
    PipoLog.i("{PritaRex}", "DefaultPipoHttpClient: do get with url of " + url);
    HttpURLConnection httpURLConnection = null;
    try {
      URL getUrl = new URL(url);
      httpURLConnection = (HttpURLConnection) getUrl.openConnection();
      httpURLConnection.setRequestMethod("GET");
      // Both timeouts are 60000 ms, so a stalled server can hold the worker thread up to a minute
      // for connect and again for each read.
      httpURLConnection.setConnectTimeout(60* 1000);//60秒
      httpURLConnection.setReadTimeout(60* 1000);//60秒

      //判断请求码是否相应正常
      if (httpURLConnection.getResponseCode() == 200) {
        //以字符流读取
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        //创建StringBuffer接受服务器返回的数据
        StringBuffer json = new StringBuffer();
        String line = "";
        // readLine drops line terminators and the lines are appended with nothing between them, so
        // a body of "a\nb" reaches onResponse as "ab".
        while ((line = reader.readLine()) != null) {
          json.append(line);
        }
        reader.close();
        inputStream.close();
        callback.onResponse(json.toString());
      } else {
        // The body of a non-200 response is not read; for example, a 404 gives a PipoResult with
        // detail code 404 and the fixed message.
        callback.onResult(new PipoResult()
                .setDetailCode(httpURLConnection.getResponseCode())
                .withMessage("response code error")
        );
      }
    } catch (MalformedURLException e) {
      // Only the exception paths check for a null callback before using it.
      if (callback != null) {
        callback.onResult(new PipoResult().withMessage(e.getLocalizedMessage()));
      }
    } catch (IOException e) {
      if (callback != null) {
        callback.onResult(new PipoResult().withMessage(e.getLocalizedMessage()));
      }
    } finally {
      // Runs on success and on every exception path, so the connection is released whatever the
      // outcome.
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
      MethodCollector.o(24858);
    }
  }

  /**
   * Builds the form body before any connection is opened, then sends it and handles the response
   * the same way doGet does.
   */
  private static void doPost(String url, Map<String, String> params, RequestCallback callback) {
    MethodCollector.i(24859);
    PipoLog.i("{PritaRex}", "DefaultPipoHttpClient: do post with url of " + url);
    HttpURLConnection httpURLConnection = null;
    StringBuffer stringBuffer = new StringBuffer();
    // Pairs follow the map's key order, and only values are URL-encoded; for example, {a=1, b=x y}
    // yields "a=1&b=x+y".
    for (String key : params.keySet()) {
      // The separator goes only between pairs, so the body never starts with "&".
      if (stringBuffer.length() != 0) {
        stringBuffer.append("&");
      }

      try {
        stringBuffer.append(key).append("=").
                append(URLEncoder.encode(params.get(key), "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    try {
      URL postUrl = new URL(url);
      httpURLConnection = (HttpURLConnection) postUrl.openConnection();
      httpURLConnection.setRequestProperty("accept", "*/*");
      httpURLConnection.setRequestProperty("connection", "Keep-Alive");
      httpURLConnection.setRequestProperty("Content-Length", String.valueOf(stringBuffer.length()));
      httpURLConnection.setRequestMethod("POST");//设置请求方式
      httpURLConnection.setConnectTimeout(60* 1000);//60秒
      httpURLConnection.setReadTimeout(60* 1000);//60秒
      httpURLConnection.setDoInput(true);//可以读取信息
      // Output must be enabled before getOutputStream is used to write the request body.
      httpURLConnection.setDoOutput(true);//可以写入请求体

      // The body is written and the writer closed before getResponseCode, which sends the request
      // and waits for the status line.
      PrintWriter writer = new PrintWriter(httpURLConnection.getOutputStream());
      writer.write(stringBuffer.toString());
      writer.flush();
      writer.close();

      if (httpURLConnection.getResponseCode() == 200) {
        //以字符流读取
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        //创建StringBuffer接受服务器返回的数据
        StringBuffer json = new StringBuffer();
        String line = "";
        while ((line = reader.readLine()) != null) {
          json.append(line);
        }
        reader.close();
        inputStream.close();
        callback.onResponse(json.toString());
      } else {
        callback.onResult(new PipoResult()
                .setDetailCode(httpURLConnection.getResponseCode())
                .withMessage("response code error")
        );
      }
    } catch (MalformedURLException e) {
      if (callback != null) {
        callback.onResult(new PipoResult().withMessage(e.getLocalizedMessage()));
      }
    } catch (IOException e) {
      if (callback != null) {
        callback.onResult(new PipoResult().withMessage(e.getLocalizedMessage()));
      }
    } finally {
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
      MethodCollector.o(24859);
    }
  }
}
