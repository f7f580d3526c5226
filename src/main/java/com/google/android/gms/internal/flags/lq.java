/*
 * Callback interface with one method that receives a Bundle; lp dispatches incoming calls to it.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface lq extends IInterface {
    void q(Bundle bundle) throws RemoteException;
}
