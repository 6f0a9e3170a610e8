// Stand-in for AndroidX ViewModelProvider: one view model per owner and class.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * Stores are never cleared, so view models are kept after their owner is destroyed, unlike
     * AndroidX.
     */
    public static final Map<LifecycleOwner, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();
    public final Map<Class<?>, ViewModel> store;

    public ViewModelProvider(LifecycleOwner owner) {
        synchronized (stores) {
            Map<Class<?>, ViewModel> found = stores.get(owner);
            if (found == null) {
                found = new HashMap<>();
                stores.put(owner, found);
            }
            store = found;
        }
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        synchronized (store) {
            ViewModel model = store.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
