/*
 * Entry point that reports whether the target app is supported, submits a share request, and
 * passes a returned intent to an event handler.
 */
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

public interface TiktokOpenApi {

    boolean isAppSupported();

    boolean share(Share.Request request);

    boolean handleIntent(Intent data, IApiEventHandler eventHandler);
}
