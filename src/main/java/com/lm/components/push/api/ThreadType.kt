package com.lm.components.push.api

/**
 * The kind of work posted to the push component's [PushMessageHandler], which picks its thread.
 */
enum class ThreadType {
    IO,
    NETWORK,
    DATABASE,
    IMMEDIATE,
    BACKGROUND
}
