package ms.bd.net;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The trigger handler on a looper thread of its own (when the Android classes it needs are there).
 */
final class WorkerThread extends TriggerHandler {
    private final Handler handler;

    WorkerThread() {
        HandlerThread thread = new HandlerThread("ms-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    protected void post(Runnable work, long delayMs) {
        handler.postDelayed(work, delayMs);
    }

    @Override
    protected void remove(Runnable work) {
        handler.removeCallbacks(work);
    }
}
