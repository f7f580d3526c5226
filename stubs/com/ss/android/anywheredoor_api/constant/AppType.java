/*
 * Stand-in for the AnyDoor debugging tool's app region type.
 */
package com.ss.android.anywheredoor_api.constant;

public enum AppType {
    CN
}
