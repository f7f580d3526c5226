package ms.bd.net;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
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
    private final Map<Runnable, Set<ScheduledFuture<?>>> pending = new ConcurrentHashMap<>();

    @Override
    protected void post(Runnable work, long delayMs) {
        synchronized (pending) {
            ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
            self[0] = executor.schedule(() -> {
                synchronized (pending) {
                    Set<ScheduledFuture<?>> futures = pending.get(work);
                    if (futures != null && futures.remove(self[0]) && futures.isEmpty()) {
                        pending.remove(work);
                    }
                }
                work.run();
            }, delayMs, TimeUnit.MILLISECONDS);
            pending.computeIfAbsent(work, k -> new HashSet<>()).add(self[0]);
        }
    }

    @Override
    protected void remove(Runnable work) {
        synchronized (pending) {
            Set<ScheduledFuture<?>> futures = pending.remove(work);
            if (futures != null) {
                for (ScheduledFuture<?> future : futures) {
                    future.cancel(false);
                }
            }
        }
    }
}
