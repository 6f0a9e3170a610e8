// Stand-in for AndroidX VersionedParcel: the abstract field reader/writer base with its reflection caches.
package androidx.versionedparcelable;

import android.os.Parcelable;

import java.lang.reflect.Method;
import androidx.collection.ArrayMap;

public abstract class VersionedParcel {
    public final ArrayMap<String, Method> a_4;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public VersionedParcel(ArrayMap<String, Method> a_4, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
        this.a_4 = a_4;
        this.b = b;
        this.c = c;
    }

    // closes the open field
    public abstract void a();

    // a child reader/writer
    public abstract VersionedParcel b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    // finds field i for reading
    public abstract boolean i(int i);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    // opens field i for writing
    public abstract void p(int i);

    public abstract void q(boolean value);

    public abstract void r(byte[] bytes);

    public abstract void s(CharSequence charSequence);

    public abstract void t(int i);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String value);
}
