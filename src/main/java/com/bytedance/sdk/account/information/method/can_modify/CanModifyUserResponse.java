/*
 * Result of the modify check; canSet is meaningful only when the call succeeded.
 */
package com.bytedance.sdk.account.information.method.can_modify;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class CanModifyUserResponse extends BaseApiResponse {
    public boolean canSet;

    public CanModifyUserResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
