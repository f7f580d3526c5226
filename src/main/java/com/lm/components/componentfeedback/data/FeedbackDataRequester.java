/*
 * Fetches feedback items from the server on a background thread, caches them in FeedbackStore and
 * reports back through a WeakHandler. start() hands runInternal() to the configured thread runner,
 * runInternal() obtains the store, and dispatchRequest() picks a fetch strategy from request.mType
 * before reading the cached rows into the request. Each strategy pages through fetchAllPages(),
 * which calls fetchFeedbackList() repeatedly and writes everything it gathered to the store. The
 * handler then gets message 10 with the request on success or 11 otherwise, with the result code
 * in arg1.
 */
package com.lm.components.componentfeedback.data;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.componentfeedback.FeedbackComponent;
import com.lm.components.componentfeedback.api.ThreadRunnerApi.BackgroundTask;
import com.lm.components.componentfeedback.util.FeedbackLog;
import com.ss.android.ad.util.WeakHandler;
import com.lm.components.componentfeedback.db.FeedbackStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackDataRequester {

    private final WeakHandler handler;
    private final Context mContext;
    private FeedbackRequest request;
    /**
     * Assigned only in runInternal(), so every fetch and query method below depends on that having
     * run first.
     */
    private FeedbackStore feedbackStore;

    public FeedbackDataRequester(WeakHandler handler, Context context, FeedbackRequest request) {
        MethodCollector.i(303);
        this.handler = handler;
        mContext = context.getApplicationContext();
        this.request = request;
        MethodCollector.o(303);
    }

    /**
     * Returns 0 on success, 18 when the response is empty or not successful, -1 when it cannot be parsed.
     */
    private int fetchFeedbackList(List<FeedbackItem> result, List<FeedbackItem> defaultItems, FeedbackRequest request) {
        MethodCollector.i(310);
        // LinkedHashMap keeps the insertion order of the parameters; count, min_id and max_id are
        // sent only when positive, so a value of 0 leaves that bound open.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appkey", request.mAppKey);

        if (request.mCount > 0) {
            params.put("count", String.valueOf(request.mCount));
        }
        if (request.minId > 0) {
            params.put("min_id", String.valueOf(request.minId));
        }
        if (request.maxId > 0) {
            params.put("max_id", String.valueOf(request.maxId));
        }

        try {
            String json = FeedbackComponent.INSTANCE.getConfig().createListFetcher().fetchFeedbackList(300 * 1024, params);
            if (TextUtils.isEmpty(json)) {
                MethodCollector.o(310);
                return 18;
            }

            JSONObject root = new JSONObject(json);
            String msg = root.optString("message");
            // Any message other than "success" returns 18, whether or not data.name is
            // "session_expired".
            if (!"success".equals(msg)) {
                boolean sessionExpired = false;
                JSONObject data = root.optJSONObject("data");
                String exception = data != null ? data.optString("name") : "";
                if ("session_expired".equals(exception)) {
                    sessionExpired = true;
                }
                MethodCollector.o(310);
                return sessionExpired ? 18 : 18;
            }

            // If data is missing or not an array, items is null and length() throws, which the
            // catch turns into -1.
            JSONArray items = root.optJSONArray("data");
            int length = items.length();
            // Without an explicit has_more, a full page counts as having more: 50 items for a
            // count of 50 sets hasMore true, 49 sets it false.
            if (root.isNull("has_more")) {
                request.hasMore = length >= request.mCount;
            } else {
                request.hasMore = root.optBoolean("has_more", false);
            }
            for (int i = 0; i < length; i++) {
                JSONObject item = items.optJSONObject(i);
                long id = item.optLong("id", -1);
                // Entries with no positive id, including a missing id that defaults to -1, are
                // skipped.
                if (id > 0) {
                    FeedbackItem feedbackItem = new FeedbackItem(id);
                    feedbackItem.extractFields(item);
                    result.add(feedbackItem);
                }
            }

            // The optional default_item goes to the separate defaultItems list, gets id 0 when it
            // has none, and is marked type 2.
            JSONObject defaultItem = root.optJSONObject("default_item");
            if (null != defaultItem) {
                long id = defaultItem.optLong("id", 0);
                FeedbackItem feedbackItem = new FeedbackItem(id);
                feedbackItem.extractFields(defaultItem);
                feedbackItem.type = 2;
                defaultItems.add(feedbackItem);
            }
        } catch (Throwable e) {
            FeedbackLog.e("FeedbackDataRequester", "get feedback list error:" + e);
            MethodCollector.o(310);
            return -1;
        }
        MethodCollector.o(310);
        return 0;
    }

    /**
     * Requests pages of 50 into one growing list. After each page the sortId of the last item
     * gathered so far becomes the new minIdUrl, and paging continues only while that value changed
     * since the previous page, still exceeds maxIdUrl and the server reported more. For example,
     * with maxIdUrl 0 and a first page ending at sortId 900 with hasMore true, the next request is
     * built with 900; if it again ends at 900, the loop stops.
     */
    private int fetchAllPages(long minIdUrl, long maxIdUrl, boolean isFill) {
        MethodCollector.i(309);
        long lastMaxId = -1;
        List<FeedbackItem> resultList = new ArrayList<>();
        List<FeedbackItem> defaultItemList = new ArrayList<>();
        int result;
        // keep paging while the server has more items and the cursor still moves
        result:
        while (true) {
            FeedbackRequest r = new FeedbackRequest(this.request.mAppKey, minIdUrl, maxIdUrl, 50);
            // Each call builds a fresh FeedbackRequest, so hasMore reflects only the latest page,
            // while resultList keeps every page.
            result = fetchFeedbackList(resultList, defaultItemList, r);
            if (0 != result) {
                break result;
            }
            if (resultList.size() > 0) {
                minIdUrl = resultList.get(resultList.size() - 1).sortId;
                boolean loop = lastMaxId != minIdUrl && maxIdUrl < minIdUrl && r.hasMore;
                lastMaxId = minIdUrl;
                if (!loop) {
                    break result;
                }
            } else {
                break result;
            }
        }
        if (resultList.size() > 0 && resultList.get(0).type == 1) {
            // Message 20 is sent when the first gathered item has type 1.
            handler.sendEmptyMessage(20);
        }
        // Only a fill that succeeded on every page clears the store; items gathered before a
        // failing page are still saved on top of the existing rows.
        if (isFill && 0 == result) {
            feedbackStore.clearItems();
        }
        feedbackStore.saveItems(resultList);
        feedbackStore.saveItems(defaultItemList);
        MethodCollector.o(309);
        return result;
    }

    /**
     * Both bounds are open and isFill is true, so a successful run replaces the whole cache.
     */
    private int fetchLatest() {
        MethodCollector.i(306);
        int result = fetchAllPages(0, 0, true);
        MethodCollector.o(306);
        return result;
    }

    private int fetchNewer() {
        MethodCollector.i(307);
        // The store's getBoundaryId(true) value becomes maxIdUrl, so paging stops once the cursor
        // no longer exceeds it; existing rows are kept.
        long maxIdUrl = feedbackStore.getBoundaryId(true);
        int result = fetchAllPages(0, maxIdUrl, false);
        MethodCollector.o(307);
        return result;
    }

    private int fetchOlder() {
        MethodCollector.i(308);
        // The store's getBoundaryId(false) value is the starting minIdUrl with no upper bound;
        // existing rows are kept.
        long minIdUrl = feedbackStore.getBoundaryId(false);
        int result = fetchAllPages(minIdUrl, 0, false);
        MethodCollector.o(308);
        return result;
    }

    private void dispatchRequest() {
        MethodCollector.i(311);
        // A type that matches none of the cases below keeps 18 and leaves data untouched.
        int result = 18;
        // Types 2 and 3 both fetch newer items, but 2 reads at most mCount rows from
        // request.minId, while 3 reads all of them and also loads the tip items.
        if (request.mType == 2) {
            result = fetchNewer();
            request.data = feedbackStore.queryItems(0, request.minId, request.mCount, " DESC");
        } else if (request.mType == 3) {
            result = fetchNewer();
            request.data = feedbackStore.queryItems(0, request.minId, -1, " DESC");
            request.defaultItems = feedbackStore.getTipItems();
        } else if (request.mType == 5) {
            result = 0;
            request.data = feedbackStore.queryItems(0, 0, -1, null);
            request.defaultItems = feedbackStore.getTipItems();
        } else if (request.mType == 4) {
            result = fetchNewer();
            // For type 4, a failed fetchNewer skips both fetchOlder and the cache read, so data
            // and defaultItems stay unset.
            if (0 == result) {
                result = fetchOlder();
                request.data = feedbackStore.queryItems(0, 0, -1, null);
                request.defaultItems = feedbackStore.getTipItems();
            }
        } else if (request.mType == 1) {
            result = fetchLatest();
            request.data = feedbackStore.queryItems(0, 0, -1, null);
            request.defaultItems = feedbackStore.getTipItems();
        }

        // Result 0 is reported as message 10; every other code, such as 18 or -1, is reported as
        // message 11.
        int what = 0 == result ? 10 : 11;
        Message message = handler.obtainMessage(what);
        message.obj = request;
        message.arg1 = result;
        handler.sendMessage(message);
        MethodCollector.o(311);
    }

    /**
     * Runs on the calling thread; start() is the asynchronous entry point.
     */
    public void runInternal() {
        MethodCollector.i(304);
        feedbackStore = FeedbackStore.getInstance(mContext);
        dispatchRequest();
        MethodCollector.o(304);
    }

    public void start() {
        MethodCollector.i(305);
        FeedbackComponent.INSTANCE.getConfig().createThreadRunner().execute(new BackgroundTask() {
            @Override
            public void run() {
                MethodCollector.i(302);
                runInternal();
                MethodCollector.o(302);
            }
        });
        MethodCollector.o(305);
    }
}
