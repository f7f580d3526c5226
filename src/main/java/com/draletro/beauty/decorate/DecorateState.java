/*
 * Holds a process-wide static flag that callers can read or reset to false.
 */
package com.draletro.beauty.decorate;

public class DecorateState {
    static private boolean decorateFlag = false;

    public static boolean getDecorateFlag() {
        return decorateFlag;
    }

    public static void clearDecorateFlag() {
        decorateFlag = false;
    }
}
