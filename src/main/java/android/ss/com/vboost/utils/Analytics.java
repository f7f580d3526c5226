package android.ss.com.vboost.utils;

import org.json.JSONObject;

/**
 * The boost service's event reporting.
 */
public class Analytics {
    /** Receives the service's internal events. */
    public interface InternalEventListener {
        void onInternalEventV3(String event, JSONObject params, String value1, String value2, String value3);
    }
}
