package com.draletro.beauty.mc.preview.creator

interface CreatorEnterListener {
    /**
     * Defaults to false when the caller passes no argument.
     */
    fun onEnterCreator(enter:Boolean = false)
}
