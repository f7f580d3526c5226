package com.bytedance.sdk.account.information.method.check_default_info;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * Whether the user's default name, avatar and description are valid, and the prompt to show
 * (title, tips, save button text) when they are not; set only when the response succeeded.
 */
public class CheckDefaultInfoResponse extends BaseApiResponse {
    public boolean isNameValid;
    public boolean isAvatarValid;
    public boolean isDescriptionValid;
    public boolean show;
    public String mName;
    public String avatarUrl;
    public String title;
    public String tips;
    public String save;

    public CheckDefaultInfoResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
