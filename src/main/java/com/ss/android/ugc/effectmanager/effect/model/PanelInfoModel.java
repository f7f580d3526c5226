package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel's description: its version and categories, with the first page of effects of the
 * category asked for.
 */
public class PanelInfoModel {
    @SerializedName("version")
    private String version;
    @SerializedName("panel")
    private String panel;
    @SerializedName("category_list")
    private List<EffectCategoryResponse> categoryList = new ArrayList<>();
    @SerializedName("category_effects")
    private CategoryPageModel categoryEffects;

    public String getVersion() {
        return version;
    }

    public String getPanel() {
        return panel;
    }

    public List<EffectCategoryResponse> getCategoryList() {
        return categoryList;
    }

    public CategoryPageModel getCategoryEffects() {
        return categoryEffects;
    }
}
