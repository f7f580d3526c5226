/* Stand-in for the push SDK's vendor key config (obfuscated name); no vendor channel reads it here. */
package com.ss.android.pushmanager;

public interface c_2 {
}
