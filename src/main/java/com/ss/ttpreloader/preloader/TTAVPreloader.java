/*
 * Wraps a native preloading engine loaded from the ttpreloader library. The constructor checks and
 * copies the config, then creates a native instance whose handle, mHandle, is passed to each
 * native call. Each wrapper that checks for a zero handle returns -1, 0, null or false in that
 * case, or does nothing; close zeroes the handle, and start can recreate it. Tasks are identified
 * by video ID and resolution, and their API string comes from an optional data source. onNotify
 * and onLogInfo relay events to an optional listener, and network settings go to
 * PreloadInfoFetcher's shared static fields.
 */
package com.ss.ttpreloader.preloader;

import android.os.Environment;
import android.util.Log;

import com.ss.ttpreloader.listener.TTAVPreloaderListener;
import com.ss.ttpreloader.model.TTAVPreloaderConfig;
import com.ss.ttpreloader.model.TTAVPreloaderDataSource;
import com.ss.ttpreloader.model.TTPreloaderItem;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.preloader.TTAVPreloaderItem;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class TTAVPreloader {
    /**
     * Zero means no native instance exists, either because creation failed or because close ran.
     */
    private final static long NullHandle = 0;
    private final static int IsAddToPreloader = 0;
    /**
     * Event codes; onNotify forwards only IsComplete (1) to the listener.
     */
    private final static int IsComplete = 1;
    private final static int IsInterruptStop = 2;
    private final static int IsErrorStop = 3;
    private final static int IsPlaying = 0;
    private final static int IsHasPlayed = 1;

    private TTAVPreloaderDataSource mDataSource = null;
    private TTAVPreloaderListener  mListener = null;

    /**
     * Opaque native handle, passed as the first argument of the static native calls.
     */
    private long mHandle = NullHandle;

    TTAVPreloaderConfig mConfig = null;
    boolean mDebug = false;

    static {
        // Runs once at class initialization; if the library cannot be found, loading this class
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("ttpreloader");
    }
    /**
     * Throws when the config has no cache path or when the native instance cannot be created.
     */
    public TTAVPreloader(TTAVPreloaderConfig config) throws Exception{
        init(config);
    }

    /**
     * Goes to a static field of PreloadInfoFetcher, so it applies to every fetcher in the process,
     * not only this preloader.
     */
    public void setNetworkClient(TTVNetClient client) {
        PreloadInfoFetcher.setNetworkClient(client);
    }
    public void setNetSource(TTPreloadNetSource  source) {
        PreloadInfoFetcher.setNetSOurce(source);
    }

    /**
     * When external storage is mounted, points the cache at a ttpreloader directory under its root
     * and creates that directory if it is absent. Otherwise the cache path keeps the config's
     * default, and the constructor rejects a null or empty path.
     */
    public static TTAVPreloaderConfig getDefaultConfig() {
        TTAVPreloaderConfig config = new TTAVPreloaderConfig();
        if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            char dirName = path.charAt(path.length()-1);
            if (dirName == '／') {
                path = path + "ttpreloader";
            } else {
                path = path + "/" + "ttpreloader";
            }

            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only the final path element.
                dir.mkdir();
            }
            config.mCachePath = path;
        }

        return config;
    }

    public void setDebugMode(boolean debug) { mDebug = debug;}
    /**
     * Returns an empty string when no data source is set; otherwise the API string comes entirely
     * from the data source.
     */
    public String getApiString(String videoID, int resolution, Map context) {
        if (mDataSource != null) {
            return mDataSource.apiForFetcher(videoID, context);
        }
        return "";
    }

    public String getApiString(String videoID, int resolution) {
        if (mDataSource != null) {
            return mDataSource.apiForFetcher(videoID);
        }
        return "";
    }

    public void setDataSource(TTAVPreloaderDataSource dataSource) {
        mDataSource = dataSource;
    }

    public void setPreloaderListener(TTAVPreloaderListener  listener) {
        mListener = listener;
    }

    private void init(TTAVPreloaderConfig config) throws Exception {
       if (config == null || config.mCachePath == null || config.mCachePath.length() == 0) {
           throw new Exception("path null error,can not create native preloader");
       }

       // Copies the caller's settings field by field, so later edits to the passed config do not
       // reach this instance.
       mConfig = new TTAVPreloaderConfig();
       mConfig.mCachePath = new String(config.mCachePath);
       mConfig.mMaxTaskCount = config.mMaxTaskCount;
       mConfig.mFileMode = config.mFileMode;
       mConfig.mMaxConcurrentCount  = config.mMaxConcurrentCount;
       mConfig.mMaxCacheSize = config.mMaxCacheSize;
       // _create receives the array in the order concurrency, task count, file mode, and start()
       // rebuilds it in the same order.
       int[] cacheParams = {mConfig.mMaxConcurrentCount, mConfig.mMaxTaskCount, mConfig.mFileMode};
      mHandle =  _create(mConfig.mCachePath, cacheParams, mConfig.mMaxCacheSize);
      if (mHandle == NullHandle) {
          throw new Exception("create native preloader fail");
      }
        Log.i("preloader", "preloader create success!");
    }

    /**
     * Events other than IsComplete are dropped here, and nothing is sent when no listener is set.
     */
    public void onNotify(int event, long data) {
        if (event == IsComplete) {
            if (mListener != null) {
                mListener.onFinishTask(event, data);
            }
        }
    }

    /**
     * Logs locally only in debug mode, but always forwards to the listener when one is set.
     */
    public void onLogInfo(int level, int lineNum, String info) {
        if (mDebug) {
            Log.i("preloader log info", info);
        }
        if (mListener != null) {
            mListener.onLogInfo(level, lineNum, info);
        }
    }

    public void addLogToManager(String info) {
        JSONObject object = null;
        try {
            // Invalid JSON is swallowed, and addEvent then receives null.
            object = new JSONObject(info);
        } catch (Exception e) {

        }
        PreloaderEventManager.instance.addEvent(object);
    }
    public int start() {
      // Recreates the native instance when none exists, for example after close, so a closed
      // preloader can be started again. Returns -1 when creation still fails.
      if (mHandle == NullHandle) {
          int[] cacheParams = {mConfig.mMaxConcurrentCount, mConfig.mMaxTaskCount, mConfig.mFileMode};
          mHandle =  _create(mConfig.mCachePath, cacheParams, mConfig.mMaxCacheSize);
      }

      if (mHandle == NullHandle) {
          return -1;
      }
      return _start(mHandle);
    }

    public void close() {
       if (mHandle != NullHandle) {
           _close(mHandle);
           // Zeroing the handle makes the later guarded task and file calls return -1, 0, null or
           // false, or do nothing, until start recreates the instance.
           mHandle = NullHandle;
       }
       // The listener is dropped too, so it must be set again after a restart.
       mListener = null;
    }

    public long addTask(String videoID, int resolution, int priority, String fileKey, String userString, Map context)  {
        // Returns -1 when there is no native instance or when the video ID is null or empty.
        if (mHandle == NullHandle || videoID == null || videoID.length() == 0) {
            return -1;
        }
        // The slot order videoID, fileKey, userString, API string is fixed, and the API string is
        // empty when no data source is set.
        String data[] = {videoID,fileKey,userString,getApiString(videoID,resolution,context)};
        int params[] = {resolution, priority};
        return _addTask(mHandle, data, params);
    }

    public long addTask(String videoID, int resolution, int priority, String fileKey, String userString)  {
        if (mHandle == NullHandle || videoID == null || videoID.length() == 0) {
            return -1;
        }
        // This overload leaves the API slot null instead of asking the data source.
        String data[] = {videoID, fileKey, userString, null};
        int params[] = {resolution, priority};
        return _addTask(mHandle, data, params);
    }

    public long getTaskHandle(String videoID, int resolution)       {
        if (mHandle == NullHandle || videoID == null || videoID.length() == 0) {
            // Returns 0, the null handle, when there is no instance or the ID is null or empty.
            return NullHandle;
        }
        return _getHandle(mHandle,  videoID, resolution);
    }
    public int removeTask(long id) {
        if (mHandle == NullHandle) {
            return -1;
        }
        return _removeTask(mHandle, id);
    }
    public void removeAllTask() {
      if (mHandle != NullHandle) {
          _removeAllTask(mHandle);
      }
    }
    public int detachTask(long id) {
        if (mHandle == NullHandle) {
            return -1;
        }
        return _detachTask(mHandle, id);
    }
    public int stopTask(long id) {
        if (mHandle == NullHandle) {
            return -1;
        }
        return _stopTask(mHandle, id);
    }
    public void stopAllTask() {
        if (mHandle != NullHandle) {
            _stopAllTask(mHandle);
        }
    }
    public int startTask(long id) {
        if (mHandle == NullHandle) {
            return -1;
        }
       return _startTask(mHandle, id);
    }
    public void startAllTask() {
        if (mHandle != NullHandle) {
           _startAllTask(mHandle);
        }
    }
    public int queryProgressForTask(long id) {
        if (mHandle == NullHandle) {
            return -1;
        }
       return _queryProgressForTask(mHandle, id);
    }

    public String[] getLoadingTask() {
        if (mHandle == NullHandle) {
            return null;
        }
        return _getLoadingTask(mHandle);
    }

    public Boolean isFileExist(long fileKey) {
        if (mHandle == NullHandle) {
            // Reports false rather than null when there is no native instance.
            return false;
        }
        return _isFileExist(mHandle, fileKey);
    }


    public int deleteFile(long fileKey) {
        if (mHandle == NullHandle) {
            return  -1;
        }
        return _deleteFile(mHandle,fileKey);
    }

    public void retainFileCite(long fileKey) {
        if (mHandle != NullHandle) {
            // 0 from retainFileCite and 1 from releaseFileCite are the only op codes sent to
            // _updateFileCite.
            _updateFileCite(mHandle, fileKey,0);
        }
    }

    public void releaseFileCite(long fileKey) {
        if (mHandle != NullHandle) {
            _updateFileCite(mHandle, fileKey, 1);
        }
    }

    public void clearCacheFile() {
        if (mHandle != NullHandle) {
            _clearCacheFile(mHandle);
        }
    }
    public TTAVPreloaderItem getPreloaderItem(long handle) {
        // The native result is cast to TTPreloaderItem and copied field by field into the public
        // TTAVPreloaderItem; a null result gives null.
        TTPreloaderItem  preloaderItem = (TTPreloaderItem)_getPreloaderItem(mHandle, handle);

        if (preloaderItem == null) {
            return null;
        }

        TTAVPreloaderItem item = new TTAVPreloaderItem(preloaderItem.mVideoID,
                preloaderItem.mResolution, preloaderItem.mUrlTime, preloaderItem.mFileKey,
                preloaderItem.mUrl, preloaderItem.mFilePath, preloaderItem.mSupportResMask, preloaderItem.mWidth, preloaderItem.mHeight,preloaderItem.mCodecType);

        return item;
    }

    /**
     * _create is the only instance native method, so the native side also receives this object;
     * the other native methods are static and take the handle explicitly.
     */
    private  final  native long _create(String filePath, int[] cacheParams,long cacheSize);
    private static native long _addTask(long handle, String[] data, int[] params);
    private static native long _getHandle(long handle, String videoID, int resolution);
    private static native int _removeTask(long handle, long taskHandle);
    private static native void _removeAllTask(long handle);
    private static native int _detachTask(long handle,long taskHandle);
    private static native int _stopTask(long handle,long taskHandle);
    private static native void  _stopAllTask(long handle);
    private static native int _startTask(long handle,long taskHandle);
    private static native void _startAllTask(long handle);
    private static native int _start(long handle);
    private static native int _queryProgressForTask(long handle, long taskID);
    private static native String[] _getLoadingTask(long handle);
    private static native int _deleteFile(long handle, long fileKey);
    private static native Boolean _isFileExist(long handle, long fileKey);
    private static native void _updateFileCite(long handle, long fileKey, int op);
    private static native void _clearCacheFile(long handle);
    private static native void _close(long handle);
    private static native Object _getPreloaderItem(long handle, long taskHandle);
}
