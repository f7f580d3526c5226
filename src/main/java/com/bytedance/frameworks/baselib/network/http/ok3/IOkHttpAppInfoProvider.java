/*
 * Lets the host app supply HTTP DNS domains and fallback IPs, and receive monitor events.
 */
package com.bytedance.frameworks.baselib.network.http.ok3;

public interface IOkHttpAppInfoProvider {
    String getHttpDnsDomain();
    String[] getHttpDnsDomainHardCodeIps();
    String[] getHttpDnsPreloadDomains();
    void sendAppMonitorEvent(String service, String message);
    int getAid();
}
