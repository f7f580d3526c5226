/*
 * Plays a GIF as an extra external-priority track on a TERecorder and attaches a stream filter to
 * that track that carries the key. The recorder lifecycle and record calls drive the track.
 * onCreate switches the recorder to Pro mode and calls setup, which adds the track, seeks it to 0,
 * adds the filter and, if recording has not begun, aligns and starts it. changeGif removes the
 * current track and runs setup again with the new key and path. trackId and filterId are -1 while
 * no track exists, and recordStarted is set by the first startRecord.
 */
package com.ss.android.vesdk.proxy;

import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.VEPreviewSettings;
import com.ss.android.vesdk.filterparam.VEVideoEffectStreamFilterParam;

public class TEVideoGifBgProxy implements ITEVideoController, TEFuncProxy {
    private TERecorder recorder;
    private String key;
    private String gifPath;
    private boolean recordStarted;
    /**
     * -1 means no track is present, so seek and start make no recorder call.
     */
    private int trackId = -1;
    /**
     * -1 means addGifFilter adds a new filter instead of updating an existing one.
     */
    private int filterId = -1;

    public TEVideoGifBgProxy(TERecorder recorder, String key, String gifPath) {
        this.recorder = recorder;
        this.key = key;
        this.gifPath = gifPath;
    }

    private void addGifTrack(String gifPath) {
        VETrackParams params = new VETrackParams.Builder()
                .addPath(gifPath)
                .addSpeed(1.0)
                .addTrimIn(0)
                .addTrimOut(-1)
                .addSeqIn(0)
                .addSeqOut(Integer.MAX_VALUE)
                .setLayer(1)
                .setTrackPriority(VETrackParams.TrackPriority.External)
                .build();
        // The id returned for track index 0 is stored before the seek and the filter call, which
        // both need it.
        trackId = recorder.addTrack(0, params);
        recorder.seekTrack(trackId, 0, 0L);
        addGifFilter(trackId);
    }

    private void removeGifTrack() {
        if (trackId >= 0) {
            recorder.removeTrack(0, trackId);
            trackId = -1;
            // filterId is reset along with the track, so the next addGifFilter creates a fresh
            // filter for the new track.
            filterId = -1;
        }
    }

    private void setup() {
        synchronized (this) {
            addGifTrack(gifPath);
            // Before recording starts, the track is aligned and played at once; after that,
            // starting is left to startRecord or restart.
            if (!recordStarted) {
                recorder.alignTo(trackId, 0, 0, 0);
                start();
            }
        }
    }

    private void addGifFilter(int trackId) {
        VEVideoEffectStreamFilterParam filterParam = new VEVideoEffectStreamFilterParam();
        filterParam.streamFlags = 0;
        filterParam.streamFlags |= 2;
        // The three steps give streamFlags = 0 | 2 | 4 = 6.
        filterParam.streamFlags |= 4;
        filterParam.extraString = key;
        if (filterId >= 0) {
            recorder.getEffect_2().updateTrackFilterParam(filterId, filterParam);
        } else {
            filterId = recorder.getEffect_2().addTrackFilter(0, trackId, filterParam, -1, -1);
        }
    }

    /**
     * The old track goes first, so setup builds from the new key and path and adds a new filter,
     * since filterId is then -1.
     */
    public void changeGif(String key, String gifPath) {
        removeGifTrack();
        this.key = key;
        this.gifPath = gifPath;
        setup();
    }

    @Override
    public void deleteLastFrag() {

    }

    @Override
    public void setOnDuetProcessListener(VEOnBaseDuetProcessListener listener) {

    }

    @Override
    public void setVEOnVideoEOFListener(VEOnBaseVideoEOFListener listener) {

    }

    @Override
    public void setEnableEffCtrl(boolean mEnableEffCtrl) {

    }

    @Override
    public void onCreate() {
        // Pro mode is set before the track is added, and onDestroy sets Default again after
        // removing it.
        recorder.setRecordMode(VEPreviewSettings.VERecordMode.Pro);
        setup();
    }

    @Override
    public void onDestroy() {
        removeGifTrack();
        recorder.setRecordMode(VEPreviewSettings.VERecordMode.Default);
    }

    @Override
    public void pause() {
        recorder.pausePlayTrack(trackId, 0);
    }

    @Override
    public void restart() {
        VELogUtil.i("TEVideoGifBgProxy", "restart");
        seek(0);
        start();
    }

    @Override
    public void seek(long time) {
        VELogUtil.i("TEVideoGifBgProxy", "seek " + time);
        if (trackId >= 0) {
            recorder.seekTrack(trackId, 0, time);
        }
    }

    @Override
    public void start() {
        VELogUtil.i("TEVideoGifBgProxy", "start play track " + trackId);
        if (trackId >= 0) {
            recorder.startPlayTrack(trackId, 0);
        }
    }

    @Override
    public void startRecord(float speed) {
        // Only the first call seeks to 0; later calls resume from wherever stopRecord paused the
        // track.
        if(!recordStarted){
            recordStarted = true;
            seek(0);
        }
        start();
    }

    @Override
    public void stopRecord() {
        pause();
    }

    @Override
    public void tryRestore() {

    }

}
