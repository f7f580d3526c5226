// Outside code: the push SDK's changeable triple (com.ss.android.push.MutableTriple), which no
// registry serves; only the members the app uses.
package com.ss.android.push;

/**
 * A {@link Triple} whose public fields may be replaced after it is made.
 */
public class MutableTriple<F, S, T> extends Triple<F, S, T> {

    public MutableTriple(F first, S second, T third) {
        super(first, second, third);
    }
}
