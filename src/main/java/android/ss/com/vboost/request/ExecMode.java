package android.ss.com.vboost.request;

/**
 * How a request reaches the provider: queued and handed on by the executor (ASYNC), or at once on
 * the caller's thread (DIRECT).
 */
enum ExecMode {
    ASYNC, DIRECT
}
