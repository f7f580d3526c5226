/*
 * Write side of the posture config, used to set its version number.
 */
package com.draletro.beauty.posture;

public interface PostureConfigWriter {

    void setConfigVersion(int version);

}
