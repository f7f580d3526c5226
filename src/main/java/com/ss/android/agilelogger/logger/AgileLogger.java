/*
 * Turns each log item into one formatted text line and hands it to an AgileDelegate, which the
 * constructor builds from the Builder's settings plus the current process name and version code.
 * Builder collects options, and create() rejects a missing log directory and fills in a default
 * buffer file path and buffer size. flush and release run the base class step first and then
 * forward to the delegate, as do changeLogPath and the native address getters.
 */
package com.ss.android.agilelogger.logger;

import android.content.Context;
import android.os.Environment;

import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.AgileDelegate;
import com.ss.android.agilelogger.LogItem;
import com.ss.android.agilelogger.LogLevel;
import com.ss.android.agilelogger.constant.GlobalConfig;
import com.ss.android.agilelogger.interceptor.Interceptor;
import com.ss.android.agilelogger.utils.ProcessUtils;
import com.ss.android.agilelogger.utils.VersionUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AgileLogger extends BaseLogger {

    private final Context mContext;
    private AgileDelegate mDelegate;
    private final int mCleanCycle;

    public AgileLogger(Builder builder) {
        mContext = builder.context;
        mCleanCycle = builder.cleanCycle;
        mDelegate = new AgileDelegate(builder.bufferPath, builder.bufferSize,
                builder.logDirPath, ProcessUtils.getCurrentProcessName(mContext), VersionUtil.getVersionCode(mContext),
                builder.compress, builder.encrypt, builder.cleanCycle, builder.maxDirSize);
        // The buffer size also sets the base class's per-line character limit; after create() it
        // is never zero, because zero becomes 10 KB there.
        setmMaxCharsPerLine(builder.bufferSize);
        setLevel(builder.level);
        addInterceptors(builder.interceptorList);
    }

    @Override
    protected void appendMsg(LogItem item) {
        String log = getFormatMsg(item);
        // The finished line already ends in a newline, so the delegate receives one complete line
        // per item.
        mDelegate.write(log);
    }


    private String getFormatMsg(LogItem item) {
        // Produces lines like [time][1234:56*][level][tag][Cls, run, 42]text, where 1234 is this
        // process id, 56 the item's thread id and the asterisk appears only for main-thread items.
        return String.format(Locale.ENGLISH, "[%s][%d:%d%s][%s][%s][%s, %s, %s]%s\n",
                mSimpleDateFormat.format(System.currentTimeMillis()), android.os.Process.myPid(),
                item.mThreadId, item.mMainThread ? "*" : "",
                LogLevel.getShortLevelName(item.mLevel), item.mTag,
                item.className, item.methodName, item.lineNum, item.mMsg);
    }

    public void changeLogPath(boolean useDefaultPath) {
        mDelegate.changeLogPath(useDefaultPath);
    }

    @Override
    public void flush() {
        // Base class flushing runs before the delegate's flush.
        super.flush();
        mDelegate.asyncFlush();
    }

    @Override
    public void release() {
        super.release();
        mDelegate.release();
    }

    public long getAlogWriteFuncAddr() {
        return mDelegate.getAlogNativeFuncAddr();
    }

    public long getAlogNativeFlushFuncAddr() {
        return mDelegate.getAlogNativeFlushFuncAddr();
    }

    public long getAlogNativeLogStoreDirFuncAddr() {
        return mDelegate.getAlogNativeLogStoreDirFuncAddr();
    }

    public ALog.MMAP_STATE usingMmap() {
        // When no delegate is present, the state falls back to NOT_INIT.
        if (mDelegate != null) {
            return mDelegate.usingMmap();
        }

        return ALog.MMAP_STATE.NOT_INIT;
    }

    public static class Builder {
        private Context context;
        private int bufferSize;
        private String bufferPath;
        private String logDirPath;
        private boolean compress;
        private boolean encrypt;
        private int level = 2;
        private List<Interceptor> interceptorList;
        /**
         * Stays 3 unless cleanCycle() is given a positive value.
         */
        private int cleanCycle = 3;
        private int maxDirSize = GlobalConfig.MAX_DIR_SIZE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder bufferFilePath(String bufferPath) {
            this.bufferPath = bufferPath;
            return this;
        }

        public Builder logDirPath(String logDirPath) {
            this.logDirPath = logDirPath;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptorList == null) {
                // The list is created lazily, so with no addInterceptor call the constructor
                // passes null to addInterceptors.
                interceptorList = new LinkedList<>();
            }

            interceptorList.add(interceptor);
            return this;
        }

        public Builder compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder cleanCycle(int cleanCycle) {
            // Zero or negative input, e.g. cleanCycle(0) or cleanCycle(-2), keeps the value at 3.
            this.cleanCycle = cleanCycle > 0 ? cleanCycle : 3;
            return this;
        }

        public Builder maxDirSize(int maxDirSize) {
            // Zero is accepted as given; only negative input falls back to the 20 MB default.
            this.maxDirSize = maxDirSize >= 0 ? maxDirSize : GlobalConfig.MAX_DIR_SIZE;
            return this;
        }

        public AgileLogger create() {
            // The log directory is the only required setting; the buffer path and size get
            // defaults below.
            if (this.logDirPath == null) {
                throw new IllegalArgumentException("log path cannot be null!");
            }

            if (this.bufferPath == null) {
                this.bufferPath = getDefaultBufferPath(this.context);
            }

            // Only exactly zero is replaced, so a negative size passes through unchanged.
            if (bufferSize == 0) {
                bufferSize = GlobalConfig.DEFAULT_BUFFER_SIZE;
            }

            return new AgileLogger(this);
        }

        private String getDefaultBufferPath(Context context) {
            File parent;
            // The app-specific external "alog" directory is used only when storage is mounted and
            // that directory is available; otherwise an "alog" folder under the internal files
            // directory is used.
            if (Environment.getExternalStorageState().equals
                    (Environment.MEDIA_MOUNTED) && context.getExternalFilesDir("alog") != null) {
                parent = context.getExternalFilesDir("alog");
            } else {
                parent = new File(context.getFilesDir(), "alog");
            }

            // Creates any missing directories so the buffer file can be placed in them.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // For internal storage this yields a path such as <filesDir>/alog/.alog.
            return new File(parent, ".alog").getAbsolutePath();
        }

    }

}
