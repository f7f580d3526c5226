/*
 * Stand-in for the TikTok open SDK (the maker's SDK, served by no registry): a request to or from
 * the TikTok app; its type tells what it asks.
 */
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
    public abstract int getType();
}
