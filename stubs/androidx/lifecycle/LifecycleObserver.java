// Stand-in for AndroidX LifecycleObserver: marker of lifecycle observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
