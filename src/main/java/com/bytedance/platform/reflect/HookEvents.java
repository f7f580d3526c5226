package com.bytedance.platform.reflect;

/**
 * The events of a method hook.
 */
public class HookEvents {

    /**
     * Told of the calls of a hooked method.
     */
    public interface Listener {
    }
}
