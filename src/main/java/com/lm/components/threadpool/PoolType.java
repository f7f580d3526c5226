package com.lm.components.threadpool;

/**
 * The kind of a task, which picks the pool that ThreadPoolManager runs it on: IO, NETWORK,
 * DATABASE and IMMEDIATE the unbounded I/O pool, HIGH and NORMAL the CPU-sized pool, LOW,
 * BACKGROUND and COMPUTE the small background pool, SCHEDULER the single-thread one.
 */
public enum PoolType {
    IO,
    NETWORK,
    DATABASE,
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
    BACKGROUND,
    COMPUTE,
    SCHEDULER
}
