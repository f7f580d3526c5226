/*
 * Holds one share option: the icon and label resource ids that the adapter draws, plus the type
 * and handler passed to the click listener when the option is tapped.
 */
package com.draletro.beauty.share;

import com.lm.components.share.base.ShareHandler;

public class ShareItem {
    int iconRes;
    int nameRes;
    ShareHandler shareHandler;
    ShareType shareType;

    public ShareItem(int iconRes, int nameRes, ShareHandler shareHandler, ShareType shareType) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.shareHandler = shareHandler;
        this.shareType = shareType;
    }
}
