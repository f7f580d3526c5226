/*
 * Implements MutableMap by forwarding each call to one private backing map picked at construction.
 * With threadSafe true that is a ConcurrentHashMap, which rejects null keys and values; otherwise
 * it is a LinkedHashMap starting at capacity 0.
 */
package collections

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class SafeMap<K, V>(threadSafe: Boolean = false) : MutableMap<K, V> {

    private val backing: MutableMap<K, V>

    init {
        // the non-thread-safe variant keeps entries in access order
        this.backing = when {
            // In the LinkedHashMap branch a get or put on an existing key moves it last, so reads
            // change iteration order: after put(a), put(b), get(a), keys iterate b then a.
            threadSafe -> ConcurrentHashMap<K, V>()
            else       -> LinkedHashMap<K, V>(0, 0.75f, true)
        }
    }

    /**
     * entries, keys and values are live views, so removing through them removes the mapping.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backing.entries

    override fun clear() {
        backing.clear()
    }

    override fun containsKey(key: K): Boolean {
        return backing.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return backing.containsValue(value)
    }

    override fun get(key: K): V? {
        return backing[key]
    }

    override val keys: MutableSet<K>
        get() = backing.keys

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun put(key: K, value: V): V? {
        return backing.put(key, value)
    }

    override fun putAll(from: Map<out K, V>) {
        backing.putAll(from)
    }

    override fun remove(key: K): V? {
        return backing.remove(key)
    }

    override val size: Int
        get() = backing.size

    override val values: MutableCollection<V>
        get() = backing.values

}
