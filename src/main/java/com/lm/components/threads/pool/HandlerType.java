package com.lm.components.threads.pool;

/**
 * The thread a pooled Handler runs on: the main looper, or one shared HandlerThread per other type.
 */
public enum HandlerType {
    MAIN,
    NORMAL,
    BACKGROUND,
    IMMEDIATE
}
