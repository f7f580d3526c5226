// Outside code: the push SDK's small value holder of three items (com.ss.android.push.Triple), which
// no registry serves; only the members the app uses.
package com.ss.android.push;

/**
 * Three values held together; the fields are public and also read through the getters.
 */
public class Triple<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public T getThird() {
        return third;
    }
}
