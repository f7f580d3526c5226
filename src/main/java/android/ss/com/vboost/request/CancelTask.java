/*
 * Callable that hands its stored request to SceneReporter's dispatch when run on the manager's
 * executor, and always yields null.
 */
package android.ss.com.vboost.request;

import android.ss.com.vboost.capability.SceneReporter;

import java.util.concurrent.Callable;

/**
 * dispatches the cancelled active request to the provider.
 *
 */

public class CancelTask implements Callable<Integer> {
    private final Request request;

    CancelTask(Request request) {
        this.request = request;
    }

    @Override
    public Integer call() throws Exception {
        SceneReporter.getInstance().dispatch(request);
        return null;
    }
}
