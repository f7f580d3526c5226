/*
 * Binder interface with two remote calls: getId returns a String, and fM sends a boolean and gets
 * one back.
 */
package com.google.android.gms.internal.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface d_2 extends IInterface {
    String getId() throws RemoteException;

    boolean fM(boolean z) throws RemoteException;
}
