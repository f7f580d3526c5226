package com.bytedance.corecamera.state

class ObservableValue<T>(var value: T) {

    private val observers = HashSet<ValueListener<T>>()

    /** 构造时的初值，reset 时恢复 */
    private val initialValue: T = value

    /**
     * Puts back the value the holder was built with, without notifying; observers stay.
     */
    fun reset() {
        value = initialValue
    }

    /** The names callers use for setAndNotify. */
    fun assignValue(newValue: T) = setAndNotify(newValue)

    fun updateValue(newValue: T) = setAndNotify(newValue)

    fun set(newValue: T) = setAndNotify(newValue)

    @JvmName("readValue")
    fun getValue(): T = value

    /**
     * Notifies even when newValue equals the current value, in the HashSet's unspecified order.
     */
    fun setAndNotify(newValue: T) {
        value = newValue
        for (l in observers) {
            l.onValue(value)
        }
    }

    fun clearObservers() {
        observers.clear()
    }

    fun addObserver(listener: ValueListener<T>) {
        observers.add(listener)
    }

    fun notifyObservers() {
        setAndNotify(value)
    }
}
