// Stand-in for FloatingSearchView's suggestion type: a Parcelable with its shown text.
package e.b.a.t.b;

import android.os.Parcelable;

public interface a extends Parcelable {
    String e();
}
