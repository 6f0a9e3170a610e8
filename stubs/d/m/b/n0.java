// Stand-in for AndroidX FragmentViewLifecycleOwner: the lifecycle of a fragment's view.
package d.m.b;

import d.p.g_2;
import d.p.l_2;

public class n0 implements l_2 {
    public final g_2 a = new g_2(this);

    @Override
    public g_2 getLifecycle() {
        return a;
    }
}
