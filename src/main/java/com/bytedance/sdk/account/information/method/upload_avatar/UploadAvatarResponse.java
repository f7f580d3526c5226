/*
 * Adds no fields or logic; it only gives UploadPicResponse a separate type for the avatar upload.
 */
package com.bytedance.sdk.account.information.method.upload_avatar;

import com.bytedance.sdk.account.information.method.UploadPicResponse;

public class UploadAvatarResponse extends UploadPicResponse{

    public UploadAvatarResponse(boolean success, int type) {
        super(success, type);
    }
}
