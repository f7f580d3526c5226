/*
 * Holds one value with an active flag and a set of ParamListener objects that hear about changes.
 * Writes go through setValueQuietly, which only stores the pair, or setValueAndNotify, which
 * stores it and then calls onChanged on each listener; every alias setter picks one of these two.
 * reset and notifyListeners call onReset instead, so listeners get two kinds of notice.
 */
package com.bytedance.corecamera.state

class ObservableParam<T>(value: T, private var active: Boolean = true) {

    var value: T = value
        private set

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = HashSet<ParamListener<T>>()

    /** 构造时的初值和激活状态，reset 时恢复 */
    private val initialValue: T = value
    private val initialActive: Boolean = active

    /**
     * Puts back the value and active flag the holder was built with, then tells the listeners
     * through onReset.
     */
    fun reset() {
        setValueQuietly(initialValue, initialActive)
        notifyListeners()
    }

    /**
     * The function and the property getter share a JVM signature, so Java callers see this one as
     * readValue.
     */
    @JvmName("readValue")
    fun getValue(): T = value

    /** The names callers use for setValueAndNotify and setValueQuietly. */
    fun changeValue(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun updateValue(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun putValue(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun update(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun updateUiDataWithNotify(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun updateUiData(value: T, active: Boolean = true) = setValueQuietly(value, active)

    fun setValue(value: T, active: Boolean = true) = setValueAndNotify(value, active)

    fun clearListeners() {
        listeners.clear()
    }

    fun isActive() = active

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
     * Sends the stored value and flag to onChanged again without changing them.
     */
    fun notifyObservers() {
        setValueAndNotify(value, active)
    }
}
