/*
 * Empty interface with no methods; lu is the proxy that implements it.
 */
package com.google.android.gms.internal.flags;

import android.os.IInterface;

public interface lv extends IInterface {
}
