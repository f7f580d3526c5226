/*
 * Completion hook with a single onFinish method, for a provider to signal it is done.
 */
package com.draletro.beauty.albumimport;

public interface ProviderCallback {

    void onFinish();

}
