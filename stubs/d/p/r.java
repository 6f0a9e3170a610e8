// Stand-in for AndroidX MethodCallsLogger: which observer methods one event already called.
package d.p;

import java.util.HashMap;
import java.util.Map;

public class r {
    public Map<String, Integer> a = new HashMap<>();
}
