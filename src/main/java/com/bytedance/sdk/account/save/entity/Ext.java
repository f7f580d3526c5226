package com.bytedance.sdk.account.save.entity;

/**
 * Extra facts kept with a saved login: the phone number's country code (null when unknown).
 */
public class Ext {
    private Integer countryCode;

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }
}
