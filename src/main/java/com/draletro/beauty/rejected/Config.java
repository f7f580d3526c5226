package com.draletro.beauty.rejected;

/**
 * Switch of the rejected-film feature (a remote setting); with no settings source it stays off.
 */
public class Config {
    public static final Config INSTANCE = new Config();

    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
