// Stand-in for the effect manager SDK's effect adapter hook (obfuscated name) the app hands to its
// builder; every hook has a default, so an app adapter may override none.
package com.ss.android.ugc.effectmanager.effect.a;

public interface a_2 {
}
