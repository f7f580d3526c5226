package android.ss.com.vboost.request;

import android.ss.com.vboost.capability.SceneReporter;

/**
 * Runs a DIRECT request on the caller's thread and finishes it at once.
 */
class ProviderDispatcher {
    static Object execute(Request request) {
        Object result = SceneReporter.getInstance().dispatch(request);
        RequestManager.getInstance().completeDirectRequest(request);
        return result;
    }
}
