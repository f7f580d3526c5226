package ms.bd.net;

/**
 * Runs work the native side hands over later: handler 131073 runs the Runnable given as args after
 * the delay (ms) given as handle, 131074 drops a Runnable not yet run. One instance serves the
 * process (setInstance).
 */
public abstract class TriggerHandler extends Dispatcher2.CallHandler {
    static final int POST = 131073;
    static final int REMOVE = 131074;

    private static volatile TriggerHandler instance;

    public static void setInstance(TriggerHandler handler) {
        instance = handler;
    }

    public static TriggerHandler getInstance() {
        return instance;
    }

    protected abstract void post(Runnable work, long delayMs);

    protected abstract void remove(Runnable work);

    @Override
    public Object invoke(int handlerId, int type, long handle, String content, Object args) throws Throwable {
        if (!(args instanceof Runnable)) {
            return null;
        }
        if (handlerId == POST) {
            post((Runnable) args, Math.max(0L, handle));
        } else if (handlerId == REMOVE) {
            remove((Runnable) args);
        }
        return null;
    }
}
