package com.draletro.beauty.mc.preview.sidebar

interface SidebarView {
    fun showPanel()
    fun setRatioIcon(ratio: Int)
    fun setRatioEnabled(enabled: Boolean)
    fun setCountDownEnabled(enabled: Boolean)
    fun setRecordClickable(clickable: Boolean)
    fun setRatioClickable(clickable: Boolean)
    fun setCountDownVisible(visible: Boolean)
    fun setRecordVisible(visible: Boolean)
    fun setRatioVisible(visible: Boolean)
    fun init()
    fun updateRatioItem(index: Int, enable: Boolean)
    fun showBar()
    fun onRatioSelected()
    /**
     * Both update methods default fromSelection to false, which also moves and refreshes the list;
     * pass true when the list itself made the selection.
     */
    fun updateRatioImageAndPosition(ratio: Int, fromSelection: Boolean = false)
    fun updateCountDownImageAndToast(index: Int, fromSelection: Boolean = false)
    fun hideRecordBar()
    fun hideRatioBar()
    fun resetState()
    fun getSelectedRatio(): Int
    fun setRatioSize(openHeight: Int, marginOpen: Int)
    fun showRatioBar()
    /**
     * Checks by item code, while updateRatioItem takes an index.
     */
    fun isItemSelected(itemCode: Int): Boolean
    /** Hides the whole bar; showPanel shows it again. */
    fun hideBar()
    fun openSideBar()
    fun closeSideBar()
    fun collapseAllRecycleViews()
    fun setFlashAvailability(enabled: Boolean)
    fun setBlurVisible(visible: Boolean)
    fun setMusicClickable(enabled: Boolean)
    /** The beauty entry (opens the beauty panel) and the posture entry (the filter bar). */
    fun setBeautyVisible(visible: Boolean)
    fun setPostureVisible(visible: Boolean)
    fun setBeautyClickable(enabled: Boolean)
    fun setPostureClickable(enabled: Boolean)
    fun setFrontCamera(isFront: Boolean)
    /** Item codes as isItemSelected takes them. */
    fun selectItem(sidebarId: Int)
    fun deselectItem(sidebarId: Int)
    fun setItemEnabled(type: Int, enable: Boolean)
    fun setItemsClickable(clickable: Boolean)
    fun setItemVisible(visible: Boolean)
}
