// Stand-in for AndroidX GeneratedAdapter: generated caller of an observer's event methods.
package androidx.lifecycle;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
