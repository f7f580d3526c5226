package android.ss.com.vboost;

import android.content.Context;
import android.ss.com.vboost.request.RequestManager;

/**
 * The app's entry to the boost service: register the app, ask what the device supports, and drop
 * or resume boosting.
 */
public class Vboost {

    public static void setContext(Context context) {
        RequestManager.getInstance().registerContext(context);
    }

    public static boolean isSupported(CapabilityType type) {
        return RequestManager.getInstance().isSupported(type);
    }

    /** Cancels every running and pending boost and takes no new requests until resumeBoost. */
    public static void cancelBoost() {
        for (CapabilityType type : CapabilityType.values()) {
            if (type != CapabilityType.TYPE_MIN && type != CapabilityType.TYPE_MAX) {
                RequestManager.getInstance().cancelByType(type);
            }
        }
        RequestManager.setEnabled(false);
    }

    public static void resumeBoost() {
        RequestManager.setEnabled(true);
    }
}
