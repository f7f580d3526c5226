/*
 * Declares two member-less annotations, MsgStatus and MsgSide, kept only in source code.
 */
package com.draletro.beauty.libstorage.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgSide {
    }
}
