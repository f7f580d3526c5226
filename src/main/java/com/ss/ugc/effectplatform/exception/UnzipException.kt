package com.ss.ugc.effectplatform.exception

/**
 * An effect archive that could not be unzipped.
 */
class UnzipException(message: String?) : Exception(message)
