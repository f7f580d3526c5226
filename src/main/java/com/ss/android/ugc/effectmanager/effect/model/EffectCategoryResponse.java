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
    @SerializedName("is_default")
    private boolean isDefault;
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

    /** The first url of the unselected icon, or null. */
    public String getIcon_normal_url() {
        return iconNormalUrl == null || iconNormalUrl.getUrlList().isEmpty() ? null : iconNormalUrl.getUrlList().get(0);
    }

    /** The first url of the selected icon, or null. */
    public String getIcon_selected_url() {
        return iconSelectedUrl == null || iconSelectedUrl.getUrlList().isEmpty() ? null : iconSelectedUrl.getUrlList().get(0);
    }

    /** Whether the panel opens on this category. */
    public boolean isDefault() {
        return isDefault;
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
