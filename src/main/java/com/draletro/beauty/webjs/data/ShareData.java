/*
 * Holds one web share request's fields, filled from page JSON, with filePath added once the image
 * is cached locally.
 */
package com.draletro.beauty.webjs.data;

public class ShareData {

    // true: 加密
    public boolean encoded;
    // 0：分享图片，2：分享url
    public int shareType;
    public String fileName;
    public String pageUrl;
    public String topic;
    public String title;
    public String desc;
    public String imagePreview;
    public String filePath;
}
