/*
 * Stand-in for the sign-in SDK's request/response header (obfuscated name): a name and a value.
 */
package com.ss.android;

public class g {
    private final String name;
    private final String value;

    public g(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
