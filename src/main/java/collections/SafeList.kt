/*
 * Implements MutableList by forwarding each override unchanged to one private backing list chosen
 * at construction. With threadSafe true the backing is a Collections.synchronizedList, so each
 * single call runs under that wrapper's lock; otherwise it is a plain mutableListOf. Errors such
 * as IndexOutOfBoundsException for a bad index come straight from the backing list.
 */
package collections

import java.util.Collections

class SafeList<V>(threadSafe: Boolean = false) : MutableList<V> {

    private val items: MutableList<V>

    init {
        // items is assigned only here, so the backing kind is fixed for the object's lifetime, and
        // both branches start empty.
        items = when {
            threadSafe -> Collections.synchronizedList(mutableListOf())
            else       -> mutableListOf()
        }
    }

    override val size: Int
        get() = items.size

    override fun add(index: Int, element: V) {
        items.add(index, element)
    }

    override fun add(element: V): Boolean {
        return items.add(element)
    }

    override fun addAll(index: Int, elements: Collection<V>): Boolean {
        return items.addAll(index, elements)
    }

    override fun addAll(elements: Collection<V>): Boolean {
        return items.addAll(elements)
    }

    override fun clear() {
        items.clear()
    }

    override fun contains(element: V): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<V>): Boolean {
        return items.containsAll(elements)
    }

    override fun get(index: Int): V {
        return items[index]
    }

    override fun indexOf(element: V): Int {
        return items.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * Returns the backing list's own iterator, not a copy, so removing through it changes this
     * list directly.
     */
    override fun iterator(): MutableIterator<V> {
        return items.iterator()
    }

    override fun lastIndexOf(element: V): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<V> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<V> {
        return items.listIterator(index)
    }

    override fun remove(element: V): Boolean {
        return items.remove(element)
    }

    override fun removeAt(index: Int): V {
        return items.removeAt(index)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        return items.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        return items.retainAll(elements)
    }

    override fun set(index: Int, element: V): V {
        return items.set(index, element)
    }

    /**
     * The result is a live view over the backing list: writes to it change this list, and
     * structural changes made to this list outside the view invalidate it.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<V> {
        return items.subList(fromIndex, toIndex)
    }


}
