// Stand-in for AndroidX Room DatabaseConfiguration: what the builder hands to the generated database.
package d.v;

import android.content.Context;

public class a {
    public final d.x.a.f.d_2 a;
    public final Context b;
    public final String c;
    // Queries allowed on the main thread; tables dropped and made anew when no migration exists.
    public final boolean d;
    public final boolean e;

    public a(d.x.a.f.d_2 factory, Context context, String name, boolean allowMainThread, boolean destructive) {
        a = factory;
        b = context;
        c = name;
        d = allowMainThread;
        e = destructive;
    }
}
