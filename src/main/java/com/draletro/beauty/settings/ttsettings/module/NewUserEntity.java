/*
 * Carries the two new-user survey URLs stored under the "new_user" settings key, with plain
 * accessors and a toString for logging.
 */
package com.draletro.beauty.settings.ttsettings.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * @Description 新用户问卷
 */
@SettingsEntity(key = "new_user")
public class NewUserEntity {
    private String new_user_survey_image_url;
    private String new_user_survey_link_url;


    public String getNew_user_survey_image_url() {
        return new_user_survey_image_url;
    }

    public String getNew_user_survey_link_url() {
        return new_user_survey_link_url;
    }

    public void setNew_user_survey_image_url(String new_user_survey_image_url) {
        this.new_user_survey_image_url = new_user_survey_image_url;
    }

    public void setNew_user_survey_link_url(String new_user_survey_link_url) {
        this.new_user_survey_link_url = new_user_survey_link_url;
    }

    @Override
    public String toString() {
        MethodCollector.i(76714);
        // A field that was never set prints as the text null inside the quotes, for example
        // new_user_survey_image_url='null'.
        String res = "NewUserEntity{" +
                "new_user_survey_image_url='" + new_user_survey_image_url + '\'' +
                ", new_user_survey_link_url='" + new_user_survey_link_url + '\'' +
                '}';
        MethodCollector.o(76714);
        return res;
    }
}
