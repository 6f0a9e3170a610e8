// Stand-in for AndroidX PreferenceGroup: a preference holding child preferences.
package androidx.preference;

import java.util.ArrayList;
import java.util.List;


public class PreferenceGroup extends Preference {
    public List<Preference> children = new ArrayList<>();

    public void add(Preference preference) {
        children.add(preference);
    }

    // Finds a preference by key among the children, at any depth.
    public Preference findPreference(String key) {
        // Only the children are searched, unlike AndroidX, which also returns this group when its
        // own key matches.
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager mgr) {
        super.onAttachedToHierarchy(mgr);
        for (Preference child : children) {
            child.onAttachedToHierarchy(mgr);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference child : children) {
            child.onDetached();
        }
    }
}
