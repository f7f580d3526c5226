package com.draletro.beauty.decorate;

import com.draletro.beauty.share.ShareType;

/**
 * 点击分享事件及分享结果回调
 */
public interface ShareListener {
    void onShareCancel(ShareType shareType);
    void onShareFail(ShareType shareType);
    void onShareSuccess(ShareType shareType);
    /**
     * fragment may be null; ShareReporter adds it as from_page_type only when present.
     */
    void onShare(ShareType shareType, String fragment);
    void onSharePageEnter(int shareKind);
    String getShareJson();
}
