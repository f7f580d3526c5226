/*
 * Plain holder for one third-party account binding: platform name, platform uid, screen name,
 * profile image URL, two expiry strings and the local user id. The camelCase accessors read and
 * write snake_case fields, and Keep stops shrinking from renaming them.
 */
package com.lemon.faceu.sdk.login;

import androidx.annotation.Keep;

/**
 * 第三方登录，绑定数据
 */
@Keep
public class LoginConnects {
    private String platform;
    private String profile_image_url;
    /**
     * Both expiry values are kept as strings, so no parsing or unit conversion happens here. Each
     * is null until set.
     */
    private String expired_time;
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profile_image_url = profileImageUrl;
    }

    public String getExpiredTime() {
        return expired_time;
    }

    public void setExpiredTime(String expiredTime) {
        this.expired_time = expiredTime;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public void setExpiresIn(String expiresIn) {
        this.expires_in = expiresIn;
    }

    public String getPlatformScreenName() {
        return platform_screen_name;
    }

    public void setPlatformScreenName(String platformScreenName) {
        this.platform_screen_name = platformScreenName;
    }

    /**
     * user_id is a primitive long, so it reads 0 rather than null when never set.
     */
    public long getUserId() {
        return user_id;
    }

    public void setUserId(long userId) {
        this.user_id = userId;
    }

    public String getPlatformUid() {
        return platform_uid;
    }

    public void setPlatformUid(String platformUid) {
        this.platform_uid = platformUid;
    }

    /**
     * These fields sit after the accessors, but declaration order does not change behaviour.
     */
    private String expires_in;
    private String platform_screen_name;
    private long user_id;
    private String platform_uid;
}
