/*
 * Stores each element as a key mapped to true in a SafeMap, so threadSafe mode and ordering come
 * from that map.
 */
package collections

// set whose elements are the keys of a backing map
class SafeSet<E>(threadSafe: Boolean = false) : AbstractMutableSet<E>() {

    private val backing: SafeMap<E, Boolean>

    init {
        this.backing = SafeMap(threadSafe)
    }

    override fun add(element: E): Boolean {
        // Every stored value is true, so a null result from put means the element was new.
        return backing.put(element, true) == null
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.keys.contains(element)
    }

    override val size: Int
        get() = backing.keys.size

    override fun isEmpty(): Boolean {
        return backing.keys.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backing.keys.iterator()
    }

    override fun remove(element: E): Boolean {
        // A removed value is always true, so this is false only when the element was absent.
        return backing.remove(element) == true
    }

}
