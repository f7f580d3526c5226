package com.ss.android.ug.bus;

/**
 * A service the push components reach each other through, registered in the ServiceRegistry.
 */
public interface BusService extends Service {
}
