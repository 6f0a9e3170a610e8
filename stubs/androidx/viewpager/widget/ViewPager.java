// Stand-in for AndroidX ViewPager: shows its adapter's current page and follows the adapter's changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public int current;
    public Object page;
    public int pagePosition = -1;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.mViewPagerObserver = null;
            if (page != null) {
                adapter.destroyItem(this, pagePosition, page);
                page = null;
            }
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.mViewPagerObserver = observer;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        current = item;
        populate();
    }

    /** Makes the current page if it is not the one shown (a fragment page adds its own view). */
    public void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (page != null && (pagePosition != current || pagePosition >= count)) {
            adapter.destroyItem(this, pagePosition, page);
            page = null;
        }
        // Only the current page ever exists here; ViewPager also keeps neighbouring offscreen
        // pages and calls the adapter's startUpdate and finishUpdate.
        if (page == null && current < count) {
            pagePosition = current;
            page = adapter.instantiateItem(this, current);
        }
    }
}
