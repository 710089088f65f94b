// Stand-in for Play services' binder-proxy base (obfuscated name com.google.android.gms.internal.ads.da): hands each call to the binder it wraps.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class da implements IInterface {
    public final IBinder h;
    public final String i;

    // The third argument of the files' proxies (always 4) is not used here.
    public da(IBinder binder, String descriptor, int unused) {
        this.h = binder;
        this.i = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return h;
    }

    /** A new request parcel that starts with the interface token. */
    public final Parcel Z0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(i);
        return data;
    }

    /** Sends the call and returns the reply, positioned after the exception header. */
    public final Parcel n0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            h.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends the call; the reply only carries a possible exception. */
    public final void v3(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            h.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
