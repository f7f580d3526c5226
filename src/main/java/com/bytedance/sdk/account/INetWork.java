package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.g;
import com.ss.android.h;

import java.util.List;
import java.util.Map;

/**
 * The transport the account SDK sends its requests through (obfuscated names): get, form request,
 * post, and the error code of a failure.
 */
public interface INetWork {
    h a(int serviceType, String path, List<g> headers) throws Exception;

    h a(int serviceType, String path, Map<String, String> params, List<g> headers) throws Exception;

    h a(int serviceType, String path, Map<String, String> params, String type, String body, List<g> headers)
            throws Exception;

    int a(Context context, Throwable throwable);
}
