/* Stand-in for the network stack's Header (obfuscated name): one request or response header. */
package com.bytedance.retrofit2.b;

public final class b_2 {
    private final String name;
    private final String value;

    public b_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
