package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One effect as the effect server lists it, with where its package lies once fetched
 * (zipPath, unzipPath). Two effects are equal when their ids are.
 */
public class Effect {
    @SerializedName("id")
    private String id;
    @SerializedName("effect_id")
    private String effectId;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("name")
    private String name;
    @SerializedName("hint")
    private String hint;
    @SerializedName("file_url")
    private UrlModel fileUrl;
    @SerializedName("icon_url")
    private UrlModel iconUrl;
    @SerializedName("type")
    private int effectType;
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();
    @SerializedName("types")
    private List<String> types = new ArrayList<>();
    @SerializedName("requirements")
    private List<String> requirements = new ArrayList<>();
    @SerializedName("children")
    private List<String> children = new ArrayList<>();
    @SerializedName("parent")
    private String parentId;
    @SerializedName("extra")
    private String extra;
    @SerializedName("sdk_extra")
    private String sdkExtra;
    @SerializedName("publish_time")
    private long publishTime;
    @SerializedName("model_names")
    private String modelNames;
    private String zipPath;
    private String unzipPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public UrlModel getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(UrlModel fileUrl) {
        this.fileUrl = fileUrl;
    }

    public UrlModel getIconUrl() {
        return iconUrl;
    }

    public int getEffectType() {
        return effectType;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<String> getRequirements() {
        return requirements;
    }

    public void setRequirements(List<String> requirements) {
        this.requirements = requirements;
    }

    public List<String> getChildren() {
        return children;
    }

    public String getParentId() {
        return parentId;
    }

    public String getExtra() {
        return extra;
    }

    public String getSdkExtra() {
        return sdkExtra;
    }

    /** When the effect was published (server time, seconds). */
    public long getPublishTime() {
        return publishTime;
    }

    public String getModelNames() {
        return modelNames;
    }

    public void setModelNames(String modelNames) {
        this.modelNames = modelNames;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Effect)) {
            return false;
        }
        Effect other = (Effect) o;
        return id != null ? id.equals(other.id) : other.id == null && effectId != null && effectId.equals(other.effectId);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : (effectId != null ? effectId.hashCode() : 0);
    }
}
