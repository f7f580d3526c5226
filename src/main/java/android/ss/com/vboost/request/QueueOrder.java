package android.ss.com.vboost.request;

/**
 * different enqueue policies.
 */

enum QueueOrder {
    /**
     * first in first out
     */
    FIFO(0),

    /**
     * last in first out! lifo!!!
     */
    LIFO(1),

    /**
     * small level has more priority to execute.
     */
    SMALL(2),

    /**
     * the lager the level has more priority to execute.
     */
    LAGER(3);

    /**
     * The value is not stored; the constants are matched by identity in shouldNotifyProvider.
     */
    QueueOrder(int value) {}
}
