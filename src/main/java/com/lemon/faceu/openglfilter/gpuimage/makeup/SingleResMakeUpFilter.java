/*
 * A makeup filter whose mesh config must be the single-resource kind; it registers that one
 * resource path once per allowed face.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

public class SingleResMakeUpFilter extends MakeUpFilter {
    MakeUpConfig.SingleResConfig singleRes;

    public SingleResMakeUpFilter(String resourceDir, MakeUpConfig config) {
        super(resourceDir, config);
        this.singleRes = (MakeUpConfig.SingleResConfig) config.meshConfig;

        for (int i = 0; i < config.maxFaceCount; ++i) {
            this.addTexturePath(this.resourceDir + "/" + this.singleRes.resourceName);
        }

    }
}
