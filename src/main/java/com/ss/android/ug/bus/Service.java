package com.ss.android.ug.bus;

/**
 * A service kept in the ServiceRegistry under its interface.
 */
public interface Service {
}
