/*
 * Sends a scene's URL and params through HttpClient.postAsyncJson and reports the JSON result to a
 * listener passed in separately. Instances come from a lazily created singleton.
 */
package com.lemon.faceu.common.network;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONObject;

public class HttpSceneManager {

    private static class SingletonHolder {
        public static final HttpSceneManager INSTANCE;

        static {
            MethodCollector.i(77702);
            INSTANCE = new HttpSceneManager();
            MethodCollector.o(77702);
        }
    }

    public static HttpSceneManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void send(final HttpScene httpScene, final SceneListener sceneListener) {
        MethodCollector.i(77703);
        // The scene's own listener, looper, sceneCallback and onResponse logic are bypassed.
        // sceneListener runs on the thread HttpClient delivers on, and any successful response
        // counts as success without a "ret" check.
        HttpClient.getInstance().postAsyncJson(httpScene.getReqUrl(), httpScene.getParams(), new HttpClient.JsonCallback() {
            @Override // com.lemon.faceu.common.network.HttpClient.JsonCallback
            public void onSuccessJson(JSONObject json) {
                MethodCollector.i(77700);
                sceneListener.onSceneSuccess(httpScene, json);
                MethodCollector.o(77700);
            }

            @Override // com.lemon.faceu.common.network.HttpClient.JsonCallback
            public void onErrorJson(JSONObject json) {
                MethodCollector.i(77701);
                sceneListener.onSceneFailure(httpScene, json);
                MethodCollector.o(77701);
            }
        });
        MethodCollector.o(77703);
    }
}
