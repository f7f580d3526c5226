package com.draletro.beauty.mc.preview.creator

interface CreatorEnterListener {
    /**
     * Defaults to false when the caller passes no argument.
     */
    fun onEnterCreator(enter:Boolean = false)

    /**
     * Called when the page takes the screen back from the creator; does nothing by default.
     */
    fun onPageEnter() {}
}
