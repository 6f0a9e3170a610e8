// Stand-in for AndroidX ArrayMap: a plain map.
package d.f;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
}
