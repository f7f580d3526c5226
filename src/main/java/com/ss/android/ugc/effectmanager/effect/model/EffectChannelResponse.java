package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel as the effect server lists it: every effect of the panel and its categories.
 */
public class EffectChannelResponse {
    @SerializedName("panel")
    private String panel;
    @SerializedName("version")
    private String version;
    @SerializedName("effects")
    private List<Effect> allCategoryEffects = new ArrayList<>();
    @SerializedName("category")
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();
    @SerializedName("url_prefix")
    private List<String> urlPrefix = new ArrayList<>();

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getVersion() {
        return version;
    }

    public List<Effect> getAllCategoryEffects() {
        return allCategoryEffects;
    }

    public void setAllCategoryEffects(List<Effect> allCategoryEffects) {
        this.allCategoryEffects = allCategoryEffects;
    }

    public List<EffectCategoryResponse> getCategoryResponseList() {
        return categoryResponseList;
    }

    public List<String> getUrlPrefix() {
        return urlPrefix;
    }
}
