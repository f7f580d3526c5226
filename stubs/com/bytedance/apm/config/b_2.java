/*
 * Stand-in for the APM SDK's init config (sampling switches, intervals, debug) and its builder.
 */
package com.bytedance.apm.config;

public class b_2 {
    private int monitorFlags;
    private int cacheSize;
    private long reportInterval;
    private boolean flag;
    private long delay;
    private boolean fullFps;
    private boolean debug;

    public static a_2 pX() {
        return new a_2();
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isFullFps() {
        return fullFps;
    }

    public int getMonitorFlags() {
        return monitorFlags;
    }

    public static class a_2 {
        private final b_2 config = new b_2();

        /** Adds a monitor flag. */
        public a_2 aP(int flag) {
            config.monitorFlags |= flag;
            return this;
        }

        public a_2 aO(int size) {
            config.cacheSize = size;
            return this;
        }

        public a_2 af(long interval) {
            config.reportInterval = interval;
            return this;
        }

        public a_2 ah(boolean value) {
            config.flag = value;
            return this;
        }

        public a_2 ae(long delay) {
            config.delay = delay;
            return this;
        }

        public a_2 ai(boolean fullFps) {
            config.fullFps = fullFps;
            return this;
        }

        public a_2 aj(boolean debug) {
            config.debug = debug;
            return this;
        }

        public b_2 pY() {
            return config;
        }
    }
}
