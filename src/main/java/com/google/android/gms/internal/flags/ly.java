/*
 * Runs once, as the first task a new lz instance queues on its single-worker executor, and
 * finishes that instance's setup away from the caller's thread. It first reads the startup flags
 * through lz.cZ. It then gets a remote object from lz.h, picks a module version from the local and
 * remote counts, and calls initialize on that object with an lx built from the kept constructor
 * arguments. A failure inside h, or a RemoteException here, sets lz's cLo, so collection stays off
 * for every later task.
 */
package com.google.android.gms.internal.flags;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.util.ArrayList;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

final class ly extends lz.a_2 {

    private final lz cCM;

    private final String cCJ;

    private final String cAd;

    private final Context val$context;

    private final Bundle cLc;

    /**
     * owner.super() binds this inner-class task to the lz instance, so the a_2 field initializers
     * read owner's clock when the task is built.
     */
    ly(lz owner, String origin, String customAppId, Context context,
       Bundle params) {
        owner.super();
        this.cCM = owner;
        this.cCJ = origin;
        this.cAd = customAppId;
        this.val$context = context;
        this.cLc = params;
    }

    /**
     * Forwards to Log.w with the message first passed through LogTextFormatter.filterPath, and
     * returns Log.w's result; the annotations mark it as the replacement for android.util.Log.w.
     */
    @Proxy("w")
    @TargetClass("android.util.Log")
    public static int gj(String tag, String message) {
        MethodCollector.i(39763);
        int result = Log.w(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(39763);
        return result;
    }

    @Override
    public final void aAU() {
        MethodCollector.i(39762);
        try {
            String origin = null;
            String logTag = null;
            String customAppId = null;
            // Each initialization run starts cLh as a new empty list, replacing anything held
            // before.
            this.cCM.cLh = new ArrayList<>();
            // The origin, custom app id and lz's log tag are forwarded only when both ids are
            // non-null and FirebaseAnalytics is absent; otherwise all three stay null.
            if (lz.gl(this.cCJ, this.cAd)) {
                customAppId = this.cAd;
                origin = this.cCJ;
                logTag = this.cCM.cKY;
            }
            // cZ must run first because it fills lz.cLk, which the next line unboxes.
            lz.cZ(this.val$context);
            boolean allowRemote = lz.cLk || origin != null;
            this.cCM.cLp = this.cCM.h(this.val$context, allowRemote);
            // h returns null from its own catch only after lz.a has set cLo, so tasks queued later
            // are skipped rather than calling cLp.
            if (this.cCM.cLp == null) {
                gj(this.cCM.cKY, "Failed to connect to measurement client.");
                MethodCollector.o(39762);
                return;
            }
            int localVersion = lz.cY(this.val$context);
            int remoteVersion = lz.dq(this.val$context);
            int maxVersion;
            boolean useLocal;
            // With remote loading allowed the newer module wins, otherwise a present local module is used
            if (allowRemote) {
                // Example: local 3 and remote 5 give max 5 and useLocal false. Without remote
                // loading, local 0 and remote 5 give 5, while local 3 gives 3 and useLocal true.
                maxVersion = Math.max(localVersion, remoteVersion);
                useLocal = remoteVersion < localVersion;
            } else {
                maxVersion = localVersion > 0 ? localVersion : remoteVersion;
                useLocal = localVersion > 0;
            }
            lx eventParams = new lx(16250L, maxVersion, useLocal, logTag, origin, customAppId, this.cLc);
            // this.timestamp is the wall-clock time when this task was constructed, not when it
            // runs.
            this.cCM.cLp.initialize(com.google.android.gms.b.b_2.al(this.val$context), eventParams, this.timestamp);
        } catch (RemoteException e) {
            // Passing disable=true turns collection off and skips logging the error.
            this.cCM.a(e, true, false);
        }
        MethodCollector.o(39762);
    }
}
