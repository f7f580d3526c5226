/*
 * Keeps pushes in memory, keyed by push id, pairing each body with the badge count it arrived
 * with; a concurrent map lets callers on different threads use it without extra locking.
 */
package com.bytedance.push.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.push.PushBody;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushBodyStoreImpl implements PushBodyStore {
    /**
     * <push id, Pair<push body, push badge count>>
     */
    private final Map<Long, Pair<PushBody, Integer>> pushBodyMap;

    public PushBodyStoreImpl() {
        this.pushBodyMap = new ConcurrentHashMap<>();
    }

    @Override
    public void put(PushBody pushBody, int badgeCount) {
        // A later put with the same id replaces the earlier body and count; pushBody must be
        // non-null since its id is read.
        pushBodyMap.put(pushBody.id, new Pair<>(pushBody, badgeCount));
    }

    @Override
    public int getBadgeCount(PushBody pushBody) {
        if (pushBody == null) {
            return 0;
        }
        Pair<PushBody, Integer> pair = pushBodyMap.get(pushBody.id);
        return pair == null ? 0 : pair.second;
    }

    @Override
    public PushBody getBody(long id) {
        Pair<PushBody, Integer> pair = pushBodyMap.get(id);
        if (pair != null) {
            return pair.first;
        }
        return null;
    }

    @Override
    public boolean containsBody(String pushJson) {
        // Linear scan over all entries comparing raw JSON text exactly, so the cost grows with the
        // number of stored pushes.
        for (Map.Entry<Long, Pair<PushBody, Integer>> entry : pushBodyMap.entrySet()) {
            Pair<PushBody, Integer> value = entry.getValue();
            if (value != null
                    && value.first != null
                    && TextUtils.equals(value.first.rawJson.toString(), pushJson)) {
                return true;
            }
        }
        return false;
    }
}
