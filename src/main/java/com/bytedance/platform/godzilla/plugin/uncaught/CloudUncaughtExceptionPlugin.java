/*
 * Decides whether an uncaught exception matches any crash portrait supplied by a ConfigFetcher,
 * and reports the first one that does. handle reads the portraits on every call. It compares each
 * portrait's set fields with the app version, update code, SDK level, thread name, process name,
 * exception message and exception class, and then with the stack frames. On a hit it logs, calls
 * reportCrash and returns true; otherwise it returns false.
 */
package com.bytedance.platform.godzilla.plugin.uncaught;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.platform.godzilla.core.UncaughtExceptionPlugin;
import com.bytedance.platform.godzilla.log.Log2;
import com.bytedance.platform.godzilla.util.ProcessNames;

import java.util.List;

/**
 * 根据云端下发的crash画像匹配未捕获异常
 */
public class CloudUncaughtExceptionPlugin extends UncaughtExceptionPlugin {
    private ConfigFetcher configFetcher;
    private Context mContext;

    public CloudUncaughtExceptionPlugin(ConfigFetcher configFetcher, Context context) {
        this.configFetcher = configFetcher;
        this.mContext = context;
        // Both arguments are required, so a null fetcher or context fails at construction instead
        // of during crash handling.
        if (this.configFetcher == null || this.mContext == null) {
            throw new IllegalArgumentException("mConfigFetcher and mContext can not be null.");
        }
    }

    /**
     * 这个插件是否启用，始终启用
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 命中某个crash画像时打印日志并上报，返回true；否则返回false
     */
    @Override
    public boolean handle(Thread thread, Throwable throwable) throws Throwable {
        if (configFetcher == null)
            return false;
        // A null or empty list means nothing is targeted, and handle returns false without further
        // fetcher calls.
        List<CrashPortrait> crashList = configFetcher.getCrashPortraits();
        if (crashList != null && !crashList.isEmpty()) {
            String appVersion = configFetcher.getAppVersion();
            int updateVersionCode = configFetcher.getUpdateVersion();
            int osVersion = android.os.Build.VERSION.SDK_INT;
            String threadName = thread.getName();
            // The runtime values are gathered once per crash and reused for every portrait.
            String processName = ProcessNames.getProcessName(mContext);
            /**
             * 条件是且
             * 除了堆栈信息存在，其他都精准匹配
             * 堆栈只要存在一个相等的就算匹配
             */
            for (CrashPortrait portrait : crashList) {
                // Every field is ANDed, and an empty string or a non-positive int acts as a
                // wildcard. For example, appVersion "4.3.2" with all else unset matches any crash
                // in 4.3.2. equalsIgnoreCase returns false for a null argument, so a set
                // detailMessage never matches an exception whose message is null.
                if ((TextUtils.isEmpty(portrait.appVersion) || portrait.appVersion.equalsIgnoreCase(appVersion))
                        && (portrait.updateVersion <= 0 || portrait.updateVersion == updateVersionCode)
                        && (portrait.osVersion <= 0 || osVersion == portrait.osVersion)
                        && (TextUtils.isEmpty(portrait.threadName) || portrait.threadName.equalsIgnoreCase(threadName))
                        && (TextUtils.isEmpty(portrait.processName) || portrait.processName.equalsIgnoreCase(processName))
                        && (TextUtils.isEmpty(portrait.detailMessage) || portrait.detailMessage.equalsIgnoreCase(throwable.getMessage()))
                        && (TextUtils.isEmpty(portrait.throwableClassName) || portrait.throwableClassName.equalsIgnoreCase(throwable.getClass().getName()))) {
                    // With no class and no method given, the header fields alone decide the match
                    // and the stack is not checked.
                    if (TextUtils.isEmpty(portrait.className) && TextUtils.isEmpty(portrait.methodName)) {// both className and methodName are empty
                        Log2.e("CloudUntExPlugin", "Hint crash," + portrait);
                        configFetcher.reportCrash(portrait);
                        return true;
                    } else {
                        // This only logs when exactly one of the two is set; the stack scan still
                        // runs and treats the empty one as a wildcard, so className "a.B" alone
                        // matches any frame in class a.B.
                        if (TextUtils.isEmpty(portrait.className) || TextUtils.isEmpty(portrait.methodName)) {
                            Log2.e("CloudUntExPlugin", portrait.className + "." + portrait.methodName + " does not match.");
                        }
                        // Only the throwable's own frames are scanned, not those of its cause; the
                        // first matching frame ends the search.
                        for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                            if ((TextUtils.isEmpty(portrait.className) || portrait.className.equalsIgnoreCase(stackTraceElement.getClassName()))
                                    && (TextUtils.isEmpty(portrait.methodName) || portrait.methodName.equalsIgnoreCase(stackTraceElement.getMethodName()))) {
                                Log2.e("CloudUntExPlugin", "Hint crash," + portrait);
                                configFetcher.reportCrash(portrait);
                                // The first matching portrait in list order wins, and later
                                // portraits are never checked or reported.
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return "CloudUncaughtExceptionCatcher";
    }

    /**
     * The portraits are read first; the app version and update code are read only when that list
     * is non-empty, and reportCrash only on a hit.
     */
    public interface ConfigFetcher {
        /**
         * 获取App当前的version，比如是4.3.2
         */
        String getAppVersion();

        /**
         * 获取update version code
         */
        int getUpdateVersion();

        /**
         * 获取Crash信息，如果为null或空表示没有需要定点拦截的
         *
         * @return crash list
         */
        List<CrashPortrait> getCrashPortraits();

        /**
         * 命中crash后，上报crash信息
         *
         * @param crashPortrait crash信息，比如是4.3.2,25，A线程，m1，m2方法，main进程
         */
        void reportCrash(CrashPortrait crashPortrait);

    }


    /**
     * Each field is a match condition read by handle, and unset fields (null or empty strings,
     * zero or negative ints) match anything.
     */
    public static class CrashPortrait {
        public String processName;
        public String className;
        public String methodName;
        public String threadName;
        public String appVersion;
        public int updateVersion;
        public String detailMessage;
        public String throwableClassName;
        public int osVersion;

        @Override
        public String toString() {
            // The className field is printed under the label clazzName.
            return "CrashPortrait{" +
                    "processName='" + processName + '\'' +
                    ", clazzName='" + className + '\'' +
                    ", methodName='" + methodName + '\'' +
                    ", threadName='" + threadName + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", updateVersion=" + updateVersion +
                    ", detailMessage='" + detailMessage + '\'' +
                    ", throwableClassName='" + throwableClassName + '\'' +
                    ", osVersion=" + osVersion +
                    '}';
        }
    }
}
