/*
 * Runs a connection's periodic ping and watches for missing replies, with every timer posted on
 * the Handler given to bind. Once onHandshake fixes the interval, pingRunnable reschedules itself
 * each interval and asks the listener to send a ping. startTimeout arms a reply timer of
 * config.getTimeout(), and cancelTimeout disarms it. If the timer fires first, it stops both
 * timers and reports through the listener and StateDispatcher. bind must come before these calls,
 * since they all use the handler.
 */
package com.bytedance.common.wschannel.connection.heartbeat;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.common.wschannel.connection.ConnectionTask;
import com.bytedance.common.wschannel.connection.HeartbeatListener;
import com.bytedance.common.wschannel.connection.base.AppState;
import com.bytedance.common.wschannel.connection.state.StateDispatcher;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

public class HeartbeatTask extends ConnectionTask<PingConfig> {

    /**
     * 270 seconds, expressed in milliseconds.
     */
    private static final long DEFAULT_PING_INTERVAL = 270 * 1000;

    private Handler mHandler;

    public HeartbeatListener listener;

    /**
     * True while a reply wait is armed; the timeout runnable checks and clears it in one step.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(45712);
            // Acts only if the wait is still armed. If cancelTimeout or stopHeartbeat cleared the
            // flag first, this run does nothing.
            if (HeartbeatTask.this.timedOut.getAndSet(false)) {
                // Also cancels the ping chain, so no more pings go out until schedulePing is
                // called again.
                stopHeartbeat();

                if (listener != null) {
                    listener.onTimeout();

                    // The dispatcher is notified only when a listener is bound.
                    StateDispatcher.getInstance().onPingTimeout();
                }
            }
            MethodCollector.o(45712);
        }
    };

    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(45713);
            // With no listener bound, the chain ends: no next ping is scheduled.
            if (null != listener) {
                // Scheduled before notifying, so the next ping is already pending when onPingDue
                // runs.
                schedulePing();

                listener.onPingDue();
            }
            MethodCollector.o(45713);
        }
    };

    public HeartbeatTask(PingConfig config) {
        super(config);
        MethodCollector.i(45714);
        MethodCollector.o(45714);
    }

    private void scheduleTimeout() {
        MethodCollector.i(45722);
        timedOut.set(true);
        mHandler.removeCallbacks(timeoutRunnable);
        // The delay comes from the config, for example 5000 ms with the default config.
        mHandler.postDelayed(timeoutRunnable, config.getTimeout());
        MethodCollector.o(45722);
    }

    // reads the ping interval (in seconds) from the "Handshake-Options" header when none is configured
    private void parseHandshake(Response response) {
        MethodCollector.i(45719);
        // Only the -1 sentinel is replaced; any other configured interval is kept unchanged.
        if (config.getPingInterval() != -1L) {
            MethodCollector.o(45719);
            return;
        }

        // A null response falls back to 270 s.
        if (response == null) {
            config.setPingInterval(DEFAULT_PING_INTERVAL);
            MethodCollector.o(45719);
            return;
        }

        long pingInterval = -1L;
        String headerValue = response.header("Handshake-Options");
        if (headerValue != null) {
            // Example: "ping-interval=30;foo=bar" splits into two options. "ping-interval=30"
            // gives ["ping-interval","30"], so the interval becomes 30 * 1000 = 30000 ms and the
            // loop stops.
            String[] headerOptions = headerValue.split(";");
            int optionCount = headerOptions.length;

            for (int i = 0; i < optionCount; ++i) {
                String option = headerOptions[i];
                if (!TextUtils.isEmpty(option)) {
                    String[] parts = option.split("=");
                    // The key must match exactly, case included. An option without '=' or with
                    // another key is skipped.
                    if (parts.length > 1 && "ping-interval".equals(parts[0])) {
                        try {
                            pingInterval = Long.parseLong(parts[1]) * 1000L;
                            break;
                        } catch (NumberFormatException e) {
                            // A non-numeric value sets the default but does not break the loop, so
                            // a later valid ping-interval option still wins.
                            pingInterval = DEFAULT_PING_INTERVAL;
                        }
                    }
                }
            }
        }

        // With no header, or no ping-interval option in it, the value stays -1 and becomes the
        // default.
        if (pingInterval == -1L) {
            config.setPingInterval(DEFAULT_PING_INTERVAL);
        } else {
            config.setPingInterval(pingInterval);
        }
        MethodCollector.o(45719);
    }

    @Override
    public void bind(HeartbeatListener listener, Handler handler) {
        this.listener = listener;
        this.mHandler = handler;
    }

    /**
     * Empty: app state changes do not affect the heartbeat.
     */
    @Override
    public void onStateChanged(AppState state) {

    }

    @Override
    public void cancelTimeout() {
        MethodCollector.i(45715);
        timedOut.set(false);
        mHandler.removeCallbacks(timeoutRunnable);
        // Reported on every cancel, even when no wait was armed.
        StateDispatcher.getInstance().onPingStopped();
        MethodCollector.o(45715);
    }

    @Override
    public void startTimeout() {
        MethodCollector.i(45716);
        scheduleTimeout();
        MethodCollector.o(45716);
    }

    @Override
    public void onHandshake(Response handshakeResponse) {
        MethodCollector.i(45717);
        parseHandshake(handshakeResponse);

        // Starts the ping chain. The first ping comes one full interval after the handshake, not
        // immediately.
        schedulePing();
        MethodCollector.o(45717);
    }

    @Override
    public void onDisconnected() {
        MethodCollector.i(45718);
        stopHeartbeat();
        MethodCollector.o(45718);
    }

    public void stopHeartbeat() {
        MethodCollector.i(45720);
        // Removes only the pending runnables; the listener and handler stay bound, so schedulePing
        // can restart the chain.
        mHandler.removeCallbacks(timeoutRunnable);
        mHandler.removeCallbacks(pingRunnable);

        timedOut.set(false);
        MethodCollector.o(45720);
    }

    public void schedulePing() {
        MethodCollector.i(45721);
        long pingInterval = config.getPingInterval();
        // Removing the pending ping first keeps one in flight, so repeated calls reset the wait
        // instead of doubling the ping rate.
        mHandler.removeCallbacks(pingRunnable);
        mHandler.postDelayed(pingRunnable, pingInterval);
        MethodCollector.o(45721);
    }
}
