package ms.bd.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The trigger handler on a plain scheduled thread, used when no looper thread can be had.
 */
final class DefaultTriggerHandler extends TriggerHandler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ms-trigger");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Runnable, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();

    @Override
    protected void post(Runnable work, long delayMs) {
        pending.put(work, executor.schedule(() -> {
            pending.remove(work);
            work.run();
        }, delayMs, TimeUnit.MILLISECONDS));
    }

    @Override
    protected void remove(Runnable work) {
        ScheduledFuture<?> future = pending.remove(work);
        if (future != null) {
            future.cancel(false);
        }
    }
}
