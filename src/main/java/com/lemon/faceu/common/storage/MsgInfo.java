/*
 * Holds two source-retention annotations, MsgSide and MsgStatus, which have no elements and are
 * discarded by the compiler.
 */
package com.lemon.faceu.common.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgInfo {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgSide {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgStatus {
    }
}
