package com.reyun.tracking.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asks a bound vendor service for the OAID: one binder transaction with code requestType on the
 * interface descriptor, answered by an exception header and the id string.
 */
public class OaidBinderReader {
    private final IBinder binder;
    private final String descriptor;
    private final int requestType;

    public OaidBinderReader(IBinder binder, String descriptor, int requestType) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.requestType = requestType;
    }

    public String readOaid() throws RemoteException {
        return transact(null, null, null);
    }

    /**
     * Sends the caller's package name, its certificate digest and the requested id kind along.
     */
    public String readOaid(String packageName, String extraValue, String extraKey) throws RemoteException {
        return transact(packageName, extraValue, extraKey);
    }

    private String transact(String packageName, String extraValue, String extraKey) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (packageName != null) {
                data.writeString(packageName);
                data.writeString(extraValue);
                data.writeString(extraKey);
            }
            binder.transact(requestType, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
