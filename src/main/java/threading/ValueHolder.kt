/*
 * Mutable box holding one value, replaced in place by set.
 */
package threading

class ValueHolder<V>(private var value: V) {

    fun get(): V {
        return value
    }

    fun set(value: V) {
        this.value = value
    }
}
