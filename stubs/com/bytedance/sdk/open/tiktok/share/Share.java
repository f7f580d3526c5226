/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): a share request: content, state tag, hashtags and extras; a share's result (type 4).
 */
package com.bytedance.sdk.open.tiktok.share;

import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

import java.util.ArrayList;

public class Share {
    public static class Request {
        public MediaContent cgG;
        public String cgK;
        public ArrayList<String> cgF;
        public Bundle extras;
    }

    /** The result of a share. */
    public static class Response extends BaseResp {
        public static final int TYPE = 4;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
