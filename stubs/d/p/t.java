// Stand-in for AndroidX Observer: told each new value.
package d.p;

public interface t<T> {
    void a(T value);
}
