/*
 * Stand-in for the memory widget's listener (the host's hook; no events come here).
 */
package com.bytedance.memory.i;

public interface b_2 {
}
