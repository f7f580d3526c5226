/*
 * Reports load average and peak values; ThreadSample holds one thread's name, load and priority,
 * exposing only the load through a getter.
 */
package com.bytedance.services.monitor;

public interface ThreadStatsProvider {
    double getLoadAverage();
    double getLoadPeak();

    class ThreadSample {
        private String threadName;
        private double load;
        private int priority;

        public ThreadSample(String name, double load, int priority) {
            this.threadName = name;
            this.load = load;
            this.priority = priority;
        }

        public double getLoad() {
            return load;
        }
    }
}
