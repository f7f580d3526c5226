/*
 * Reads an ad label's background color string, text color string, position index and text from
 * JSON into an object whose getters expose them read-only; the static factory is the only place
 * that assigns the fields.
 */
package com.ss.android.ad.splash.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SplashAdLabelInfo {

    private String mBgColorHexStr;
    private int mPositionIndex;
    private String mTextColorHexStr;
    private String mLabelText;

    public String getBgColorHexStr() {
        return mBgColorHexStr;
    }

    public int getPositionIndex() {
        return mPositionIndex;
    }

    public String getTextColorHexStr() {
        return mTextColorHexStr;
    }

    public String getLabelText() {
        return mLabelText;
    }

    @NonNull
    public static SplashAdLabelInfo createAdLabelInfo(@Nullable JSONObject adLabelJson) {
        SplashAdLabelInfo labelInfo = new SplashAdLabelInfo();
        // A null object yields a label whose strings stay null and position stays 0.
        if (adLabelJson == null) {
            return labelInfo;
        }
        // Missing keys give empty strings here and 0 for the position, not null.
        labelInfo.mBgColorHexStr = adLabelJson.optString("background_color");
        labelInfo.mPositionIndex = adLabelJson.optInt("position");
        labelInfo.mTextColorHexStr = adLabelJson.optString("text_color");
        labelInfo.mLabelText = adLabelJson.optString("text");
        return labelInfo;
    }
}
