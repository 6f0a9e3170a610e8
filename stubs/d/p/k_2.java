// Stand-in for AndroidX LifecycleObserver: marker of lifecycle observers.
package d.p;

public interface k_2 {
}
