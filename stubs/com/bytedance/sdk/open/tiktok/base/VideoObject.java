/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): videos to share (their paths).
 */
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class VideoObject extends MediaObject {
    public ArrayList<String> cgx = new ArrayList<>();
}
