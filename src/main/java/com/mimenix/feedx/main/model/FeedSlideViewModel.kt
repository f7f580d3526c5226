/*
 * Holds playback and visibility flags for a slide page; showLoading is worked out from two
 * different pairs of those flags.
 */
package com.mimenix.feedx.main.model

import com.bytedance.jedi.arch.JediViewModel
import javax.inject.Inject

class FeedSlideViewModel @Inject constructor()
    : JediViewModel<FeedSlideState>() {

    // Initial state of the view model
    override fun Ds() = FeedSlideState()

    fun setPageVisible(visible: Boolean) {

        // showLoading needs both visible and the current isPageActive; for example, visible true
        // with isPageActive false gives false.
        c {
            copy(
                pageVisible = visible,
                showLoading = visible && isPageActive
            )
        }
    }

    fun setLoading(loading: Boolean) {

        // Here showLoading comes from isPlayerReady and loading instead, so whichever of the two
        // setters runs last decides its value.
        c {
            copy(
                isLoading = loading,
                showLoading = isPlayerReady && loading
            )
        }
    }

    fun setPlaying(playing: Boolean) {

        c {
            copy(isPlaying = playing)
        }
    }

    fun setMuted(muted: Boolean) {

        c {
            copy(isMuted = muted)
        }
    }
}
