/*
 * Runs an ffmpeg command line inside an Android service and reports the outcome through a binder
 * interface. The static block loads the ffmpeg and fumedia native libraries when the class is
 * initialised, and logs a failure instead of throwing it. A client binds, receives binder and
 * calls execute with a command string and a callback. The command is admitted only when the shared
 * busy flag flips from false to true. runFFmpegCommand splits the string into tokens, passes them
 * to the native entry point and counts a return of zero as success.
 */
package com.lemon.faceu.common.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lm.components.log.Logger;
import com.lemon.media.widget.MediaNativeUtils;

import io.reactivex.ab;

import java.util.concurrent.atomic.AtomicBoolean;

public class FFmpegCommandService extends Service {
    private static AtomicBoolean busy = new AtomicBoolean(false);
    static final String TAG = "ffmpeg";
    static {
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("fumedia");
        } catch (Throwable t) {
            Logger.e(TAG, "load libfumedia.so failed", t);
        }
    }

    protected IFFmpegCommand.Stub binder = new IFFmpegCommand.Stub() {
        @Override
        public boolean execute(final String cmd, final IFFmpegCallback callback) throws RemoteException {
            // compareAndSet makes admission atomic across concurrent binder calls, so of two
            // racing callers only one gets true. A rejected caller gets false and its callback is
            // not called.
            final boolean accepted = busy.compareAndSet(false, true);
            if (accepted) {
                ab.ck(true).n(io.reactivex.k.b_2.bGX()).n(new io.reactivex.e.g_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        runCommand((Boolean) o);
                    }

                    public void runCommand(Boolean aBoolean) {
                        try {
                            callback.onResult(runFFmpegCommand(cmd));
                        } catch (RemoteException e) {
                            Logger.e(TAG, "failed to call calback:", e);
                        }
                    }
                });
            }
            return accepted;
        }

        @Override
        public int getPid() {
            return android.os.Process.myPid();
        }

        @Override
        public boolean isDirty() {
            return busy.get();
        }

        @Override
        public void exit() {
            System.exit(0);
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private boolean runFFmpegCommand(String cmd) {
        // A plain split on single spaces: a quoted argument that contains spaces is broken apart,
        // and doubled spaces produce empty tokens.
        String[] command = cmd.split(" ");
        try {
            int result = MediaNativeUtils.executeFFmpegCmd(command.length, command);
            return result == 0;
        } catch (Exception e) {
            Logger.e(TAG, "failed to excute cmd:" + cmd, e);
        }

        return false;
    }
}
