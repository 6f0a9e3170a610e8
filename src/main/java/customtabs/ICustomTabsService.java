/*
 * Declares a Binder interface with two calls, newSession and warmup, plus a nested Proxy2 that
 * implements them on the calling side. Each call writes an interface token and its argument into a
 * Parcel, then sends it through the held IBinder with its own transaction code. The call then
 * rethrows any remote error and turns the int in the reply into a boolean.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {

    boolean newSession(ICustomTabsCallback iCustomTabsCallback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {

        public static final int FLAGS_NONE = 0;

        /**
         * Keeps the remote binder given at construction and sends every call through it.
         */
        public static class Proxy2 implements ICustomTabsService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token is written first so the receiving side can check the
                    // descriptor. Code 2 selects warmup, and flag 0 makes the call wait for the
                    // reply.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    this.remote.transact(2, _data, _reply, 0);
                    // Rethrows an error reported by the remote side before the result is read.
                    _reply.readException();
                    // A zero reply means false; any other value means true.
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    // Both parcels are recycled in finally, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires the callback to be an ICustomTabsCallback.Stub; any other
                    // implementation throws ClassCastException inside the try, so the parcels are
                    // still recycled. Code 3 selects newSession.
                    _data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
