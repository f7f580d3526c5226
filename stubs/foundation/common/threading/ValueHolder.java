/*
 * Stand-in for the Kotlin multiplatform threading library the effect SDK is written on: a value
 * that threads share (on the JVM a volatile field).
 */
package foundation.common.threading;

public class ValueHolder<T> {
    private volatile T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
