package com.bytedance.framwork.core.timer;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class TimeEventManager
{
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
                Iterator localIterator = TimeEventManager.this.listeners.iterator();
                while (localIterator.hasNext()) {
                    ((TimeEventListener)localIterator.next()).onTimeEvent(System.currentTimeMillis());
                }
                if (TimeEventManager.this.running) {
                    TimeEventManager.this.handlerThread.postDelayed(this, TimeEventManager.intervalMillis);
                }
            }
            catch (OutOfMemoryError localOutOfMemoryError) {}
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
    
    public void addListener(TimeEventListener paramTimeEventListener)
    {
        MethodCollector.i(25096);
        if (paramTimeEventListener != null) {
            try
            {
                this.listeners.add(paramTimeEventListener);
                if (this.running)
                {
                    this.handlerThread.removeCallbacks(this.tickTask);
                    this.handlerThread.postDelayed(this.tickTask, intervalMillis);
                }
            }
            catch (Throwable localThrowable) {}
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
