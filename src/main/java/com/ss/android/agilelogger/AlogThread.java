/*
 * Runs one background worker that drains a queue of LogItem operations and dispatches each by its
 * oprationType: 0 builds the printer and logger from the config, 1 formats and writes a message, 2
 * flushes, 3 changes the level and 4 starts a new log shard. The constructor queues the init item
 * first, so init runs before any item added later. A black-tag set given before init is cached and
 * applied once the printer exists. Producers add items and call notifyRun to wake the thread,
 * which waits on a shared lock while the queue is empty; quit ends the loop.
 */
package com.ss.android.agilelogger;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.agilelogger.logger.AgileLogger;
import com.ss.android.agilelogger.logger.BaseLogger;
import com.ss.android.agilelogger.logger.ILogger;
import com.ss.android.agilelogger.printer.ALogPrinter;
import com.ss.android.agilelogger.utils.FileUtils;
import com.ss.android.agilelogger.utils.FormatUtils;
import com.ss.android.agilelogger.utils.ShardingUtils;
import com.ss.android.agilelogger.utils.StackTraceUtils;
import com.ss.android.agilelogger.utils.VersionUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AlogThread extends Thread {

  /**
   * FIFO of pending operations, shared with producers through getCacheLogQueue and
   * addCachedLogItems.
   */
  private ConcurrentLinkedQueue<LogItem> mCacheLogQueue;

  /**
   * Lock that the run loop waits on and that notifyRun and quit notify.
   */
  private final Object sync = new Object();

  /**
   * Cleared by quit; the loop exits once the current iteration ends.
   */
  private volatile boolean mIsRun = true;

  private volatile ALogPrinter aLogPrinter;

  /**
   * True while the worker holds the lock and is not waiting; notifyRun and quit notify only when
   * it is false.
   */
  private volatile boolean mIsWorking;

  private volatile ALogConfig aLogConfig;

  private ALog.AlogInitStateListener mAlogInitStateListener;
  /**
   * Holds a set passed in before init has built the printer; init hands it to the printer.
   */
  private volatile Set<String> mCachedBlackTagSet = null;

  public AlogThread(String name, @NonNull ALogConfig aLogConfig,
      ALog.AlogInitStateListener alogInitStateListener) {
    super(name);

    this.aLogConfig = aLogConfig;

    mCacheLogQueue = new ConcurrentLinkedQueue<>();
    // Operation 0 runs init, so queuing it here makes setup the first thing the worker does.
    LogItem desireQuitItem = new LogItem();
    desireQuitItem.oprationType = 0;
    mCacheLogQueue.add(desireQuitItem);
    this.mAlogInitStateListener = alogInitStateListener;
  }

  public ConcurrentLinkedQueue<LogItem> getCacheLogQueue() {
    return mCacheLogQueue;
  }

  /**
   * A null or empty queue is a no-op.
   */
  public void addCachedLogItems(Queue<LogItem> logItems) {
    if (logItems == null || logItems.size() == 0) {
      return;
    }

    mCacheLogQueue.addAll(logItems);
  }

  public ALogPrinter getALogPrinter() {
    return aLogPrinter;
  }

  /**
   * Before init the printer is null, so the set is kept until init applies it.
   */
  public void setBlackTagSet(Set<String> blackTagSet) {
    if (aLogPrinter != null) {
      aLogPrinter.setBlackTagSet(blackTagSet);
    } else {
      mCachedBlackTagSet = blackTagSet;
    }
  }

  @Nullable
  public Set<String> getBlackTagSet() {
    // Stays null until init builds the printer, and for good if init returned early.
    if (aLogPrinter == null) {
      return null;
    }
    return aLogPrinter.getBlackTagSet();
  }

  public ALogConfig getAlogConfig() {
    return aLogConfig;
  }

  /**
   * 初始化配置信息
   */
  private void init() {
    // Without a buffer directory ALog is released and the printer is never built, so later write
    // and flush items do nothing.
    if (TextUtils.isEmpty(aLogConfig.getBufferDirPath())) {
      ALog.release();
      return;
    }

    Context context = ALog.getContext();

    File logDir = new File(aLogConfig.getLogDirPath());
    // Stale mmap files are removed before the new logger opens its buffer.
    clearOldVersionLog(context, logDir);

    AgileLogger agileLogger = new AgileLogger.Builder(context) //
        .logDirPath(aLogConfig.getLogDirPath()) //
        .level(aLogConfig.getLevel()) //
        .bufferFilePath(new File(
            aLogConfig.getBufferDirPath(),
            FileUtils.getDefaultCacheName(context)).getAbsolutePath()) //
        .compress(aLogConfig.isCompress()) //
        .encrypt(aLogConfig.isEncrypt()) //
        .bufferSize(aLogConfig.getBufferSize()) //
        .cleanCycle(aLogConfig.getCleanCycle()) //
        .maxDirSize(aLogConfig.getMaxDirSize()) //
        .create();
    aLogPrinter = new ALogPrinter.Builder() //
        .addLogger(agileLogger) //
        .build();

    if (mAlogInitStateListener != null) {
      // Reports to the listener whether the logger ended up using mmap.
      mAlogInitStateListener.getInitState(agileLogger.usingMmap());
    }

    if (mCachedBlackTagSet != null) {
      aLogPrinter.setBlackTagSet(mCachedBlackTagSet);
    }

    // Gives each registered callback the native write-function address of every AgileLogger in the
    // printer.
    if (ALog.getNativeFuncAddrCallbackList().size() != 0) {
      // 将函数地址传递给底层
      for (ILogger logger : aLogPrinter.getLoggerList()) {
        if (logger instanceof AgileLogger) {
          for (INativeFuncAddrCallback callback : ALog.getNativeFuncAddrCallbackList()) {
            if (callback != null) {
              callback.onNativeFuncReady(((AgileLogger) logger).getAlogWriteFuncAddr());
            }
          }
        }
      }
    }
  }

  private void clearOldVersionLog(final Context context, File logDir) {
    // Deletes files in logDir ending in .hot or .hoting whose version, parsed from the name, is
    // below the app's version code; with version code 20, a file tagged 19 is deleted and one
    // tagged 20 is kept.
    final int currentVersion = VersionUtil.getVersionCode(context);
    if (logDir == null || !logDir.exists()) return;
    File[] fileArrays = logDir.listFiles(new FilenameFilter() {
      @Override
      public boolean accept(File dir, String filename) {
        boolean isMmap = filename.endsWith(".hot") || filename.endsWith(".hoting");
        int remainVersion = VersionUtil.getVersionFromFileName(filename);
        return isMmap && (currentVersion > remainVersion);
      }
    });
    if (fileArrays != null) {
      for (File file : fileArrays) {
        if (file != null) {
          file.delete();
        }
      }
    }
  }

  public void notifyRun() {
    // A worker that is busy polls again on its own, so a notify is only needed when it is waiting.
    synchronized (sync) {
      if (!mIsWorking) {
        sync.notify();
      }
    }
  }

  public void quit() {
    // The flag is set before taking the lock; the loop checks it before waiting, so the worker
    // cannot wait after quit.
    mIsRun = false;
    synchronized (sync) {
      if (!mIsWorking) {
        sync.notify();
      }
    }
  }

  @Override
  public void run() {
    super.run();
    while (mIsRun) {
      synchronized (sync) {
        mIsWorking = true;
        try {
          LogItem logItem;
          // An empty queue parks the thread, unless quit has run, until notifyRun or quit;
          // mIsWorking, read under the lock, tells callers when a notify is required.
          if ((logItem = mCacheLogQueue.poll()) == null) {
            mIsWorking = false;
            if (mIsRun) sync.wait();
            mIsWorking = true;
          } else {
            handleMessage(logItem);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
          mIsWorking = false;
        }
      }
    }
  }

  private void handleMsgWrite(LogItem logItem) {
    // Returns on a null item, since instanceof is false for null, and before init has built the
    // printer.
    if (!(logItem instanceof LogItem) || aLogPrinter == null) {
      return;
    }

    // Format types that no case handles end up with an empty message.
    String msg = "";
    switch (logItem.mFormatType) {
      case BORDER:
        msg = FormatUtils.format(logItem.mFormatType, (String) logItem.mObj);
        break;
      case JSON:
        msg = FormatUtils.format(logItem.mFormatType, (String) logItem.mObj);
        break;
      case BUNDLE:
        msg = FormatUtils.format(logItem.mFormatType, (Bundle) logItem.mObj);
        break;
      case INTENT:
        msg = FormatUtils.format(logItem.mFormatType, (Intent) logItem.mObj);
        break;
      case MSG:
        msg = (String) logItem.mObj;
        break;
      case THROWABLE:
        msg = FormatUtils.format(logItem.mFormatType, (Throwable) logItem.mObj);
        break;
      case THREAD:
        msg = FormatUtils.format(logItem.mFormatType, (Thread) logItem.mObj);
        break;
      case STACKTRACE:
        msg = FormatUtils.format(logItem.mFormatType, (StackTraceElement[]) logItem.mObj);
        break;
      case STACKTRACE_STR:
        // The optional mObj2 text is put in front of the stack trace string.
        if (logItem.mObj2 == null) {
          msg = StackTraceUtils.getStackTraceString((Throwable) logItem.mObj);
        } else {
          msg = logItem.mObj2 + StackTraceUtils.getStackTraceString((Throwable) logItem.mObj);
        }
        break;
      default:
        break;
    }

    // The formatted text is stored on the item, and the printer prints it from there.
    logItem.mMsg = msg;
    aLogPrinter.println(logItem);
  }

  private void handleMsgFlush(LogItem logItem) {
    if (aLogPrinter != null) {
      aLogPrinter.flush();
    }
  }

  private void handleMsgChangeLevel(LogItem logItem) {
    if (aLogConfig != null) {
      // mObj must be an Integer; the level is stored in the config and pushed to every BaseLogger.
      aLogConfig.setLevel((Integer) logItem.mObj);
    }

    if (aLogPrinter != null) {

      List<ILogger> loggerList = aLogPrinter.getLoggerList();
      if (loggerList == null) {
        return;
      }

      for (ILogger logger : loggerList) {
        if (logger instanceof BaseLogger) {
          ((BaseLogger) logger).setLevel((Integer) logItem.mObj);
        }
      }
    }

  }

  private void handleMsgForceSharding(LogItem logItem) {
    // Resets the sharding length, then has each AgileLogger change its log path with false.
    ShardingUtils.resetLength();
    List<ILogger> loggerList = aLogPrinter.getLoggerList();
    if (loggerList == null) {
      return;
    }
    for (ILogger logger : loggerList) {
      if (logger instanceof AgileLogger) {
        ((AgileLogger) logger).changeLogPath(false);
      }
    }

    // The listener is called only after every logger has switched its path.
    if (logItem.mListener != null) {
      logItem.mListener.onForceLogShardingComplete();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2) public void handleMessage(LogItem msg) {
    switch (msg.oprationType) {
      case 0:
        init();
        break;
      case 1:
        handleMsgWrite(msg);
        break;
      case 2:
        handleMsgFlush(msg);
        break;
      case 3:
        handleMsgChangeLevel(msg);
        break;
      case 4:
        handleMsgForceSharding(msg);
        break;
    }
    // Every item is recycled after dispatch, unknown types included, so handlers must not keep a
    // reference to it.
    msg.recycle();
  }
}
