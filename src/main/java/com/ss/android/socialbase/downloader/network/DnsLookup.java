/*
 * Resolves a host name to its addresses, or throws UnknownHostException.
 */
package com.ss.android.socialbase.downloader.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsLookup {
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
