// Stand-in for AndroidX Room InvalidationTracker: the tables a database tracks.
package d.v;

import java.util.Map;
import java.util.Set;

public class f_2 {

    public f_2(g_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
