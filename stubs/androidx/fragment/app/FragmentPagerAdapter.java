// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment shown inside the pager.
package androidx.fragment.app;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;


public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            fragmentManager.add(container, fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes and destroys the fragment, unlike AndroidX FragmentPagerAdapter, which only
        // detaches it and keeps it in the manager for reuse.
        fragmentManager.remove((Fragment) object);
    }
}
