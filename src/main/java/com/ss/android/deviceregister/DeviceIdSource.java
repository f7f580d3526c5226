/*
 * Declares an empty interface whose nested default implementation adds no members.
 */
package com.ss.android.deviceregister;

public interface DeviceIdSource {

  class DefaultDeviceIdSource implements DeviceIdSource {
  }
}
