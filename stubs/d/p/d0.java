// Stand-in for AndroidX ViewModelProvider: one view model per owner and class.
package d.p;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class d0 {
    public static final Map<l_2, Map<Class<?>, c0>> stores = new WeakHashMap<>();
    public final Map<Class<?>, c0> store;

    public d0(l_2 owner) {
        synchronized (stores) {
            Map<Class<?>, c0> found = stores.get(owner);
            if (found == null) {
                found = new HashMap<>();
                stores.put(owner, found);
            }
            store = found;
        }
    }

    public <T extends c0> T a(Class<T> modelClass) {
        synchronized (store) {
            c0 model = store.get(modelClass);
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
