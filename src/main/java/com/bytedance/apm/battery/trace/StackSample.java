/*
 * Holds a sampled thread stack and its time span, rendered as trace text.
 */
package com.bytedance.apm.battery.trace;

public abstract class StackSample {
    public String threadName;
    public StackTraceElement[] stackTrace;
    public long startTime;
    public long endTime;

    String toTraceString() {
        StringBuilder builder = new StringBuilder();
        // Frames before index 9 are left out: 12 frames print three lines, and 9 or fewer give an
        // empty string.
        for (int i = 9; i < stackTrace.length; i++) {
            builder.append("\tat ");
            builder.append(stackTrace[i].toString());
            builder.append("\n");
        }
        return builder.toString();
    }

}
