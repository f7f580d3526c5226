package base.media.music.core.audio.page

/**
 * Music pages that play song previews. The page that last started playback is the current one, so a
 * page starting its own track can tell whether another page's playback has to be stopped first.
 */
object MusicPage {

    enum class PageType {
        PAGE_DOWNLOAD_MUSIC;

        companion object {
            @Volatile
            private var currentPage: PageType? = null

            /** The page that last started playback, or null before any did. */
            fun current(): PageType? = currentPage

            /** Marks [type] as the page now playing. */
            fun report(type: PageType) {
                currentPage = type
            }
        }
    }
}
