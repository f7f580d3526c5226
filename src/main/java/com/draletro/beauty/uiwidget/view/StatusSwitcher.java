package com.draletro.beauty.uiwidget.view;

/**
 * Cycles a button through a fixed list of states.
 */
public interface StatusSwitcher {

    /**
     * Moves to the next state (after the last comes the first) and returns it.
     */
    int advance();

    int getStatus();

    /**
     * Sets the current state without advancing.
     */
    void init(int status);
}
