/*
 * Stand-in for the memory widget's config and its builder (defaults only).
 */
package com.bytedance.memory.f;

public class a_2 {
    public static Builder aef() {
        return new Builder();
    }

    public static class Builder {
        public a_2 aeg() {
            return new a_2();
        }
    }
}
