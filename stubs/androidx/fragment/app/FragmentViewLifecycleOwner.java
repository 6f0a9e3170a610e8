// Stand-in for AndroidX FragmentViewLifecycleOwner: the lifecycle of a fragment's view.
package androidx.fragment.app;

import d.p.g_2;
import d.p.l_2;

public class FragmentViewLifecycleOwner implements l_2 {
    public final g_2 mLifecycleRegistry = new g_2(this);

    @Override
    public g_2 getLifecycle() {
        return mLifecycleRegistry;
    }
}
