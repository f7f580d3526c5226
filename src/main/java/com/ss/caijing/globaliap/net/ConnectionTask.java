/*
 * Base for one-shot JSON requests: subclasses supply a URL and either a JSON body or form params,
 * and subscribe runs the request synchronously through HttpConnection. It reports the parsed
 * JSONObject or an error to the observer. Status 200 with parseable JSON is the only success path.
 * Everything else goes to onError, including the -1 result HttpConnection returns on I/O failure
 * and the exception it throws on the main thread.
 */
package com.ss.caijing.globaliap.net;

import android.text.TextUtils;
import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;
import com.ss.caijing.base.task.Observer2;
import com.ss.caijing.base.task.Task2;

import java.util.Map;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConnectionTask implements Task2<JSONObject> {
    protected abstract String getUrl();

    protected abstract JSONObject getJsonBody();

    protected abstract Map<String, String> getParams();

    @Override
    public void subscribe(Observer2<? super JSONObject> observer) {
        String url = getUrl();
        // An empty URL is thrown to the caller rather than reported to the observer.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException();
        }
        try {
            HttpConnection.Builder builder = new HttpConnection.Builder()
                    .setUrl(url);
            HttpConnection.Response2 response2;
            // The JSON body takes priority over params; params are used only when getJsonBody
            // returns null.
            if (getJsonBody() != null) {
                response2 = builder.setJsonBody(getJsonBody()).build().execute();
            } else if (getParams() != null) {
                response2 = builder.setParams(getParams()).build().execute();
            } else {
                response2 = builder.build().execute();
            }

            if (response2.getCode() == 200) {
                try {
                    JSONObject object = new JSONObject(response2.getBody());
                    observer.onSuccess(object);
                    logDebug("ConnectionTask","request success:" + url);
                } catch (JSONException e) {
                    logError("ConnectionTask","request json exception:" + url);
                    observer.onError(e);
                }
            } else {
                // Non-200 codes keep the raw response body as the exception message; for example,
                // code -1 carries the text "error".
                logError("ConnectionTask","result code is not 200:" + response2.getCode());
                ConnectionException exception = new ConnectionException(response2.getBody());
                exception.setCode(response2.getCode());
                observer.onError(exception);
            }
        } catch (ConnectionException e) {
            observer.onError(e);
        }
    }

    @Proxy
    @TargetClass
    public static int logDebug(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }

    @Proxy
    @TargetClass
    public static int logError(String tag, String msg) {
        return Log.e(tag, LogTextFormatter.format(msg));
    }
}
