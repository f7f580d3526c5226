/*
 * Receives an HttpScene's outcome together with the parsed JSON, which may be empty.
 */
package com.lemon.faceu.common.network;

import org.json.JSONObject;

public interface SceneListener {
    void onSceneFailure(HttpScene httpScene, JSONObject response);

    void onSceneSuccess(HttpScene httpScene, JSONObject response);
}
