package com.draletro.beauty.albumimport

/**
 * Lets a panel react when it is shown or hidden, and supplies its title.
 */
interface PanelCallback {

  fun onShow()

  fun onHide()

  fun getTitle(): String
}
