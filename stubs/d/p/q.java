// Stand-in for AndroidX MediatorLiveData: a live value fed by other live values while observed.
package d.p;

import java.util.LinkedHashMap;

public class q<T> extends s<T> {
    public final b<s<?>, a<?>> k = new b<>();

    /** A source and the observer its values go to. */
    public static class a<V> implements t<V> {
        public final s<V> a;
        public final t<? super V> b;

        public a(s<V> source, t<? super V> observer) {
            this.a = source;
            this.b = observer;
        }

        /** Starts observing the source. */
        public void b() {
            a.observeForever(this);
        }

        @Override
        public void a(V value) {
            b.a(value);
        }
    }

    /** The sources map. */
    public static class b<K, V> extends LinkedHashMap<K, V> {
        /** Puts if absent; returns the value already there, or null. */
        public V n(K key, V value) {
            return putIfAbsent(key, value);
        }
    }
}
