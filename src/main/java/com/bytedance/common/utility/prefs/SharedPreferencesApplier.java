/*
 * Writes SharedPreferences editor changes through one strategy chosen once, when the class loads:
 * asynchronous apply() on Gingerbread (API 9) and later, or synchronous commit() on earlier
 * versions. Callers use only the static apply method, which ignores a null editor and otherwise
 * forwards to that strategy.
 */
package com.bytedance.common.utility.prefs;

import android.content.SharedPreferences;
import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SharedPreferencesApplier {
    /**
     * Set only by the static initializer, so it is non-null before any call to the static apply
     * can run.
     */
    static Applier applier;

    interface Applier {
        void apply(android.content.SharedPreferences.Editor editor);
    }

    static class AsyncApplier
            implements SharedPreferencesApplier.Applier {
        @Override
        public void apply(SharedPreferences.Editor editor) {
            MethodCollector.i(61454);
            // Queues the write in memory and returns at once, without reporting whether the write
            // succeeded.
            editor.apply();
            MethodCollector.o(61454);
        }
    }

    static class CommitApplier
            implements SharedPreferencesApplier.Applier {
        @Override
        public void apply(SharedPreferences.Editor editor) {
            MethodCollector.i(61453);
            // Writes to disk on the calling thread before returning.
            editor.commit();
            MethodCollector.o(61453);
        }
    }

    static {
        MethodCollector.i(61456);
        // Editor.apply() exists from API level 9; older versions fall back to commit()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            applier = new AsyncApplier();
        } else {
            applier = new CommitApplier();
        }
        MethodCollector.o(61456);
    }

    public static void apply(SharedPreferences.Editor editor) {
        MethodCollector.i(61455);
        // A null editor is silently a no-op.
        if (editor == null) {
            MethodCollector.o(61455);
            return;
        }
        applier.apply(editor);
        MethodCollector.o(61455);
    }
}
