package com.lemon.dataprovider;

/**
 * Adds and removes the listeners a data manager dispatches its updates to.
 */
interface EffectListenerRegistry {
    void addListener(TriggerValue listener);

    void removeListener(TriggerValue listener);
}
