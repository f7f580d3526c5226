/*
 * Carries one request's bounds and page size into FeedbackDataRequester and carries its results
 * back; data, defaultItems and hasMore are filled in by the requester.
 */
package com.lm.components.componentfeedback.data;

import java.util.List;

public class FeedbackRequest {

    public long cursor;
    public final int mCount;
    public final String mAppKey;
    public final long maxId;
    public final long minId;
    public List<FeedbackItem> data;
    public List<FeedbackItem> defaultItems;
    public int mType;
    public boolean hasMore;


    public FeedbackRequest(String appkey, long maxId, long minId, int count) {
        // Leaves cursor and type at -1, which dispatchRequest matches no case for.
        this(appkey, maxId, minId, count, -1, -1);
    }

    public FeedbackRequest(String appkey, long maxId, long minId, int count, long cursor, int type) {
        mAppKey = appkey;
        this.maxId = maxId;
        this.minId = minId;
        mCount = count;
        this.cursor = cursor;
        mType = type;
        hasMore = true;
    }


}
