// Stand-in for AndroidX PreferenceScreen: the root group of a preference XML.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {
}
