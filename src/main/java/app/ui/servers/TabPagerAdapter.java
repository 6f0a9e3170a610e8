/*
 * Pager adapter whose pages are the BrowserFragment instances held in tabs, a list that starts
 * empty. The page count and each page come straight from that list, so pages exist only once
 * callers add fragments to tabs.
 */
package app.ui.servers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garralia.octopus.R;
import app.browser.BrowserFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public static final int[] tabTitles = {R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;
    public List<BrowserFragment> tabs;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.tabs = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    /**
     * Throws IndexOutOfBoundsException while tabs is still empty.
     */
    public BrowserFragment getFirstTab(){
        return tabs.get(0);
    }
}
