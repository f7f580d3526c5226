/*
 * Contract for caching push bodies with their badge counts, looked up by push id or raw JSON.
 */
package com.bytedance.push.cache;

import com.bytedance.push.PushBody;
import com.ss.android.ug.bus.BusService;

public interface PushBodyStore extends BusService {
    void put(PushBody pushBody, int badgeCount);

    int getBadgeCount(PushBody pushBody);

    PushBody getBody(long id);

    boolean containsBody(String pushJson);
}
