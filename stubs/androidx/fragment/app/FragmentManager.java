// Stand-in for AndroidX FragmentManager: the activity's fragments, in their containers, run in step with it.
package androidx.fragment.app;

import android.view.ViewGroup;


import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final AppCompatActivity activity;
    // the state the fragments follow (Fragment.CREATED .. Fragment.RESUMED, 0 before create / after destroy)
    public int state;
    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the container, removing the one shown there before. */
    public void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerViewId);
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old != fragment && old.mContainer == container) {
                remove(old);
            }
        }
        add(container, fragment, null);
    }

    /** Adds the fragment (its view goes into the container, if any) and brings it to the manager's state. */
    public void add(ViewGroup container, Fragment fragment, String tag) {
        if (fragments.contains(fragment)) {
            return;
        }
        fragment.mHost = activity;
        fragment.mContainer = container;
        if (tag != null) {
            fragment.mTag = tag;
        }
        fragments.add(fragment);
        fragment.moveTo(state);
    }

    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveTo(0);
            fragment.mHost = null;
        }
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Moves every fragment to the activity's new state. */
    public void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragments.contains(fragment)) {
                fragment.moveTo(newState);
                if (newState == 0) {
                    fragment.mHost = null;
                }
            }
        }
    }
}
