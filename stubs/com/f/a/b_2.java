/*
 * Stand-in for an APM widget that the start config adds; it watches nothing here.
 */
package com.f.a;

public class b_2 {
}
