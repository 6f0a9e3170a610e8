// Stand-in for AndroidX PreferenceGroup: a preference holding child preferences.
package androidx.preference;

import java.util.ArrayList;
import java.util.List;

import d.t.j_2;

public class PreferenceGroup extends Preference {
    public List<Preference> children = new ArrayList<>();

    public void add(Preference preference) {
        children.add(preference);
    }

    // Finds a preference by key among the children, at any depth.
    public Preference a0(String key) {
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).a0(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void I(j_2 mgr) {
        super.I(mgr);
        for (Preference child : children) {
            child.I(mgr);
        }
    }

    @Override
    public void M() {
        super.M();
        for (Preference child : children) {
            child.M();
        }
    }
}
