/*
 * Runs registered listeners periodically on a background handler thread owned by a lazily created
 * singleton. Adding a listener stores it and, while running is true, replaces any pending tick
 * with one due intervalMillis later. Each tick notifies every listener and then reschedules
 * itself, so ticks repeat while running stays true.
 */
package com.bytedance.framwork.core.timer;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class TimeEventManager
{
    /**
     * Read each time a tick is posted, so a change takes effect from the next posting.
     */
    public static long intervalMillis = 5000L;
    public LogSendThread handlerThread;
    public volatile boolean running = true;
    // Notifies every listener, then reschedules itself while running
    private final Runnable tickTask = new Runnable()
    {
        public void run()
        {
            MethodCollector.i(25093);
            try
            {
                // The copy-on-write set iterates over a snapshot, so a listener added during a
                // tick is first notified on the next one.
                Iterator iterator = TimeEventManager.this.listeners.iterator();
                while (iterator.hasNext()) {
                    ((TimeEventListener)iterator.next()).onTimeEvent(System.currentTimeMillis());
                }
                // If a listener throws OutOfMemoryError, this reschedule is skipped and ticks stop
                // until addListener posts one again.
                if (TimeEventManager.this.running) {
                    TimeEventManager.this.handlerThread.postDelayed(this, TimeEventManager.intervalMillis);
                }
            }
            catch (OutOfMemoryError ignored) {}
            MethodCollector.o(25093);
        }
    };
    CopyOnWriteArraySet<TimeEventListener> listeners;
    
    private TimeEventManager()
    {
        MethodCollector.i(25095);
        this.listeners = new CopyOnWriteArraySet();
        this.handlerThread = new LogSendThread("LogSendManager-Thread");
        this.handlerThread.start();
        MethodCollector.o(25095);
    }
    
    public static TimeEventManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }
    
    public void addListener(TimeEventListener listener)
    {
        MethodCollector.i(25096);
        if (listener != null) {
            try
            {
                // The set ignores a listener that is already registered.
                this.listeners.add(listener);
                if (this.running)
                {
                    // Removing before posting keeps at most one tick pending, so each add pushes
                    // the next tick a full interval away.
                    this.handlerThread.removeCallbacks(this.tickTask);
                    this.handlerThread.postDelayed(this.tickTask, intervalMillis);
                }
            }
            catch (Throwable ignored) {}
        }
        MethodCollector.o(25096);
    }
    
    private static final class InstanceHolder
    {
        static final TimeEventManager INSTANCE;
        
        static
        {
            MethodCollector.i(25094);
            INSTANCE = new TimeEventManager();
            MethodCollector.o(25094);
        }
    }
}
