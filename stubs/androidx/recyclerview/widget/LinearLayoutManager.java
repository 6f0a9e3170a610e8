// Stand-in for AndroidX LinearLayoutManager: the RecyclerView stand-in always lists rows vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
