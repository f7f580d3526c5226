package android.ss.com.vboost.capability;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.request.Request;
import com.lm.components.log.Logger;

import java.util.EnumSet;

/**
 * Passes requests to the device's capability provider. The providers work through vendor
 * libraries (Huawei iAware, Qualcomm perf), which this host has not: in their place this stand-in
 * offers the CPU frequency floor (what the capture boost asks for) and takes each such request and
 * its restore with a log line, as there is no CPU clock to set here. Every other capability is
 * unsupported and its requests are dropped.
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
        INSTANCE.addCapabilities(EnumSet.of(CapabilityType.CPU_FREQ_MIN));
    }

    public boolean isSupported(CapabilityType type) {
        return appContext != null && hasCapability(type);
    }

    /** Hands the request to the provider; with no provider it is dropped. Returns null. */
    public Object dispatch(Request request) {
        if (!hasCapability(request.type)) {
            Logger.debug(TAG, "no provider for " + request.type + ", request dropped");
        } else {
            Logger.debug(TAG, request.type + (request.restore ? " restored" : " held at " + request.level));
        }
        return null;
    }
}
