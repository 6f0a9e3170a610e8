// Stand-in for AndroidX PagerAdapter: the pages of a pager and the observers of their changes.
package d.b0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class a {
    // the pager's observer
    public DataSetObserver b;
    public final DataSetObservable a_4 = new DataSetObservable();

    /** The page count. */
    public abstract int c();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void destroyItem(ViewGroup container, int position, Object object) {}

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
