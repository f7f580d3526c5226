/*
 * Supplies a tag string and a URL string through two getters.
 */
package com.ss.caijing.globaliap;

public interface IBoeProxy {
    String getBoeTag();
    String getBoeUrl();
}
