/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): a share's content: its media.
 */
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {
    public MediaObject cgw;
}
