// Stand-in for AndroidX FragmentViewLifecycleOwner: the lifecycle of a fragment's view.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class FragmentViewLifecycleOwner implements LifecycleOwner {
    public final Lifecycle mLifecycleRegistry = new Lifecycle(this);

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
