/*
 * A Runnable that also reports its priority, a delay in milliseconds and whether it is streaming.
 */
package com.bytedance.retrofit2;

public interface PriorityRunnable extends Runnable {

    int getPriority();

    int getDelayMillis();

    boolean isStreaming();

}
