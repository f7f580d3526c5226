/*
 * Three host names, shared as a public static array.
 */
package com.draletro.beauty.net;

public final class DomainConfig {

    public static final String[] hosts = {
            "dm.host.example",
            "dm-maliva16.host.example",
            "dm16.host.example",
    };
}
