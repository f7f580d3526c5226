package common.foundation.settings

/**
 * Positions of settings rows to draw highlighted, e.g. the ones changed since they were applied.
 */
object SettingsMarker {
    private val marked = HashSet<Int>()

    fun mark(position: Int) {
        marked.add(position)
    }

    fun isMarked(position: Int): Boolean = position in marked
}
