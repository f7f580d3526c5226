/*
 * Empty marker interface with no members and no declared behavior.
 */
package com.lemon.dataprovider;

public interface EffectMarker {
}
