package com.lemon.dataprovider;

/**
 * An effect listener that needs to hear only the updates; a request failure is ignored unless
 * overridden.
 */
public abstract class EffectListenerAdapter implements EffectListener {
    @Override
    public void onRequestFailure() {
    }
}
