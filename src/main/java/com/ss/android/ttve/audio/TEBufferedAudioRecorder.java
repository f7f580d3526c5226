/*
 * Captures microphone PCM through an Android AudioRecord and feeds it to a TEAudioWriterInterface
 * from a background thread. init probes channel and sample-rate pairs and stores the working
 * indices in static fields, so every instance tries that pair first next time. startRecording
 * needs a recorder from init, claims the recording flag under the object lock, opens the wav file,
 * starts the mic and spawns the reader; stopRecording clears the flag, stops the mic and closes
 * the file. On Android S and later, startRecording calls init itself and stopRecording releases
 * the recorder, so each session builds a new AudioRecord.
 */
package com.ss.android.ttve.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.bytedance.bpea.basics.PrivacyCert;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.vesdk.TEAudioPolicyAdapter;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.VESensService;

import org.json.JSONException;
import org.json.JSONObject;

public class TEBufferedAudioRecorder implements IBufferedAudioRecorder {

    /**
     * Sample rates tried in this order by the probe in init; sampleRateOffset indexes the entry
     * that last worked.
     */
    protected static int[] sampleRateSuggested = new int[] {44100 , 8000,  11025, 16000, 22050};

    /**
     * Static, so the cached choice is shared by all instances; -1 means no pair has been found yet
     * and init must probe.
     */
    protected static int sampleRateOffset = -1;

    /**
     * Channel layouts tried in order, stereo first; for each one init tries every sample rate
     * before moving on.
     */
    protected static int[] channelConfigSuggested = new int[] { AudioFormat.CHANNEL_IN_STEREO ,
                                                               AudioFormat.CHANNEL_IN_MONO,
                                                               AudioFormat.CHANNEL_IN_DEFAULT };
    protected static int channelConfigOffset = -1;

    /**
     * -1 until init chooses a rate, and set to 0 when a constructor attempt in the probe throws.
     */
    int sampleRate = -1;
    int channelConfig = -1;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Byte size from AudioRecord.getMinBufferSize, used both to create the recorder and as the
     * read chunk of the reader thread.
     */
    int bufferSize;
    /**
     * Volatile because the reader thread compares it with the recorder it started on, so clearing
     * or replacing it ends that thread.
     */
    volatile AudioRecord audioRecord;
    /**
     * Written under the object lock in startRecording and stopRecording, read without it by the
     * reader thread.
     */
    volatile boolean recording;
    TEAudioWriterInterface audioWriter;
    /**
     * Kept from startRecording so finalize and stopAndReleaseMic can pass it to the policy
     * adapter; cleared in stopRecording.
     */
    private PrivacyCert cachedPrivacyCert;

    public TEBufferedAudioRecorder(TEAudioWriterInterface audioWriter)
    {
        this.audioWriter = audioWriter;
    }

    /*
     * Log helpers that pass every message through LogTextFormatter before logging.
     */
    private static final class LogHook {
        static int e(String tag, String msg) {
            return Log.e(tag, LogTextFormatter.format(msg));
        }

        static int i(String tag, String msg) {
            return Log.i(tag, LogTextFormatter.format(msg));
        }
    }
   
    @Override
    protected void finalize() throws Throwable {
        // Same order as stopAndReleaseMic: stop only if the recorder was initialized, then always
        // release; exceptions are swallowed so super.finalize still runs.
        if ( null != audioRecord ) {
            try {
                if ( audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED ) {
                    ApplogUtils.onEvent("vesdk_event_will_stop_mic", buildEventJson("editor finalize will stop mic", String.valueOf(System.currentTimeMillis()), ""), "behavior");
                    TEAudioPolicyAdapter.stopAudioRecord(cachedPrivacyCert, audioRecord);
                    releasePrivacy();
                    ApplogUtils.onEvent("vesdk_event_did_stop_mic", buildEventJson("editor finalize did stop mic", "", String.valueOf(System.currentTimeMillis())), "behavior");
                }
                TEAudioPolicyAdapter.releaseAudioRecord(cachedPrivacyCert, audioRecord);
            }catch (Exception e){

            }
            audioRecord = null;
        }

        super.finalize();
    }

    @Override
    public TEAudioWriterInterface getAudioCaller() {
        return audioWriter;
    }

    @Override
    public int getSampleRateInHz() {
        return this.sampleRate;
    }

    @Override
    public int init(int device) {
        // A held recorder means init already ran without a later release; it returns -1 rather
        // than building a second one.
        if ( audioRecord != null ) {
            LogHook.e("TEBufferedAudioRecorder", "second time audio init(), skip");
            return -1;
        }
        
        /*
         * Step1:
         * If recorded once before (channelConfigOffset != -1 && sampleRateOffset != -1),
         * we should use the recorded sampleRate.
         */

        try
        {
            // Both offsets are left by the last successful probe, so this reuses that pair without
            // walking the tables. Success is judged only by a non-null object; the recorder state
            // is just logged at the end.
            if (channelConfigOffset != -1 && sampleRateOffset != -1) {
                channelConfig = TEBufferedAudioRecorder.channelConfigSuggested[channelConfigOffset];
                sampleRate = TEBufferedAudioRecorder.sampleRateSuggested[sampleRateOffset];

                bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                                                        channelConfig,
                                                        audioFormat);

                audioRecord = new AudioRecord(device,
                        sampleRate,
                        channelConfig,
                        audioFormat,
                        bufferSize);
            }
        } catch(Exception e)
        {
            LogHook.e("TEBufferedAudioRecorder", "Use default configuration " + channelConfigOffset
                 + ","+ sampleRateOffset + "Instantiation audio recorder failed, retest configuration. " + e);
        }
        
        /*
         * Step2:
         * If failed to use recorded configuration,we should traverse the recorder
         * parameters to get the sampleRate and channelConfig that can be used currently.
         */

        if ( null == audioRecord) {
            //choose channel config
            channelConfigOffset = -1;
            // The offsets are counted by hand alongside the for-each values, so they always index
            // the entry just tried. Example: stereo fails at all five rates, then mono works at
            // 44100: channelConfigOffset goes 0 then 1, sampleRateOffset resets and becomes 0,
            // caching (1, 0). If nothing works the loops leave (2, 4), and the next init starts
            // from that pair.
            for (int c : channelConfigSuggested) {
                channelConfig = c;
                channelConfigOffset++;
                sampleRateOffset = -1;
                boolean valid = false;
                for (int r : sampleRateSuggested ) {
                    sampleRateOffset++;
                    try {
                        // getMinBufferSize returns a negative error code for an unsupported pair,
                        // so only a positive size leads to constructing a recorder.
                        bufferSize= AudioRecord.getMinBufferSize(r, channelConfig, audioFormat);
                        LogHook.i("TEBufferedAudioRecorder",
                                "Try hz  " + r + " " + channelConfig + " " + audioFormat);
                        if (bufferSize > 0) {
                            sampleRate = r;
                            audioRecord = new AudioRecord(device,
                                    sampleRate,
                                    channelConfig,
                                    audioFormat,
                                    bufferSize);
                            valid = true;
                            break;
                        }
                    } catch(Exception e)
                    {
                        // A constructor failure clears the partial result and moves on to the next
                        // rate.
                        sampleRate = 0;
                        audioRecord = null;
                        LogHook.e("TEBufferedAudioRecorder",
                                "apply audio record sample rate " + r + " failed: " + e.getMessage());
                    }
                }
                // valid also breaks the outer loop, keeping channelConfig and both offsets on the
                // pair that worked.
                if ( valid ) {
                    break;
                }
            }
        }

        // sampleRate can stay positive from an earlier attempt, so the null check on audioRecord
        // is what decides failure in that case.
        if (sampleRate <= 0 || audioRecord == null)
        {
            LogHook.e("TEBufferedAudioRecorder", "!Init audio recorder failed, hz " + sampleRate);
            return -1;
        }

        int state = audioRecord.getState();
        LogHook.i("TEBufferedAudioRecorder",
                 "Init audio recorder succeed, apply audio record sample rate "
                    + sampleRate
                    + " buffer " + bufferSize
                    + " state " + state
        );

        return 0;
    }

    /*
    open microphone privacy
     */
    protected void openPrivacy() {
        // Marks the mic as in use with VESensService; releasePrivacy sets the same component back
        // to released.
        int mComponentId = VESensService.getInstance().
                getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjStatus(mComponentId,
                VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
    }

    /*
    release  microphone privacy
     */
    protected void releasePrivacy() {
        int mComponentId = VESensService.getInstance().
                getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjStatus(mComponentId,
                VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
    }

    /**
     *
     * @return true if the microphone was started
     */
    private boolean startMic(PrivacyCert privacyCert) {
        try {
            // With no recorder this returns false without logging or sending events.
            if (audioRecord != null) {
                // The will and did events bracket the start call; the did event is sent only if
                // the start and openPrivacy do not throw.
                ApplogUtils.onEvent("vesdk_event_will_start_mic", buildEventJson("editor will start mic", String.valueOf(System.currentTimeMillis()), ""), "behavior");
                TEAudioPolicyAdapter.startAudioRecord(privacyCert, audioRecord);
                openPrivacy();
                ApplogUtils.onEvent("vesdk_event_did_start_mic", buildEventJson("editor did start mic", "", String.valueOf(System.currentTimeMillis())), "behavior");
                return true;
            }
        }catch (Exception e) {
            // On failure the recorder is released and dropped, so a later startRecording returns
            // -1 until init runs again.
            try {
                if (audioRecord != null) {
                    TEAudioPolicyAdapter.releaseAudioRecord(privacyCert, audioRecord);
                }
            } catch (Exception s) {
            }
            audioRecord = null;
            LogHook.e("TEBufferedAudioRecorder", "audio recording failed!" + e);
            return false;
        }

        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int startRecording(
                              String wavFilePath,
                              double maxAudioDuration, int device,
                              int flags, PrivacyCert privacyCert) {
        LogHook.e("TEBufferedAudioRecorder", "audio startRecording");
        // From Android S on each session initializes its own recorder here; init does nothing and
        // returns -1 when one is already held.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            this.init(MediaRecorder.AudioSource.MIC);
        }
        cachedPrivacyCert = privacyCert;
        // Checking and setting recording under the lock keeps two concurrent calls from both
        // starting a reader thread.
        synchronized(this) {
            if (recording) {
                return -1;
            }

            if (audioRecord == null) {
                return -1;
            }
            
            recording = true;
        }

        int ret = audioWriter.initWavFile(wavFilePath, sampleRate,
                2,maxAudioDuration, device, flags);
        // Failure here only resets the flag, since the mic has not been started yet.
        if ( 0 != ret ) {
            LogHook.e("TEBufferedAudioRecorder", "init wav file failed, ret = " +  ret);
            recording = false;
            return -1;
        }

        // A mic start failure returns -1. startMic has already released and cleared the
        // recorder by then.
        if ( !startMic(privacyCert) ) {
            audioWriter.closeWavFile();
            recording = false;
            return -1;
        }

        VELogUtil.i("TEBufferedAudioRecorder", "start mic ok, ready to run AudioRecorderRunnable");

        // The reader keeps this reference; its loop compares it with the field to notice a release
        // or a new recorder.
        final AudioRecord record = audioRecord;
        Runnable r = new Runnable() {

            @Override
            public void run() {
                // One buffer is reused for every read; addPCMData receives it with the count of
                // valid bytes.
                byte[] data = new byte[bufferSize];
                int len = 0;
                // The loop ends when stopRecording clears recording or the recorder it started with
                // is released or replaced. The flag is read without the lock, so the thread may run
                // one more iteration after the stop.
                while (recording && audioRecord == record) {
                    if ( record != null ) {
                        len = record.read(data, 0, bufferSize);
                    }
                    
                    // An invalid-operation result is logged and the read retried at once; other
                    // zero or negative results sleep 50 ms first.
                    if ( AudioRecord.ERROR_INVALID_OPERATION == len ) {
                        LogHook.e("TEBufferedAudioRecorder", "bad audio buffer len " + len);
                        continue;
                    }
                            
                    try {
                        if (len > 0) {
                            // Rechecks the flag after the blocking read so data read after a stop
                            // is not passed to the writer.
                            if ( !recording ) {
                                continue;
                            }

                            audioWriter.addPCMData(data, len);
                        } else {
                            Thread.sleep(50);
                        }
                    } catch (Exception e) {
                        LogHook.e("TEBufferedAudioRecorder", "audio data write failed: " + e);
                        // A writer exception ends the thread, but recording stays true until
                        // stopRecording is called.
                        break;
                    }
                }
            }
        };
        new Thread(r).start();
        return 0;
    }

    private JSONObject buildEventJson(String error, String startTime, String endTime) {
        // Will events fill startTime and did events endTime with current millis; the state fields
        // are always empty.
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("oldState", "");
            eventJson.put("newState", "");
            eventJson.put("error", error);
            eventJson.put("startTime", startTime);
            eventJson.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventJson;
    }

    @Override
    public boolean stopRecording(PrivacyCert privacyCert) {
        synchronized(this) {
            // When called while idle it still releases any recorder so the mic is not left held,
            // and reports false.
            if (!recording || audioRecord == null) {
                LogHook.e("TEBufferedAudioRecorder",
                                        "The audio module is not activated but stopRecording is called!");
                if (audioRecord != null) {
                    TEAudioPolicyAdapter.releaseAudioRecord(privacyCert, audioRecord);
                    audioRecord = null;
                }
                
                return false;
            }
            
            recording = false;
        }

        //audio stop
        if ( audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
            // Stopping uses the certificate passed in, not the cached one; the reader thread sees
            // the cleared flag on its next check and ends.
            ApplogUtils.onEvent("vesdk_event_will_stop_mic", buildEventJson("editor stopRecording will stop mic", String.valueOf(System.currentTimeMillis()), ""), "behavior");
            TEAudioPolicyAdapter.stopAudioRecord(privacyCert, audioRecord);
             releasePrivacy();
            ApplogUtils.onEvent("vesdk_event_did_stop_mic", buildEventJson("editor stopRecording did stop mic", "", String.valueOf(System.currentTimeMillis())), "behavior");
        }

        audioWriter.closeWavFile();
        cachedPrivacyCert = null;
        // Below Android S the recorder stays initialized for the next startRecording; from S on it
        // is released here, matching the init call in startRecording.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            stopAndReleaseMic();
        }
        return true;
    }

    @Override
    public void unInit() {
        // Releases the recorder whatever the recording flag says, then destroys the writer; a
        // running reader exits once the field no longer matches its recorder.
        stopAndReleaseMic();

        if ( null != audioWriter ) {
            audioWriter.destroy();
        }
    }

    private void stopAndReleaseMic() {
        // Uses cachedPrivacyCert, which is null after a completed stopRecording.
        if (null != audioRecord) {
            try {
                if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                    ApplogUtils.onEvent("vesdk_event_will_stop_mic", buildEventJson("editor uninit will stop mic", String.valueOf(System.currentTimeMillis()), ""), "behavior");
                    TEAudioPolicyAdapter.stopAudioRecord(cachedPrivacyCert, audioRecord);
                    releasePrivacy();
                    ApplogUtils.onEvent("vesdk_event_did_stop_mic", buildEventJson("editor uninit did stop mic", "", String.valueOf(System.currentTimeMillis())), "behavior");

                }
                TEAudioPolicyAdapter.releaseAudioRecord(cachedPrivacyCert, audioRecord);
            } catch (Exception e) {

            }
            // Cleared even when stop or release threw, so a later init can build a new recorder.
            audioRecord = null;
        }
    }
}
