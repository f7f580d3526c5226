package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a panel as the effect server lists it, with its effects.
 */
public class EffectCategoryResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("key")
    private String key;
    @SerializedName("icon_normal_url")
    private UrlModel iconNormalUrl;
    @SerializedName("icon_selected_url")
    private UrlModel iconSelectedUrl;
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();
    @SerializedName("extra")
    private String extra;
    @SerializedName("total_effects")
    private List<Effect> totalEffects = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public UrlModel getIconNormalUrl() {
        return iconNormalUrl;
    }

    public UrlModel getIconSelectedUrl() {
        return iconSelectedUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getExtra() {
        return extra;
    }

    public List<Effect> getTotalEffects() {
        return totalEffects;
    }

    public void setTotalEffects(List<Effect> totalEffects) {
        this.totalEffects = totalEffects;
    }
}
