package com.bytedance.sdk.account.response;

import com.bytedance.sdk.account.mobile.query.MobileQueryObj;

/**
 * The data of a mobile-number account API answer, taken from the query it answered.
 */
public class MobileResponseData {
    public final MobileQueryObj queryObj;

    public MobileResponseData(MobileQueryObj queryObj) {
        this.queryObj = queryObj;
    }
}
