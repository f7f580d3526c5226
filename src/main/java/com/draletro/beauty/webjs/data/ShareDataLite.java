package com.draletro.beauty.webjs.data;

/**
 * Same fields as ShareData plus cover, without encoded or shareType.
 */
public class ShareDataLite {
    public String fileName;
    public String pageUrl;
    public String topic;
    public String title;
    public String desc;
    public String imagePreview;
    public String filePath;
    public String cover;
}
