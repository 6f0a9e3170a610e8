// Stand-in for AndroidX PagerAdapter: the pages of a pager and the observers of their changes.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    // the pager's observer
    public DataSetObserver mViewPagerObserver;
    public final DataSetObservable mObservable = new DataSetObservable();

    /** The page count. */
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void destroyItem(ViewGroup container, int position, Object object) {}

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
