/*
 * Fetches video info from an API URL. startFetch maps a resolution number from 0 to 4 to a
 * Resolution and sends the request through a client taken from the shared net source, or through a
 * default HTTP client; a failed reply is retried once. A successful reply is parsed into a
 * VideoModel. _processVideoModel then picks URLs at the requested resolution, or at another one in
 * a fixed fallback order, and records the URL, preload size, ID, codec, dimensions and a mask of
 * the resolutions that have URLs. mState stays true until one of these paths ends, so callers poll
 * getFetchState and then read the getters.
 */
package com.ss.ttpreloader.preloader;

import android.util.Log;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class PreloadInfoFetcher {
    /**
     * Allows one retry, so a single fetchInfo call sends at most two requests before giving up.
     */
    private static final int MAX_RETRY_COUNT = 1;
    private static final String KEY_CODE="code";
    private TTVNetClient mNetworkSession;
    private String mApiString;
    /**
     * Read and written only inside synchronized(this); once it is true, any later network callback
     * returns without touching state.
     */
    private boolean mCancelled = false;
    private int mRetryIndex = 0;
    private Resolution mResolution = null;
    private String mVideoid = null;
    private String mFetchUrl = null;
    public String mCodecType = null;

    private int  mPreloadSize = 0;
    private long mSupportedResolutionMask = 0;
    public int  mVWidth = 0;
    public int  mVHeight = 0;

    /**
     * True while a fetch is outstanding. Every terminal path sets it false, and it starts true, so
     * a fresh fetcher reads as busy until startFetch resolves.
     */
    private AtomicBoolean mState = new AtomicBoolean(true);
    public  static volatile TTVNetClient mNetClient = null;
    public static volatile TTPreloadNetSource mNetSource = null;

    /**
     * One static lock for all fetchers, guarding the shared client and source fields.
     */
    private static  ReentrantReadWriteLock mReadWritedLock = new ReentrantReadWriteLock();


    PreloadInfoFetcher() {
        mReadWritedLock.writeLock().lock();
        try {
            if (mNetSource != null) {
                mNetworkSession = mNetSource.getNetClient();
            }
        } finally {
            mReadWritedLock.writeLock().unlock();
        }

        // Falls back to a fresh default HTTP client when no source is installed or the source
        // returns no client.
        if (mNetworkSession == null) {
            mNetworkSession = new TTHTTPNetwork();
        }
        mPreloadSize = 0;
        mState.set(true);
    }

    public static void setNetworkClient(TTVNetClient client) {
        mReadWritedLock.writeLock().lock();
        try {
            mNetClient = client;
        } finally {
            mReadWritedLock.writeLock().unlock();
        }
    }

    public static void setNetSOurce(TTPreloadNetSource source) {
        mReadWritedLock.writeLock().lock();
        try {
            mNetSource = source;
        } finally {
            mReadWritedLock.writeLock().unlock();
        }
    }

    public boolean getFetchState() {
        // compareAndSet(false, false) succeeds only when the value is already false and leaves it
        // unchanged, so this returns true while the fetch runs and false once it has ended.
        return !mState.compareAndSet(false, false);
    }

    public String getVideoUrl() {
        return mFetchUrl;
    }
    public int getPreloadSize() {
        return mPreloadSize;
    }
    public String getVideoId() {return mVideoid;}
    public String getCodecType() {return mCodecType;}
    public long getSupportedResMask() {return mSupportedResolutionMask;}
    public int getWidth() { return mVWidth; }
    public int getHeight() { return mVHeight; }
    public int getResolution() {
        int resolution = -1;
        // Requires startFetch to have set a resolution first, because switching on a null enum
        // throws NullPointerException. The mapping is the inverse of the 0–4 mapping used in
        // startFetch.
        switch (mResolution) {
            case Standard:
                resolution = 0;
                break;
            case High:
                resolution = 1;
                break;
            case SuperHigh:
                resolution = 2;
                break;
            case ExtremelyHigh:
                resolution = 3;
                break;
            case FourK:
                resolution = 4;
                break;
        }
        return resolution;
    }

    public void startFetch(String apiStr, int nResolution) {
        // A null API or a resolution outside 0–4 ends the fetch at once without any request; for
        // example, nResolution 5 only sets the state to false.
        if (apiStr == null) {
            mState.set(false);
            return;
        }

        switch (nResolution) {
            case 0:
                mResolution = Resolution.Standard;
                break;
            case  1:
                mResolution = Resolution.High;
                break;
            case 2:
                mResolution = Resolution.SuperHigh;
                break;
            case 3:
                mResolution = Resolution.ExtremelyHigh;
                break;
            case 4:
                mResolution = Resolution.FourK;
                break;
            default:
                mState.set(false);
                return;
        }
        mApiString = apiStr;
        fetchInfo(mApiString);
    }

    public void fetchInfo(String api) {
        mApiString = api;
        // Resets the retry budget, so each call gets its own single retry.
        mRetryIndex = 0;
        _fetchInfoInternal();
    }


    private void _fetchInfoInternal() {
       // The listener may run on the client's thread. Both handlers take this object's monitor
       // before they read mCancelled.
       mNetworkSession.startTask(mApiString, new TTVNetClient.CompletionListener() {
           @Override
           public void onCompletion(final JSONObject json, final  Error error) {
               if (json != null && error == null) {
                   _getInfoSuccess(json);
               } else
                   _retryIfNeeded(error);
           }
       });
    }

    private void _getInfoSuccess(JSONObject json) {
     synchronized (this){
         if (mCancelled) {
             return;
         }

         VideoModel model = new VideoModel();
         model.extractFields(json);
         int code = json.optInt(KEY_CODE);
         // A nonzero code ends the fetch without processing the model, whichever video-status
         // branch is taken, and leaves the URL and size fields unset.
         if (code != 0) {
             if (model.videoRef != null &&
                     model.videoRef.mStatus != 10) {
                 mState.set(false);
                 return;
             }

             Error errorInfo = new Error("kTTVideoErrorDomainFetchingInfo", -9998 , json.toString());
             mState.set(false);
             return;
         }

         // Runs under the lock, so cancelFetch cannot interleave with filling the result fields.
         _processVideoModel(model);
     }
    }

    private void _retryIfNeeded(Error error) {
        synchronized (this) {
            if (mCancelled) {
                return;
            }
            Error newError;
            if (error != null) {
                newError = new Error("kTTVideoErrorDomainFetchingInfo", -9994 , error.description);
            } else {
               newError = new Error("kTTVideoErrorDomainFetchingInfo", -9994);
            }

            // With MAX_RETRY_COUNT 1, the first failure finds index 0, raises it to 1 and resends;
            // the second failure finds 1 and ends the fetch.
            if (mRetryIndex < MAX_RETRY_COUNT) {
                mRetryIndex++;
                _fetchInfoInternal();
            }else {
                mState.set(false);
            }
        }
    }

    public void cancelFetch() {
        synchronized (this) {
            if (mCancelled) {
                return;
            }
            // Set before cancelling the client, so a completion that races with the cancel is
            // discarded by the mCancelled check.
            mCancelled = true;
            mNetworkSession.cancel();
        }
    }

    public void release() {
        Log.i("PreloadInfoFetcher","fetcher release success");
        // After this the fetcher holds no client, so it must not start or cancel another request.
        mNetworkSession = null;
    }

    public void _processVideoModel(VideoModel videoModel) {
        if (videoModel == null) {
            mState.set(false);
            return;
        }

        String[] urls = videoModel.allVideoURLs(mResolution);
        Resolution resArray[] = { Resolution.Standard,Resolution.High, Resolution.SuperHigh, Resolution.ExtremelyHigh, Resolution.FourK};
        VideoInfo v = videoModel.videoRef.getVideoInfoWithClarity(mResolution.toString());
        int resIndex = mResolution.getIndex();
        // If the requested resolution has no URLs, the loop walks resArray downward from the slot
        // below resIndex, wrapping around. It stops when a resolution has URLs or when it returns
        // to resIndex; for resIndex 1 it tries 0, 4, 3 and then 2.
        int i = (resIndex+4)%resArray.length;
        for (; i != resIndex && (urls == null || urls.length == 0); i=((i+4)%resArray.length)) {
            Resolution res = resArray[i];
            urls = videoModel.allVideoURLs(res);
            v = videoModel.videoRef.getVideoInfoWithClarity(res.toString());
             if (urls == null || urls.length == 0) {
                continue;
            } else {
                mResolution = res;
                mPreloadSize = v.preloadSize;
                mVideoid = videoModel.videoRef.mVideoId;
                mFetchUrl = urls[0];
                mCodecType = v.mCodecType;
                break;
            }
        }

        // Runs even when the fallback loop already filled these fields, and also sets width and
        // height. If every resolution had no URLs, the fetch URL is left unset.
        if (v != null) {
            mPreloadSize = v.preloadSize;
            mVideoid = videoModel.videoRef.mVideoId;
            mVWidth = v.mVWidth;
            mVHeight = v.mVHeight;
            if (urls != null && urls.length > 0) {
                mFetchUrl = urls[0];
            }
            mCodecType = v.mCodecType;
        }

        Log.i("PreloadInfoFetcher","fetcher success");
        // The mask covers every resolution that has URLs, not only the one chosen.
        mSupportedResolutionMask = getSupportedResolutions(videoModel);
        // Set last: AtomicBoolean.set is a volatile write, so a thread that sees false from
        // getFetchState also sees the fields written above.
        mState.set(false);

    }


    /**
     * Tests the five resolutions in order and sets the bit for each one that has at least one URL.
     */
    private long getSupportedResolutions(VideoModel videoModel) {
        long resMask = 0;
        Resolution[] resolutions = {Resolution.Standard, Resolution.High, Resolution.SuperHigh, Resolution.ExtremelyHigh, Resolution.FourK};
        String[] urls;
        for (int i =0; i < resolutions.length; i++) {
            urls = videoModel.allVideoURLs(resolutions[i]);
            if (urls != null && urls.length != 0) {
                resMask = computeResolutionMask(resMask, i);
            }
        }

        return resMask;

    }

    /**
     * Index i sets bit i+1 and leaves bit 0 clear; for example, Standard and SuperHigh give 2 | 8
     * = 10. Indices outside 0–4 return the mask unchanged.
     */
    public long computeResolutionMask(long resMask, int resIndex) {
        // Standard resMask is 1<<1
        switch (resIndex) {
            case 0: {
                resMask |= 1 << 1;
            } break;
            case 1: {
                resMask |= 1 << 2;
            } break;
            case 2: {
                resMask |= 1 << 3;
            } break;
            case 3: {
                resMask |= 1 << 4;
            } break;
            case 4: {
                resMask |= 1 << 5;
            } break;
            default: {
                break;
            }
        }
        return resMask;
    }
}
