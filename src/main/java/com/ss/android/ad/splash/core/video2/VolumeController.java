/*
 * Tracks the media (STREAM_MUSIC) volume and reports changes to a single VolumeListener. The
 * constructor caches the system AudioManager. registerReceiver attaches a broadcast receiver for
 * volume-change intents, and unregisterReceiver detaches it and clears the listener. The receiver
 * holds the controller only weakly, reads the new level through getCurrentVolume and forwards it
 * only when it is non-negative, so the listener must be set for changes to be reported.
 */
package com.ss.android.ad.splash.core.video2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

import java.lang.ref.WeakReference;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class VolumeController {

    /**
     * The weak reference lets the controller be collected while the receiver is still registered;
     * once it is gone, broadcasts are silently ignored.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeController> controllerRef;

        public VolumeReceiver(VolumeController controller) {
            MethodCollector.i(24433);
            controllerRef = new WeakReference<>(controller);
            MethodCollector.o(24433);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MethodCollector.i(24434);
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                // A broadcast without the stream type extra yields -1, which never equals
                // STREAM_MUSIC, so it is dropped like changes to other streams.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType != AudioManager.STREAM_MUSIC) {
                    MethodCollector.o(24434);
                    return;
                }
                VolumeController controller = controllerRef.get();
                if (controller != null) {
                    VolumeListener listener = controller.getVolumeListener();
                    if (listener != null) {
                        int volume = controller.getCurrentVolume();
                        // A -1 from getCurrentVolume means there is no AudioManager, so the
                        // listener is not called.
                        if (volume >= 0) {
                            listener.onVolumeChanged(volume);
                        }
                    }
                }
            }
            MethodCollector.o(24434);
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    private Context mContext;
    private AudioManager mAudioManager;
    private boolean mRegistered;
    private VolumeReceiver volumeReceiver;
    private VolumeListener listener;

    public VolumeController(Context context) {
        MethodCollector.i(24435);
        mContext = context;
        // The AudioManager is looked up through the application context, while mContext itself is
        // kept for registering and unregistering the receiver.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        MethodCollector.o(24435);
    }

    /**
     * Registers the receiver, falling back to the crash optimizer when registration throws.
     */
    @Proxy
    @Skip
    @TargetClass
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        MethodCollector.i(24439);
        Intent intent;
        try {
            intent = context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // The original exception is rethrown unless the optimizer reports its fix as enabled,
            // in which case the optimizer's own registration result is returned instead.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                MethodCollector.o(24439);
                throw e;
            }
            Intent fallbackIntent = ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            MethodCollector.o(24439);
            return fallbackIntent;
        }
        MethodCollector.o(24439);
        return intent;
    }

    public void setVolumeListener(VolumeListener listener) {
        this.listener = listener;
    }

    public int getCurrentVolume() {
        MethodCollector.i(24436);
        // -1 signals that no AudioManager was obtained.
        int volume = mAudioManager != null ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
        MethodCollector.o(24436);
        return volume;
    }

    public int getMaxVolume() {
        MethodCollector.i(24437);
        // Returns 15 as the fallback maximum when no AudioManager was obtained.
        int maxVolume = mAudioManager != null ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        MethodCollector.o(24437);
        return maxVolume;
    }

    public VolumeListener getVolumeListener() {
        return this.listener;
    }

    public void registerReceiver() {
        MethodCollector.i(24438);
        // Each call replaces the stored receiver, so only the most recently registered one can be
        // unregistered later.
        volumeReceiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiverCompat(mContext, volumeReceiver, filter);
        mRegistered = true;
        MethodCollector.o(24438);
    }

    public void unregisterReceiver() {
        MethodCollector.i(24440);
        // The flag makes repeated or early calls do nothing; if unregistering throws, the flag and
        // listener are left unchanged so a later call tries again.
        if (mRegistered) {
            try {
                mContext.unregisterReceiver(volumeReceiver);
                listener = null;
                mRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        MethodCollector.o(24440);
    }
}
