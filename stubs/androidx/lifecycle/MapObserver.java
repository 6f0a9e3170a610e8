// Stand-in for AndroidX Transformations.map's observer: sets the function of each value on the mapped live value.
package androidx.lifecycle;

import androidx.arch.core.util.Function;

public class MapObserver implements Observer<Object> {
    public final MediatorLiveData result;
    public final Function mapFunction;

    public MapObserver(MediatorLiveData mapped, Function function) {
        this.result = mapped;
        this.mapFunction = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        result.setValue(mapFunction.apply(value));
    }
}
