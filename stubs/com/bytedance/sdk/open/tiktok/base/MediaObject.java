/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): the media a share carries.
 */
package com.bytedance.sdk.open.tiktok.base;

public abstract class MediaObject {
}
