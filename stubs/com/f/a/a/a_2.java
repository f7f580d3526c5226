/*
 * Stand-in for the APM widget's init listener (the host's hook; no events come here).
 */
package com.f.a.a;

public interface a_2 {
}
