package app.ui.servers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garralia.octopus.R;
import app.browser.BrowserFragment;

import d.m.b.r;
import d.m.b.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose tab list starts empty and is filled by callers.
 */
public class TabPagerAdapter extends w {

    public static final int[] tabTitles = {R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;
    public List<BrowserFragment> tabs;

    public TabPagerAdapter(Context context, r fm) {
        super(fm);
        this.context = context;
        this.tabs = new ArrayList<>();
    }

    @Override
    public int c() {
        // The page count follows the list size, so it is zero until tabs are added.
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    public BrowserFragment getFirstTab(){
        // Throws IndexOutOfBoundsException while the list is empty.
        return tabs.get(0);
    }
}
