package com.draletro.beauty.libbaseuicomponent.popup

/**
 * The moments the popup queue is told about; a UiTask decides from the set of them whether it may
 * show now.
 */
enum class UiCondition {
    /** The main page came to the front. */
    ON_MAIN_PAGE_SHOW,

    /** A new user finished the first-use guide. */
    FINISH_NEW_USER_GUIDE,

    /** A task was just pushed to the queue. */
    AFTER_PUSH,

    /** The shown task is about to be dismissed. */
    ON_PRE_DISMISS
}
