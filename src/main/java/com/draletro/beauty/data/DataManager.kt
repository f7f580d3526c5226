package com.draletro.beauty.data

/**
 * The edit pages' experiment group: the original one, so the libra flag is off.
 */
object DataManager {

    enum class Mode { ORIGINAL }

    /**
     * Set when the user goes back from an edit page through its resume button.
     */
    var resumeClicked = false

    val libraMode = Mode.ORIGINAL

    /**
     * Fixed at false.
     */
    fun isLibraFlag(): Boolean {
        return false
    }
}
