// Stand-in for AndroidX Observer: told each new value.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
