package com.draletro.beauty.webjs.data;

/**
 * Same fields as ShareData without encoded, with shareType kept as the text the page sends.
 */
public class ShareDataLite {
    public String fileName;
    public String pageUrl;
    public String topic;
    public String title;
    public String desc;
    public String imagePreview;
    public String filePath;
    public String shareType;
}
