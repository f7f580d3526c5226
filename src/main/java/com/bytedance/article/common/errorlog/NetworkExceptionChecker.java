/*
 * Decides whether a throwable counts as a network error by testing only its own type, not its
 * cause, against timeout, connection, routing, DNS, protocol and SSL exception types. A null
 * throwable yields false.
 */
package com.bytedance.article.common.errorlog;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkExceptionChecker {
    public static boolean isNetworkError(Throwable t) {
        if (t == null) {
            return false;
        }
        try {
            // instanceof also matches subtypes: SSLHandshakeException is an SSLException, and
            // BindException, ConnectException, NoRouteToHostException and PortUnreachableException
            // all extend SocketException, so any of them returns true.
            if (t instanceof ConnectTimeoutException) {
                return true;
            } else if (t instanceof SocketTimeoutException) {
                return true;
            } else if (t instanceof BindException) {
                return true;
            } else if (t instanceof ConnectException) {
                return true;
            } else if (t instanceof NoRouteToHostException) {
                return true;
            } else if (t instanceof PortUnreachableException) {
                return true;
            } else if (t instanceof SocketException) {
                return true;
            } else if (t instanceof UnknownHostException) {
                return true;
            } else if (t instanceof NoRouteToHostException) {
                return true;
            } else if (t instanceof ProtocolException) {
                return true;
            } else if (t instanceof SSLException) {
                return true;
            } else if (t instanceof ConnectTimeoutException) {
                return true;
            } else if (t instanceof SSLHandshakeException) {
                return true;
            }
        } catch (Throwable throwable) {

        }
        // Any other type, or a Throwable raised during the checks, yields false.
        return false;
    }
}
