/*
 * Callback that receives either a typed success result or a PipoResult failure.
 */
package com.bytedance.android.pipopay.impl.net;

import com.bytedance.android.pipopay.api.PipoResult;

public interface PipoCallback<T> {

  void onSuccess(T result);

  void onFailure(PipoResult error);

}
