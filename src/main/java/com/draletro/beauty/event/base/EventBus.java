package com.draletro.beauty.event.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线: listeners register under an event id, and post hands each event to every listener
 * registered under its id, on the posting thread.
 */
public class EventBus {

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return InstanceHolder.instance;
    }

    public static EventBus instance() {
        return getInstance();
    }

    public static EventBus bus() {
        return getInstance();
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    /**
     * A listener registered twice under the same id is kept once.
     */
    public synchronized void register(String id, EventListener listener) {
        if (id == null || listener == null) {
            return;
        }
        List<EventListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(String id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(id);
            }
        }
    }

    public void addListener(String id, EventListener listener) {
        register(id, listener);
    }

    public void removeListener(String id, EventListener listener) {
        unregister(id, listener);
    }

    public void subscribe(String id, EventListener listener) {
        register(id, listener);
    }

    public void unsubscribe(String id, EventListener listener) {
        unregister(id, listener);
    }

    /**
     * Every listener of the event's id gets it, in the order they registered; a listener may
     * unregister itself while it handles the event.
     */
    public void post(BaseEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(event.getId());
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (EventListener listener : copy) {
            listener.onEvent(event);
        }
    }

    public void postEvent(BaseEvent event) {
        post(event);
    }

    static class InstanceHolder {
        static final EventBus instance = new EventBus();
    }
}
