package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's effects; cursor and hasMore tell where the next page starts.
 */
public class CategoryPageModel {
    @SerializedName("version")
    private String version;
    @SerializedName("category_key")
    private String categoryKey;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("cursor")
    private int cursor;
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("effects")
    private List<Effect> effects = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    /** The key of the category the page belongs to. */
    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<Effect> getEffects() {
        return effects;
    }
}
