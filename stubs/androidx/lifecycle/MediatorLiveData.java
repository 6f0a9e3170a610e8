// Stand-in for AndroidX MediatorLiveData: a live value fed by other live values while observed.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    public final Map<MutableLiveData<?>, Source<?>> mSources = new LinkedHashMap<>();

    /** A source and the observer its values go to. */
    public static class Source<V> implements Observer<V> {
        public final MutableLiveData<V> mLiveData;
        public final Observer<? super V> mObserver;

        public Source(MutableLiveData<V> source, Observer<? super V> observer) {
            this.mLiveData = source;
            this.mObserver = observer;
        }

        /** Starts observing the source. */
        public void plug() {
            mLiveData.observeForever(this);
        }

        @Override
        public void onChanged(V value) {
            mObserver.onChanged(value);
        }
    }
}
