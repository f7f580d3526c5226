/*
 * Package-private static hooks that take an event name, a receive count and a success flag.
 */
package com.draletro.beauty.decorate;

public class EventReporter {

    static void reportSimple(String name, int receiveCount, boolean success) {
    }

    static void report(String name, int receiveCount, boolean success, String failMessage) {
    }
}
