/*
 * Holds the package-private configuration values that ShareSettings reads and its Builder fills;
 * each string defaults to empty rather than null.
 */
package com.lm.components.share.model;

import com.lm.components.share.config.ShareConfig;

/**
 * 数据信息
 */
final class ShareData {

    String fileProviderAuthority = "";

    String shareTitle = "";
    String mimeType = "";

    String text = "";
    String hashtag = "";
    String description = "";
    String link = "";
    String targetPackage = "";
    // The share platforms' app keys.
    String douyinClientKey = "";
    String qqAppId = "";
    String wechatAppId = "";
    String weiboAppKey = "";

    ShareConfig callback;

}
