// Stand-in for AndroidX LifecycleOwner: something with a lifecycle.
package d.p;

public interface l_2 {
    g_2 getLifecycle();
}
