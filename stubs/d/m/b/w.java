// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment shown inside the pager.
package d.m.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class w extends d.b0.a.a {
    public final r fragmentManager;

    public w(r fm) {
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
        fragmentManager.remove((Fragment) object);
    }
}
