/*
 * Holds two LiveData values for a browser section. sectionText carries the URL that
 * BrowserFragment observes and loads; sectionIndex is wired in the constructor to a mapping that
 * turns an index n into the text "Hello world from section: n".
 */
package app.browser;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MapObserver;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SectionViewModel extends ViewModel {

    public MutableLiveData<Integer> sectionIndex = new MutableLiveData<>();

    public MutableLiveData<String> sectionText = new MutableLiveData<>();

    public SectionViewModel() {
        // Maps the section index to a greeting; the mapped LiveData is not kept
        MutableLiveData<Integer> source = sectionIndex;
        Function function = new Function() {
            @Override
            public Object apply(Object o) {
                return "Hello world from section: " + (Integer) o;
            }
        };
        MediatorLiveData mapped = new MediatorLiveData<>();
        MapObserver observer = new MapObserver(mapped, function);
        MediatorLiveData.Source sourceEntry = new MediatorLiveData.Source<>(source, observer);
        // putIfAbsent keeps the first Source registered for a LiveData; registering the same
        // LiveData again with a different observer throws IllegalArgumentException.
        MediatorLiveData.Source existing = (MediatorLiveData.Source) mapped.mSources.putIfAbsent(source, sourceEntry);
        if (existing != null && existing.mObserver != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // The source is plugged in only if mapped already has active observers; a freshly created
        // MediatorLiveData has none, so sectionIndex is not observed at this point.
        if (existing == null && mapped.mActiveCount > 0) {
            sourceEntry.plug();
        }
    }
}
