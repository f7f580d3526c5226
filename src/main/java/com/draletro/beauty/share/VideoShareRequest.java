/*
 * Posts the share parameters to the share URL through HttpSceneManager and turns the reply into
 * one ShareUploadCallback call. A reply with the required data fields yields the filename, token
 * and share URL prefix. A parse error or a failed request is reported as a call with all four
 * arguments null, which callers treat as failure.
 */
package com.draletro.beauty.share;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import com.lm.components.log.Logger;
import com.lemon.faceu.common.network.HttpScene;
import com.lemon.faceu.common.network.HttpSceneManager;
import com.lemon.faceu.common.network.SceneListener;

import org.json.JSONException;
import org.json.JSONObject;

//向服务器请求文件名和上传token
public class VideoShareRequest implements SceneListener {
    JSONObject params;
    ShareUploadCallback callback;

    public VideoShareRequest(JSONObject params, ShareUploadCallback callback) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSceneSuccess(HttpScene httpScene, JSONObject response) {
        MethodCollector.i(75222);
        try {
            // filename, the token and url are read with getString, so a reply missing any of them
            // throws and goes to the failure path; url is read only as that presence check.
            // shareurlpre is optional and becomes an empty string when absent.
            JSONObject contentField = response.getJSONObject("data");
            String filename = contentField.getString("filename");
            String qiniutoken = contentField.getString("qiniutoken");
            contentField.getString("url");
            String shareUrlPrefix = contentField.optString("shareurlpre");
            if (null != callback) {
                // filename fills both the id and the filename argument.
                callback.onUploaded(filename, qiniutoken, filename, shareUrlPrefix);
            }
        }
        catch (JSONException exception) {
            onSceneFailure(httpScene, null);
        }
        MethodCollector.o(75222);
    }

    @Override
    public void onSceneFailure(HttpScene httpScene, JSONObject response) {
        MethodCollector.i(75223);
        Logger.e("HttpSceneVideoShare", "onSceneFailed");
        if (null != callback) {
            callback.onUploaded(null, null, null, null);
        }
        MethodCollector.o(75223);
    }

    public void start() {
        MethodCollector.i(75221);
        // The request is built fresh on each call, from the URL held by UrlManagerHolder and the
        // params given at construction.
        HttpScene shareScene = new HttpScene(UrlManagerHolder.INSTANCE.getUrl(), params, null);
        HttpSceneManager.getInstance().send(shareScene, this);
        MethodCollector.o(75221);
    }

    public interface ShareUploadCallback {
        void onUploaded(String itemId, String uploadToken, String filename, String shareUrlPre);
    }
}
