/*
 * Holds the settings entry bound to the key in its SettingsEntity annotation. It carries two
 * strings, an image URL and a link URL for a new-user survey, each null until set, with getters,
 * setters and a toString that prints both in quotes.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

@SettingsEntity(key = "new_user")
@Keep
public class NewUserEntity {
    private String new_user_survey_image_url;
    private String new_user_survey_link_url;

    public String getNew_user_survey_image_url() {
        return new_user_survey_image_url;
    }

    public void setNew_user_survey_image_url(String new_user_survey_image_url) {
        this.new_user_survey_image_url = new_user_survey_image_url;
    }

    public String getNew_user_survey_link_url() {
        return new_user_survey_link_url;
    }

    public void setNew_user_survey_link_url(String new_user_survey_link_url) {
        this.new_user_survey_link_url = new_user_survey_link_url;
    }

    @Override
    public String toString() {
        return "NewUserEntity{" +
                "new_user_survey_image_url='" + new_user_survey_image_url + '\'' +
                ", new_user_survey_link_url='" + new_user_survey_link_url + '\'' +
                '}';
    }
}
