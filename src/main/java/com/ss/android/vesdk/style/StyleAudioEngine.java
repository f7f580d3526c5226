/*
 * Controls a native style audio engine through a proxy taken from a VERecorder, and keeps a local
 * list of added tracks beside the native state. init must run first: it obtains the proxy, creates
 * the engine handle from the system audio info, and makes that handle current. Until then, and
 * after release, every other public method except getTracks returns without calling the proxy.
 * Changes to the track list go through a ReentrantLock, while playback, volume and similar calls
 * pass straight through. restore replays tracks from JSON via addTrack and then hands the same
 * JSON to the native side.
 */
package com.ss.android.vesdk.style;

import android.content.Context;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.medialib.style.IStyleAudioProxyInterface;
import com.ss.android.medialib.utils.Utils;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.VERecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleAudioEngine {
    private IStyleAudioProxyInterface mProxy = null;
    /**
     * Engine handle; a negative value means not initialized, failed init, or released.
     */
    private long mPtr = -1;
    /**
     * Local mirror of added tracks, used for duplicate detection and by getTracks; changed under
     * mLock.
     */
    private final List<StyleAudioTrack> mTracks = new ArrayList();
    private final ReentrantLock mLock = new ReentrantLock();

    private void removeTracks() {
        MethodCollector.i(18434);
        if (this.mProxy == null || this.mPtr < 0) {
            MethodCollector.o(18434);
            return;
        }
        try {
            this.mLock.lock();
            this.mProxy.removeAllTrack(this.mPtr);
            this.mTracks.clear();
        } finally {
            this.mLock.unlock();
            MethodCollector.o(18434);
        }
    }

    /**
     * Tracks are compared by index, path and BGM flag together. Adding index 1 with a.mp3 twice is
     * refused the second time with a warning, while index 1 with b.mp3 is passed to the proxy as a
     * new track.
     */
    public void addTrack(int index, String path, boolean isBGM) {
        MethodCollector.i(18431);
        if (this.mProxy == null || this.mPtr < 0) {
            MethodCollector.o(18431);
            return;
        }
        try {
            this.mLock.lock();
            StyleAudioTrack styleAudioTrack = new StyleAudioTrack(index, path, isBGM);
            if (!this.mTracks.contains(styleAudioTrack)) {
                // The native add runs before the local add, so a throwing proxy call leaves the
                // list unchanged.
                this.mProxy.addTrack(this.mPtr, index, path, isBGM);
                this.mTracks.add(styleAudioTrack);
            } else {
                CameraLog.w("StyleAudioEngine", "track has exsist: " + styleAudioTrack);
            }
        } finally {
            this.mLock.unlock();
            MethodCollector.o(18431);
        }
    }

    public void enableBGM(boolean enable) {
        MethodCollector.i(18443);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.enableBGM(this.mPtr, enable);
        }
        MethodCollector.o(18443);
    }

    public void enableStyleAudioEncode(boolean enable) {
        MethodCollector.i(18444);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.enableStyleAudioEncode(this.mPtr, enable);
        }
        MethodCollector.o(18444);
    }

    /**
     * Returns 0.0 when the engine is not initialized or has been released.
     */
    public double getDuration(int trackIndex) {
        MethodCollector.i(18436);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (proxy == null || this.mPtr < 0) {
            MethodCollector.o(18436);
            return 0.0d;
        }
        double duration = proxy.getDuration(this.mPtr, trackIndex);
        MethodCollector.o(18436);
        return duration;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<StyleAudioTrack> getTracks() {
        MethodCollector.i(18435);
        try {
            this.mLock.lock();
            return this.mTracks;
        } finally {
            this.mLock.unlock();
            MethodCollector.o(18435);
        }
    }

    /**
     * Takes the proxy from the recorder and stops after logging if there is none. The two values
     * of the system audio info pair are passed to the native init in order. A non-negative handle
     * is made current at once; a negative one is kept and logged, which leaves the engine
     * disabled.
     */
    public void init(VERecorder recorder, Context context) {
        MethodCollector.i(18429);
        this.mProxy = (IStyleAudioProxyInterface) recorder.getStyleAudioProxy();
        Pair<Integer, Integer> systemAudioInfo = Utils.getSystemAudioInfo(context);
        VELogUtil.i("StyleAudioEngine", "init: " + recorder + ", proxy: " + this.mProxy);
        if (this.mProxy == null) {
            MethodCollector.o(18429);
            return;
        }
        this.mPtr = this.mProxy.init(systemAudioInfo.first.intValue(), systemAudioInfo.second.intValue());
        if (this.mPtr >= 0) {
            this.mProxy.makeCurrent(this.mPtr, true);
        } else {
            VELogUtil.e("StyleAudioEngine", "init audio engine failed: " + this.mPtr);
        }
        MethodCollector.o(18429);
    }

    public void makeCurrent(boolean current) {
        MethodCollector.i(18438);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.makeCurrent(this.mPtr, current);
        }
        MethodCollector.o(18438);
    }

    public void pause() {
        MethodCollector.i(18442);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            // Player op codes used by this class: 0 start, 1 stop, 2 resume, 3 pause.
            proxy.operatePlayer(this.mPtr, 3);
        }
        MethodCollector.o(18442);
    }

    /**
     * mPtr is cleared first so the guards in other methods fail while release runs, and the local
     * track list is emptied under the lock before the saved handle reaches the proxy.
     */
    public void release() {
        MethodCollector.i(18430);
        if (this.mProxy == null || this.mPtr < 0) {
            MethodCollector.o(18430);
            return;
        }
        VELogUtil.i("StyleAudioEngine", "release, proxy: " + this.mProxy);
        long ptr = this.mPtr;
        this.mPtr = -1;
        try {
            this.mLock.lock();
            this.mTracks.clear();
        } catch (Throwable e) {
            this.mLock.unlock();
            MethodCollector.o(18430);
            throw e;
        }
        this.mLock.unlock();
        // The copied handle is made non-current first and then released.
        this.mProxy.makeCurrent(ptr, false);
        this.mProxy.release(ptr);
        this.mPtr = -1;
        MethodCollector.o(18430);
    }

    public void removeAllTrack() {
        MethodCollector.i(18433);
        removeTracks();
        MethodCollector.o(18433);
    }

    /**
     * Asks the proxy to remove the track even when no local track has this index, then drops only
     * the first local entry whose index matches.
     */
    public void removeTrack(int index) {
        int foundPosition;
        MethodCollector.i(18432);
        if (this.mProxy == null || this.mPtr < 0) {
            MethodCollector.o(18432);
            return;
        }
        try {
            this.mLock.lock();
            this.mProxy.removeTrack(this.mPtr, index);
            int position = 0;
            while (true) {
                if (position >= this.mTracks.size()) {
                    foundPosition = -1;
                    break;
                }
                StyleAudioTrack styleAudioTrack = this.mTracks.get(position);
                if (styleAudioTrack != null && styleAudioTrack.getIndex() == index) {
                    foundPosition = position;
                    break;
                }
                position++;
            }
            if (foundPosition >= 0) {
                this.mTracks.remove(foundPosition);
            }
            this.mLock.unlock();
            MethodCollector.o(18432);
        } catch (Throwable e) {
            this.mLock.unlock();
            MethodCollector.o(18432);
            throw e;
        }
    }

    /**
     * Expects an object with a trackList array whose entries carry trackPath, trackIndex and isBGM
     * (1 for true); each entry goes through addTrack, so duplicates are skipped. A JSON error
     * stops the loop, keeps the tracks already added and is printed, and the proxy still receives
     * the full string.
     */
    public synchronized void restore(String json) {
        MethodCollector.i(18437);
        if (this.mProxy == null || this.mPtr < 0) {
            MethodCollector.o(18437);
            return;
        }
        try {
            JSONArray trackList = new JSONObject(json).getJSONArray("trackList");
            CameraLog.i("StyleAudioEngine", "restore start...");
            if (trackList != null && trackList.length() > 0) {
                for (int i = 0; i < trackList.length(); i++) {
                    JSONObject trackObject = trackList.getJSONObject(i);
                    if (trackObject != null) {
                        String path = trackObject.getString("trackPath");
                        int trackIndex = trackObject.getInt("trackIndex");
                        boolean isBGM = trackObject.getInt("isBGM") == 1;
                        addTrack(trackIndex, path, isBGM);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mProxy.restore(this.mPtr, json);
        MethodCollector.o(18437);
    }

    public void resume() {
        MethodCollector.i(18441);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.operatePlayer(this.mPtr, 2);
        }
        MethodCollector.o(18441);
    }

    public void setLoopCount(int loopCount, int trackIndex) {
        MethodCollector.i(18447);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.setLoopCount(this.mPtr, loopCount, trackIndex);
        }
        MethodCollector.o(18447);
    }

    public void setMute(boolean mute, int trackIndex) {
        MethodCollector.i(18445);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.setMute(this.mPtr, mute, trackIndex);
        }
        MethodCollector.o(18445);
    }

    public void setVolume(double volume, int trackIndex) {
        MethodCollector.i(18446);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.setVolume(this.mPtr, volume, trackIndex);
        }
        MethodCollector.o(18446);
    }

    public void startPlay() {
        MethodCollector.i(18439);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.operatePlayer(this.mPtr, 0);
        }
        MethodCollector.o(18439);
    }

    public void stopPlay() {
        MethodCollector.i(18440);
        IStyleAudioProxyInterface proxy = this.mProxy;
        if (!(proxy == null || this.mPtr < 0)) {
            proxy.operatePlayer(this.mPtr, 1);
        }
        MethodCollector.o(18440);
    }
}
