/*
 * Declares a binder interface of twelve calls, each taking an int version and a package name first
 * and returning a Bundle or an int. Every call may fail with RemoteException, so callers must
 * handle a failed remote call. Several names are overloaded by argument list, so the argument
 * types decide which call is meant.
 */
package com.google.android.gms.internal.e;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface a_2 extends IInterface {
    Bundle a(int version, String packageName, String key, Bundle request, Bundle response) throws RemoteException;

    Bundle b(int version, String packageName, String key, String value) throws RemoteException;

    Bundle b(int version, String packageName, String key, String value, Bundle options) throws RemoteException;

    Bundle b(int version, String packageName, String key, String value, String extra, Bundle options) throws RemoteException;

    /**
     * Unlike the other b overloads, this one takes a list of keys ahead of the single key and
     * value.
     */
    Bundle b(int version, String packageName, List<String> keys, String key, String value, String extra) throws RemoteException;

    Bundle c(int version, String packageName, String key, Bundle options) throws RemoteException;

    Bundle c(int version, String packageName, String key, String value, String extra) throws RemoteException;

    int d(int version, String packageName, String key, Bundle options) throws RemoteException;

    Bundle e(int version, String packageName, String key, Bundle options) throws RemoteException;

    Bundle f(int version, String packageName, String key, Bundle options) throws RemoteException;

    int h(int version, String packageName, String key) throws RemoteException;

    int i(int version, String packageName, String key) throws RemoteException;
}
