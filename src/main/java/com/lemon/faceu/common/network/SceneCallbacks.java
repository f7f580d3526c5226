/*
 * Notified once an HttpScene has delivered, or posted, its outcome.
 */
package com.lemon.faceu.common.network;

public class SceneCallbacks {

    public interface OnSceneFinished {
        void onSceneFinished(HttpScene httpScene, SceneListener sceneListener);
    }
}
