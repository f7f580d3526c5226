package com.lemon.faceu.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of (state, action) -> next state, and the current state it moves through.
 */
public class StateMachine {
    private final Map<Long, Integer> rules = new HashMap<>();
    private int state;

    private static long key(int state, int action) {
        return ((long) state << 32) | (action & 0xffffffffL);
    }

    public void addRule(int state, int action, int nextState) {
        rules.put(key(state, action), nextState);
    }

    public boolean hasRule(int state, int action) {
        return rules.containsKey(key(state, action));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Moves to the rule's next state; an action with no rule from the current state leaves it.
     */
    public void transition(int action) {
        Integer next = rules.get(key(state, action));
        if (next != null) {
            state = next;
        }
    }
}
