// Stand-in for the Volley queue factory (m, n); l starts the ads SDK stand-in (minified into the same class).
package e.a.b.w;

import android.content.Context;
import android.util.Log;

import e.a.b.p;
import e.f.b.b.a.z.b;
import e.f.b.b.a.z.c_2;

public class l_2 {
    public static p m(Context context) {
        return new p(new f_2());
    }

    public static p n(Context context, f_2 stack) {
        return new p(stack);
    }

    public static void l(Context context, c_2 listener) {
        Log.i("Ads", "ads stand-in started (placeholder ads only)");
        if (listener != null) {
            listener.a(new b());
        }
    }
}
