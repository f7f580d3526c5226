/*
 * Base for managers linked in a parent–child chain, where each one is both a loader
 * (PostureManager) and a receiver (PostureCallback) of its parent's result. load only remembers
 * the caller's callback, and both result methods do nothing.
 */
package com.draletro.beauty.posture.transfer;

import com.draletro.beauty.posture.PostureCallback;
import com.draletro.beauty.posture.PostureRepository;

/**
 * 可配置的（上下游关联）的Manager
 */
public abstract class ConfigurablePostureManager implements PostureManager, PostureCallback  {

    protected PostureManager parent;
    protected PostureCallback callback;

    public void setParent(ConfigurablePostureManager parent) {
        this.parent = parent;
    }

    @Override
    public void load(PostureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(PostureRepository repository, boolean useCache) {
        //do nothing
    }

    @Override
    public void onError(int code, String msg) {
        // do nothing
    }

}
