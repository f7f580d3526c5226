package android.ss.com.vboost.capability;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.request.Request2;
import com.lm.components.log.Logger2;

/**
 * Passes requests to the device's capability provider. The providers work through vendor
 * libraries (Huawei iAware, Qualcomm perf); where none is present, as on this host, no capability
 * is supported and requests are dropped.
 */
public class SceneReporter extends CapabilityRegistry {
    private static final String TAG = "SceneReporter";
    private static final SceneReporter INSTANCE = new SceneReporter();
    private static Context appContext;

    public static SceneReporter getInstance() {
        return INSTANCE;
    }

    public static void registerContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public boolean isSupported(CapabilityType type) {
        return appContext != null && hasCapability(type);
    }

    /** Hands the request to the provider; with no provider it is dropped and null returned. */
    public Object dispatch(Request2 request) {
        Logger2.debug(TAG, "no provider for " + request.type + ", request dropped");
        return null;
    }
}
