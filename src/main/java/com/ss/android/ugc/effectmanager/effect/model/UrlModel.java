package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A file the effect server offers: its uri (the file's md5) and the urls it can be fetched from.
 */
public class UrlModel {
    @SerializedName("uri")
    private String uri;
    @SerializedName("url_list")
    private List<String> urlList = new ArrayList<>();

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
