package com.bytedance.corecamera.state

class ObservableValue<T>(var value: T) {

    private val observers = HashSet<ValueListener<T>>()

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
