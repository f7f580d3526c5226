package ms.bd.net;

import android.util.Log;

/**
 * Traces the fetchers' requests: each record notes the url and start time, then the answer's log id
 * header and status, and logs the request with its duration.
 */
final class NetTrace {
    private static final String TAG = "NetTrace";

    private NetTrace() {
    }

    static final class TraceRecord {
        private String url;
        private long start;

        void begin(String url) {
            this.url = url;
            this.start = System.currentTimeMillis();
        }

        void onResponse(String logId, int status) {
            Log.d(TAG, "response " + status + " in " + (System.currentTimeMillis() - start) + " ms, log id " + logId + ": " + url);
        }

        void onFailure(String logId, int status) {
            Log.w(TAG, "failed with " + status + " after " + (System.currentTimeMillis() - start) + " ms, log id " + logId + ": " + url);
        }
    }
}
