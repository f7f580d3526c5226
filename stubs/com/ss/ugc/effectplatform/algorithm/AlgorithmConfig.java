/*
 * Stand-in for the effect SDK's algorithm-model settings (the renderer's model manager, served by
 * no registry): the folder models are kept in, the assets that may hold built-in models, and the
 * listener told about models.
 */
package com.ss.ugc.effectplatform.algorithm;

import android.content.res.AssetManager;

public class AlgorithmConfig {
    private final String modelDir;
    private final AssetManager assetManager;
    private final Object listener;

    public AlgorithmConfig(String modelDir, AssetManager assetManager, Object listener) {
        this.modelDir = modelDir;
        this.assetManager = assetManager;
        this.listener = listener;
    }

    public String getModelDir() {
        return modelDir;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public Object getListener() {
        return listener;
    }
}
