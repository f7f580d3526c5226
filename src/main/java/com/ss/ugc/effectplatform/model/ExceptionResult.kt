package com.ss.ugc.effectplatform.model

/**
 * The failure a sync task of the effect platform ends with.
 */
open class ExceptionResult
