/*
 * Sends an upload request through HttpSceneManager to the URL from UrlManagerHolder and reports
 * the outcome to an UploadCallback. On success, it reads filename, qiniutoken and url from the
 * response's "data" object. On failure or a malformed body, it reports three nulls. The handler
 * registers itself as the scene listener, so each instance serves a single callback.
 */
package com.draletro.beauty.share;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.network.HttpScene;
import com.lemon.faceu.common.network.HttpSceneManager;
import com.lemon.faceu.common.network.SceneListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResponseHandler implements SceneListener {
    /**
     * May be null; both result paths check it before calling.
     */
    UploadCallback listener;

    public UploadResponseHandler(UploadCallback callback) {
        listener = callback;
    }

    @Override
    public void onSceneSuccess(HttpScene scene, JSONObject body) {
        MethodCollector.i(75219);
        try {
            // A missing "data" object or any missing key throws JSONException, which reroutes to
            // the failure path, so the callback gets all nulls rather than partial values.
            JSONObject data = body.getJSONObject("data");
            String filename = data.getString("filename");
            String qiniutoken = data.getString("qiniutoken");
            String url = data.getString("url");
            if (listener != null) {
                listener.onResult(filename, qiniutoken, url);
            }
        } catch (JSONException ex) {
            onSceneFailure(scene, null);
        }
        MethodCollector.o(75219);
    }

    public void requestUpload(JSONObject jsonObject) {
        MethodCollector.i(75218);
        // Each call builds a new scene around the given JSON and registers this handler as its
        // listener.
        HttpScene uploadScene = new HttpScene(UrlManagerHolder.INSTANCE.getUrl(), jsonObject, null);
        HttpSceneManager.getInstance().send(uploadScene, this);
        MethodCollector.o(75218);
    }

    @Override
    public void onSceneFailure(HttpScene scene, JSONObject errBody) {
        MethodCollector.i(75220);
        if (listener != null) {
            // Three nulls signal failure; the error body is not passed on.
            listener.onResult(null, null, null);
        }
        MethodCollector.o(75220);
    }

    public interface UploadCallback {
        void onResult(String filename, String qiniutoken, String url);
    }

}
