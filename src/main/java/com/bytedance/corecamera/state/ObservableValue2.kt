package com.bytedance.corecamera.state

class ObservableValue2<T>(value: T, private var active: Boolean = true) {

    var value: T = value
        private set

    private val listeners = HashSet<ParamListener<T>>()

    fun clearListeners() {
        listeners.clear()
    }

    fun isActive() = active

    /**
     * Only calls onReset. The value and the active flag stay unchanged.
     */
    fun notifyListeners() {
        listeners.forEach {
            it.onReset()
        }
    }

    fun addListener(listener: ParamListener<T>) {
        listeners.add(listener)
    }

    fun setValueQuietly(value: T, active: Boolean = true) {
        this.active = active
        this.value = value
    }

    fun removeListener(listener: ParamListener<T>) {
        listeners.remove(listener)
    }

    fun setValueAndNotify(value: T, active: Boolean = true) {
        setValueQuietly(value, active)
        listeners.forEach {
            it.onChanged(active, value)
        }
    }

    /**
     * Re-sends the current value and active flag through onChanged without changing either.
     */
    fun notifyObservers() {
        setValueAndNotify(value, active)
    }
}
