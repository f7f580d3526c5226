/*
 * Two yes-or-no flags: isPinned and isUpdate.
 */
package com.draletro.beauty.posture;

public interface PostureUpdateState {

    boolean isPinned();

    boolean isUpdate();

}
