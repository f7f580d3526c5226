/*
 * Receives the outcome of a NetClient call, as a raw string or a PipoResult.
 */
package com.bytedance.android.pipopay.api;

public interface RequestCallback {

    void onResponse(String s);

    void onResult(PipoResult pipoResult);
}
