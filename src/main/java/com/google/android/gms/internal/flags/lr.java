/*
 * Remote interface with two calls, one returning an int and one taking two strings, a Bundle and a
 * long; lt implements it.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface lr extends IInterface {
    int id() throws RemoteException;

    void a(String str, String str2, Bundle bundle, long j) throws RemoteException;
}
