/*
 * Holds one saved login record: when and how it happened, the user's profile and token, and an
 * optional Ext with a country code. Its fields are set only through the constructor and read
 * through getters. The nested Builder collects values with chainable setters and passes them all
 * to the constructor in build(). Any long or int left unset is 0, and any object left unset is
 * null.
 */
package com.bytedance.sdk.account.save.entity;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LoginInfo {

    private long time;
    private int type;
    private String info;

    private long userId;
    private String nickname;
    private String avatarUrl;
    private String email;
    private String mobile;
    private String accessToken;

    /**
     * Arguments are positional, and several Strings sit next to each other. Swapping info,
     * nickname or the contact fields still compiles but stores values under the wrong getter.
     */
    public LoginInfo(long time, int type, String info, long userId, String nickName, String avatarUrl, String email, String mobile, String accessToken, Ext extra) {
        this.time = time;
        this.type = type;
        this.info = info;
        this.userId = userId;
        this.nickname = nickName;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.mobile = mobile;
        this.accessToken = accessToken;
        this.extra = extra;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Ext getExtra() {
        return extra;
    }

    /**
     * It is declared after the getters but still set in the constructor, and it is null unless the
     * caller passed an Ext.
     */
    private Ext extra;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public static class Builder {
        private long time;
        private int type;
        private String info;

        private long userId;
        private String nickname;
        private String avatarUrl;
        private String email;
        private String mobile;
        private String accessToken;
        private Ext extra;


        public Builder() {
        }

        /**
         * Each call makes a new LoginInfo from the builder's current values, so one builder can be
         * reused. Every result built after setCountryCode shares the same Ext object.
         */
        public LoginInfo build() {
            MethodCollector.i(31145);
            LoginInfo loginInfo = new LoginInfo(time, type, info, userId, nickname, avatarUrl, email, mobile, accessToken, extra);
            MethodCollector.o(31145);
            return loginInfo;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCountryCode(Integer countrCode) {
            MethodCollector.i(31144);
            // The Ext is created on first use and then kept, so a later call changes the Ext
            // already held by any LoginInfo built earlier. Passing null still creates an Ext whose
            // country code is null.
            if (extra == null) {
                extra = new Ext();
            }
            extra.setCountryCode(countrCode);
            MethodCollector.o(31144);
            return this;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setAvatarUrl(String avatar) {
            this.avatarUrl = avatar;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }
    }
}
