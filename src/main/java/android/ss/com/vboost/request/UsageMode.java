package android.ss.com.vboost.request;

/**
 * request 使用模式
 */

public enum UsageMode {
    /**
     * 代为使用
     */
    USE_PROVIDERS(0),
    /**
     * 自主使用
     */
    USE_OURS(1),
    /**
     * 取消
     */
    USER_CANCEL(2),
    /**
     * 使用后自动取消
     */
    ONE_TIME(3),
    /**
     * 永久使用
     */
    ETERNAL(4);

    /**
     * The value is not stored; the enum's order is what distinguishes the constants.
     */
    UsageMode(int value) {}
}
