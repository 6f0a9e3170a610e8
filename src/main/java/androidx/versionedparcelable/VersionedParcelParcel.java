/*
 * Adapts an Android Parcel to VersionedParcel by storing each field as a block headed by its
 * length and id. Writing a field with p first closes the open block through a, which back-patches
 * the block's length. It then reserves a new length slot and writes the id. Reading with i walks
 * forward block by block inside the window from start to end until it meets the wanted id. b hands
 * nested objects a child over the same Parcel and the same three caches.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;
import androidx.collection.ArrayMap;

public class VersionedParcelParcel extends VersionedParcel {
    public final Parcel e_4;
    /**
     * Maps each written field id to the Parcel position of its length slot, so a knows where to
     * patch.
     */
    public final SparseIntArray d = new SparseIntArray();
    public final int f;
    public final int g;
    /**
     * Id of the block being written, or -1 before the first p call, which makes a do nothing.
     */
    public int i = -1;
    /**
     * Read cursor at the start of the next unread block; k holds the id of the block last stepped
     * into.
     */
    public int j = 0;
    public int k = -1;
    public final String h;

    @Override
    public void p(int i) {
        a();
        this.i = i;
        this.d.put(i, this.e_4.dataPosition());
        // Placeholder for the block length; a overwrites it once the block's data is written.
        this.e_4.writeInt(0);
        this.e_4.writeInt(i);
    }

    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> otherMethodCache, ArrayMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.e_4 = parcel;
        this.f = start;
        this.g = end;
        this.j = this.f;
        this.h = prefix;
    }

    @Override
    public void a() {
        if (this.i >= 0) {
            int i = this.d.get(this.i);
            int dataPosition = this.e_4.dataPosition();
            this.e_4.setDataPosition(i);
            // The length includes the 8-byte header: a block starting at 100 that holds one int
            // closes at 112 and stores 12, which is exactly the step i adds to j.
            this.e_4.writeInt(dataPosition - i);
            this.e_4.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel b() {
        // The child ends where the parent's current block ends, or at the parent's end if no block
        // has been scanned yet.
        VersionedParcelParcel child = new VersionedParcelParcel(this.e_4, this.e_4.dataPosition(), this.j == this.f ? this.g : this.j, new StringBuilder().append(this.h).append("  ").toString(), a_4, b, c);
        return child;
    }

    @Override
    public boolean f() {
        return this.e_4.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int readInt = this.e_4.readInt();
        // A negative length is the null marker that r writes as -1.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.e_4.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e_4);
    }

    @Override
    public boolean i(int i) {
        while (this.j < this.g) {
            if (this.k == i) {
                return true;
            }
            // Fields are written in increasing id order, so the scan stops once the current id is
            // past the wanted one.
            if (this.k > i) {
                return false;
            }
            this.e_4.setDataPosition(this.j);
            int readInt = this.e_4.readInt();
            this.k = this.e_4.readInt();
            this.j += readInt;
        }
        return this.k == i;
    }

    @Override
    public int j() {
        return this.e_4.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return this.e_4.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override
    public String n() {
        return this.e_4.readString();
    }

    @Override
    public void q(boolean value) {
        this.e_4.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            this.e_4.writeInt(bytes.length);
            this.e_4.writeByteArray(bytes);
            return;
        }
        this.e_4.writeInt(-1);
    }

    @Override
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e_4, 0);
    }

    @Override
    public void t(int i) {
        this.e_4.writeInt(i);
    }

    @Override
    public void u(Parcelable parcelable) {
        this.e_4.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String value) {
        this.e_4.writeString(value);
    }
}
