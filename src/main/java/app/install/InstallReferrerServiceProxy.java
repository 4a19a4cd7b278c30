/*
 * Client-side Binder proxy for a remote install-referrer service: getInstallReferrer sends a
 * Bundle in one transaction and returns the Bundle the service sends back, or null when none is
 * present.
 */
package app.install;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import parcel.ParcelCodec;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder binder;

    public InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The interface token goes first so the remote side can check which interface the call is
        // meant for.
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // the value read here is not used
        int marker = ParcelCodec.marker;
        // A 1 before the bundle tells the reader that a non-null parcelable follows; the reply
        // uses the same convention, checked below with readInt.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 selects the remote method; flag 0 makes it a blocking two-way
            // call.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is recycled here on a runtime failure before rethrowing; on success it
            // stays open so the result can be read below.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // A zero flag means the service returned no bundle, so null is returned.
        Bundle result = (Bundle) (reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        reply.recycle();
        return result;
    }
}
