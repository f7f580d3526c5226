/*
 * Writes log lines by forwarding every level to the static com.ss.android.ad.util.Logger methods.
 * PrefixedLogger wraps another Logger, puts "AdLp#" in front of each tag and forwards to it. Its
 * debug, info and verbose lines pass only when AdWebViewBaseGlobalInfo.isDebuggable() is true,
 * while warnings and errors always pass. Because it extends Logger, the wrapper can stand wherever
 * a plain Logger is expected.
 */
package com.ss.android.adwebview.base.api;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

public class Logger {

    public void d(String tag, String msg) {
        com.ss.android.ad.util.Logger.d(tag, msg);
    }

    public void e(String tag, String msg) {
        com.ss.android.ad.util.Logger.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable throwable) {
        com.ss.android.ad.util.Logger.e(tag, msg, throwable);
    }

    public void i(String tag, String msg) {
        com.ss.android.ad.util.Logger.i(tag, msg);
    }

    public void v(String tag, String msg) {
        com.ss.android.ad.util.Logger.v(tag, msg);
    }

    public void v(String tag, String msg, Throwable throwable) {
        com.ss.android.ad.util.Logger.v(tag, msg, throwable);
    }

    public void w(String tag, String msg) {
        com.ss.android.ad.util.Logger.w(tag, msg);
    }

    public void w(String tag, String msg, Throwable throwable) {
        com.ss.android.ad.util.Logger.w(tag, msg, throwable);
    }

    /**
     * The delegate does the actual writing, so wrapping one PrefixedLogger in another prefixes
     * twice, e.g. tag "Web" becomes "AdLp#AdLp#Web".
     */
    public static class PrefixedLogger extends Logger {
        private final Logger delegate;

        public PrefixedLogger(Logger delegate) {
            this.delegate = delegate;
        }

        /**
         * The only separator is the '#', so tag "Load" becomes "AdLp#Load", and a null tag becomes
         * "AdLp#null" through string concatenation.
         */
        private String addPrefix(String tag) {
            return "AdLp#" + tag;
        }

        @Override
        public void d(String tag, String msg) {
            // The debuggable check runs on every call, so a change to it at runtime takes effect
            // at once.
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                delegate.d(addPrefix(tag), msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            // Errors and warnings skip the debug gate and are always forwarded.
            delegate.e(addPrefix(tag), msg);
        }

        @Override
        public void e(String tag, String msg, Throwable throwable) {
            delegate.e(addPrefix(tag), msg, throwable);
        }

        @Override
        public void i(String tag, String msg) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                delegate.i(addPrefix(tag), msg);
            }
        }

        @Override
        public void v(String tag, String msg) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                delegate.v(addPrefix(tag), msg);
            }
        }

        @Override
        public void v(String tag, String msg, Throwable throwable) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                delegate.v(addPrefix(tag), msg, throwable);
            }
        }

        @Override
        public void w(String tag, String msg) {
            delegate.w(addPrefix(tag), msg);
        }

        @Override
        public void w(String tag, String msg, Throwable throwable) {
            delegate.w(addPrefix(tag), msg, throwable);
        }
    }
}
