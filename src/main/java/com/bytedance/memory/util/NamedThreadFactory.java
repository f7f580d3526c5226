/*
 * Thread factory that gives every thread it creates the same name, MemoryWidget_ plus the given
 * suffix; threads are returned unstarted.
 */
package com.bytedance.memory.util;

import java.util.concurrent.ThreadFactory;

/**
 * create thread with its suffix name.
 */
public class NamedThreadFactory implements ThreadFactory {

        final private String mThreadName;

        public NamedThreadFactory(final String threadName) {
            mThreadName = "MemoryWidget_" + threadName;
        }

        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, mThreadName);
        }
}
