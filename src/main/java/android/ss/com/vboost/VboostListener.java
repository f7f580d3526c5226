package android.ss.com.vboost;

import org.json.JSONObject;

/**
 * Listeners the app gives the boost service.
 */
public class VboostListener {
    /** Receives the service's internal events. */
    public interface Callback2 {
        void onInternalEventV3(String event, JSONObject params, String value1, String value2, String value3);
    }
}
