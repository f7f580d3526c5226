package android.ss.com.vboost.request;

import android.ss.com.vboost.capability.SceneReporter;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

/**
 * timeout task.when timeout reach. then call.
 * anyway, it will notify the request manager.
 * and it will check the request's usage mode to decide if it should be restored.
 */

public class  TimeoutTask implements Callable<Integer> {

    private final Request request;

    private ScheduledFuture<Integer> future;

    TimeoutTask(Request request) {
        this.request = request;
    }

    void setFuture(ScheduledFuture<Integer> future) {
        this.future = future;
    }

    ScheduledFuture<Integer> getFuture() {
        return future;
    }

    @Override
    public Integer call() throws Exception {
        // must release resource.if timeout, release it.
        // do restore
        if (request.getUsageMode() != UsageMode.USER_CANCEL
                && request.getUsageMode() != UsageMode.USE_PROVIDERS) {
            // Setting restore makes this dispatch undo the boost.
            request.restore = true;
            SceneReporter.getInstance().dispatch(request);
        }
        // remove request from pool.
        RequestManager.getInstance().completeTimeoutRequest(request, true);
        return null;
    }
}
