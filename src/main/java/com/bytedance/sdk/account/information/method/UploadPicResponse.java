/*
 * Result of a picture upload; webUri is filled only on success, from web_uri.
 */
package com.bytedance.sdk.account.information.method;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class UploadPicResponse extends BaseApiResponse {
    public String webUri;

    public UploadPicResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
