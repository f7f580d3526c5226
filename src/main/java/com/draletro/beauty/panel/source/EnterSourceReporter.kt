package com.draletro.beauty.panel.source

/**
 * Where the album import was entered from (4: the camera's album button), kept for the reports
 * of the import that follows.
 */
class EnterSourceReporter private constructor() {

    private var source = 0

    fun setSource(source: Int) {
        this.source = source
    }

    fun getSource(): Int = source

    companion object {
        private val reporter = EnterSourceReporter()

        @JvmStatic
        fun getReporter(): EnterSourceReporter = reporter
    }
}
