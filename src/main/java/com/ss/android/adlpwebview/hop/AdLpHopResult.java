/*
 * Declares an empty annotation type, Result, nested inside an otherwise memberless class.
 */
package com.ss.android.adlpwebview.hop;

public class AdLpHopResult {
    public @interface Result {}
}
