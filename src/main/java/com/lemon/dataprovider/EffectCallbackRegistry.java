/*
 * Registers and removes EffectListener callbacks one listener at a time.
 */
package com.lemon.dataprovider;

interface EffectCallbackRegistry {
    void addListener(EffectListener listener);
    void removeListener(EffectListener listener);
}
