package android.ss.com.vboost.request;

import android.ss.com.vboost.capability.SceneReporter;

import java.util.concurrent.Callable;

/**
 * Hands a queued request to the provider on the executor. A request without a timeout task is done
 * once handed on, so the next pending request of its type follows.
 */
public class RequestDispatchTask implements Callable<Integer> {
    private final Request request;

    RequestDispatchTask(Request request) {
        this.request = request;
    }

    @Override
    public Integer call() throws Exception {
        SceneReporter.getInstance().dispatch(request);
        if (request.getTimeoutTask() == null) {
            RequestManager.getInstance().completeTimeoutRequest(request, false);
        }
        return null;
    }
}
