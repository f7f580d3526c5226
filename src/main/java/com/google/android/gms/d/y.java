/*
 * Runnable that passes the result of task cVj to cVv.cVu.aL and reports the outcome to cVv.
 * Exceptions become onFailure, a CancellationException becomes onCanceled, and a null return
 * becomes a NullPointerException failure. Otherwise cVv is registered on the returned h three
 * times, cast to e, d_2 and b_2, each with j.cVe.
 */
package com.google.android.gms.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.CancellationException;

final class y implements Runnable {
    private final x cVv;
    private final h cVj;

    y(x chainedTask, h task) {
        this.cVv = chainedTask;
        this.cVj = task;
    }

    @Override
    public final void run() {
        MethodCollector.i(36267);
        h then;
        try {
            then = this.cVv.cVu.aL(this.cVj.getResult());
        } catch (f e) {
            // An f is unwrapped to its cause when that cause is an Exception; any other f is
            // passed to onFailure as it is.
            if (e.getCause() instanceof Exception) {
                this.cVv.onFailure((Exception) e.getCause());
                MethodCollector.o(36267);
            } else {
                this.cVv.onFailure(e);
                MethodCollector.o(36267);
            }
            return;
        } catch (CancellationException unused) {
            this.cVv.onCanceled();
            MethodCollector.o(36267);
            return;
        } catch (Exception e2) {
            this.cVv.onFailure(e2);
            MethodCollector.o(36267);
            return;
        }
        if (then == null) {
            this.cVv.onFailure(new NullPointerException("Continuation returned null"));
            MethodCollector.o(36267);
            return;
        }
        then.a(j.cVe, (e) this.cVv);
        then.a(j.cVe, (d_2) this.cVv);
        then.a(j.cVe, (b_2) this.cVv);
        MethodCollector.o(36267);
    }
}
