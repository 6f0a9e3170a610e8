/*
 * Hosts a single browser tab built from the launch Intent and drives it from a search bar and a
 * bottom bar. onCreate passes the "Query" extra to resolveUri, which returns the Uri to load and
 * also sets the search text and the engine or lock icon. It then puts one BrowserFragment holding
 * that URL and the "Server" extra into the pager. Bottom-bar taps and search submissions act on
 * that first tab. onStart fixes the bar heights that slideDown later animates back to, and
 * barState decides whether slideDown animates at all.
 */
package com.garralia.octopus;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.servers.TabPagerAdapter;
import app.data.Server;
import app.browser.BrowserFragment;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.ibrahimsn.lib.OnItemReselectedListener;
import me.ibrahimsn.lib.OnItemSelectedListener;

import java.util.ArrayList;

import me.ibrahimsn.lib.SmoothBottomBar;

public class BrowserActivity extends AppCompatActivity {

    public static final String TAG = "TAG_" + BrowserActivity.class.getSimpleName();

    public TabPagerAdapter pagerAdapter;
    public SmoothBottomBar bottomBar;
    public Server server;

    public FloatingSearchView searchView;

    /**
     * Target bottom-bar height in pixels for slideDown. It is zero until onStart sets it to 60dp,
     * and while it is zero slideDown takes the measured height instead.
     */
    public int bottomBarHeight = 0;
    /**
     * Read only inside slideDown, where its height is the end value of the left-action height
     * animation. A local variable of the same name shadows it there, so this field must be
     * non-null by the time that animation is built.
     */
    public FrameLayout.LayoutParams queryLayoutParams;
    /**
     * End value of the left-action padding animation in slideDown; it is 0 unless assigned.
     */
    public int leftActionPadding;
    /**
     * Starts as Downed. slideDown animates only from Upped, and it sets Downed before starting, so
     * repeated calls do nothing.
     */
    public BarState barState = BarState.Downed;
    /**
     * End value of the query card's top-margin animation in slideDown.
     */
    public int searchTopMargin = 0;

    public AppBarLayout appBar;
    /**
     * Target app-bar height in pixels, set to 70dp in onStart and used as the end value in
     * slideDown.
     */
    public int appBarHeight = 0;




    /**
     * slideDown treats Hide like Downed: both make it return without animating.
     */
    public enum BarState {
        Upped, Hide, Downed
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Log.i(TAG, "onCreate");

        String querystr;


        // The adapter's tabs list is replaced with a single fragment near the end of onCreate.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        bottomBar = findViewById(R.id.nav_view);
        appBar = findViewById(R.id.appAddressBar);
        ViewPager viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Links the tab strip to the pager so that the selected tab and the shown page stay in
        // step.
        tabLayout.setupWithViewPager(viewPager);

        searchView = findViewById(R.id.browser_search_view);

        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                                 });
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion suggestion) {

            }

            @Override
            public void onSearchAction(String s) {

                // Each link of the chain is checked because the first tab or its view model may
                // not exist when a search is submitted. The text goes to the tab's view model and
                // is not loaded here.
                if (s != null && pagerAdapter != null && pagerAdapter.getFirstTab() != null && pagerAdapter.getFirstTab().viewModel != null)
                    pagerAdapter.getFirstTab().viewModel.sectionText.setValue(s);
            }
        });

        // Index 3 is the share item and is kept as the active one; the other items reset it to 3
        // after acting.
        bottomBar.setItemActiveIndex(3);
        bottomBar.setOnItemReselectedListener(new OnItemReselectedListener() {
        });

        bottomBar.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public boolean onItemSelect(int i) {
                // Index 3 shares. Indexes 0, 1 and 2 are back, forward and reload on the first
                // tab.
                if (i==3){
                    share();
                }else {
                    // Each navigation action first restores the expanded bars.
                    slideDown();
                    bottomBar.setItemActiveIndex(3);
                    BrowserFragment tab = BrowserActivity.this.pagerAdapter.getFirstTab();
                    assert tab != null;
                    switch (i) {
                        case 0:
                            if(tab.webView!=null&&tab.webView.canGoBack()){
                                WebBackForwardList mWebBackForwardList = tab.webView.copyBackForwardList();

                                // Looks at the entry just before the current one, and yields an
                                // empty string at index 0 so the startsWith check below still
                                // works.
                                String historyUrl = (mWebBackForwardList.getCurrentIndex() > 0) ? mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl() : "";
                                // A data: entry just before the current page is skipped by going
                                // back twice. For example, with history A, data page, B and B
                                // current, index 1 is data:, so the two goBack calls land on A.
                                if (historyUrl.startsWith("data:"))
                                    tab.webView.goBack();
                                tab.webView.goBack();
                            }
                            else {
                                // With no web history left, back falls to the activity's own back
                                // handling.
                                if (tab.getActivity() != null) {
                                    tab.getActivity().onBackPressed();

                                }
                            }
                            break;
                        case 1:
                            if(tab.webView!=null&&tab.webView.canGoForward())
                                tab.webView.goForward();
                            break;
                        case 2:
                            // If the current page is a data: URL, reload loads the last entry of
                            // the tab's history list instead of the data page, so that list must
                            // be non-empty in this case.
                            if(tab.webView!=null&&tab.webView.getUrl().startsWith("data:"))
                                tab.webView.loadUrl(tab.history.get(tab.history.size()-1));
                            else{
                                    if(tab.webView!=null)
                                        tab.webView.reload();
                            }
                            break;
                    }
                }
                return false;
            }
        });

        // Both extras are required. A null Query makes resolveUri return null, which
        // uri.toString() below needs, and a null Server fails at server.location.
        querystr = getIntent().getStringExtra("Query");
        server = (Server) getIntent().getSerializableExtra("Server");

        // Besides returning the Uri, this call updates the search box text and icon and calls
        // slideDown.
        Uri uri = resolveUri(querystr);

        Log.i(TAG, "newItem:" + server.location);

        // A fresh list replaces any earlier tabs, so after onCreate the pager holds exactly this
        // one fragment.
        pagerAdapter.tabs = new ArrayList<>();
        BrowserFragment fragment = new BrowserFragment();
        Bundle arguments = new Bundle();
        // "tab_url" and "server_id" are the keys under which the fragment gets its URL string and
        // its Server.
        arguments.putString("tab_url", uri.toString());
        arguments.putSerializable("server_id", server);
        fragment.setArguments(arguments);
        pagerAdapter.tabs.add(fragment);

        // Tell the pager's observers that the tab list changed
        PagerAdapter adapter = pagerAdapter;
        // The pager's own observer is read while holding the adapter's lock; all other registered
        // observers are then told through mObservable, so the pager re-reads the new tabs list.
        synchronized (adapter) {
            DataSetObserver observer = adapter.mViewPagerObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }
        adapter.mObservable.notifyChanged();
    }

    @Override
    public void onStart() {
        super.onStart();


        // Zeroes the left margin of the search input's parent layout. The cast requires that
        // parent to have RelativeLayout params.
        FrameLayout left_action_layout = searchView.findViewById(R.id.search_input_parent);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) left_action_layout.getLayoutParams();
        params.leftMargin = 0;
        left_action_layout.setLayoutParams(params);


        // Converts 70dp to pixels for the screen density; at density 2.0 that is 140px. slideDown
        // animates the app bar back to this value.
        appBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams appBarLayoutParams = appBar.getLayoutParams();
        appBarLayoutParams.height = appBarHeight;
        appBar.setLayoutParams(appBarLayoutParams);
        appBar.requestLayout();

        // 60dp, for example 120px at density 2.0. Because this is set before slideDown can run,
        // slideDown's zero check does not replace it with the measured height.
        bottomBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams bottomBarLayoutParams = bottomBar.getLayoutParams();
        bottomBarLayoutParams.height = bottomBarHeight;
        bottomBar.setLayoutParams(bottomBarLayoutParams);
        bottomBar.requestLayout();
    }

    /**
     * Turns raw text into the Uri to load and, along the way, sets the search box text and the
     * left-action icon. A null query returns null before any UI change.
     */
    public Uri resolveUri(String query) {

        Uri uri = null;


        if (query == null) {
            return uri;
        }
        // Every non-null query restores the expanded bars first.
        slideDown();

        ImageView leftAction = searchView.findViewById(R.id.left_action);

        // Result URLs from the four known search engines are loaded unchanged. The search box
        // shows only the extracted terms, taken from the engine's parameter (q, p, q or text), or
        // the whole URL when that parameter is missing.
        if (query.startsWith("https://www.google.com/")) {
            uri = Uri.parse(query);

            if (uri.getQueryParameter("q") != null)
                query = uri.getQueryParameter("q");
            searchView.setSearchText(query);
            leftAction.clearColorFilter();
            leftAction.setImageResource(R.drawable.ic_google);

        } else if (query.startsWith("https://search.yahoo.com")) {
            uri = Uri.parse(query);

            if (uri.getQueryParameter("p") != null)
                query = uri.getQueryParameter("p");
            searchView.setSearchText(query);
            leftAction.clearColorFilter();
            leftAction.setImageResource(R.drawable.ic_yahoo);
        } else if (query.startsWith("https://www.bing.com")) {
            uri = Uri.parse(query);

            if (uri.getQueryParameter("q") != null)
                query = uri.getQueryParameter("q");
            searchView.setSearchText(query);
            leftAction.clearColorFilter();
            leftAction.setImageResource(R.drawable.ic_bing);
        } else if (query.startsWith("https://yandex.com")) {
            uri = Uri.parse(query);

            if (uri.getQueryParameter("text") != null)
                query = uri.getQueryParameter("text");
            searchView.setSearchText(query);
            leftAction.clearColorFilter();
            leftAction.setImageResource(R.drawable.ic_yandex);
        } else {
            // Text is treated as a search only when both URLUtil.isValidUrl and Patterns.WEB_URL
            // reject it. If either one accepts it, it goes to the URL branch.
            if (!URLUtil.isValidUrl(query) && !Patterns.WEB_URL.matcher(query).matches()) {
                searchView.setSearchText(query);
                String target;
                // The preference key is read exactly as spelled. A missing value, or any value
                // other than yahoo, bing or yandex, falls to the final Google branch.
                String defaultSearch = PreferenceManager.getDefaultSharedPreferences(this).getString("defaulsearch", "google");
                if (defaultSearch.equals("yahoo")) {
                    // Uri.encode percent-encodes the terms, so a space becomes %20 and an
                    // ampersand %26, which keeps the whole text inside one query parameter.
                    target = "https://search.yahoo.com/search?p=" + Uri.encode(query) + "&hl=en";
                    leftAction.clearColorFilter();
                    leftAction.setImageResource(R.drawable.ic_yahoo);
                } else if (defaultSearch.equals("bing")) {
                    target = "https://www.bing.com/search?q=" + Uri.encode(query) + "&hl=en";
                    leftAction.clearColorFilter();
                    leftAction.setImageResource(R.drawable.ic_bing);
                } else if (defaultSearch.equals("yandex")) {
                    target = "https://yandex.com/search/?text=" + Uri.encode(query) + "&hl=en";
                    leftAction.clearColorFilter();
                    leftAction.setImageResource(R.drawable.ic_yandex);
                } else {
                    target = "https://www.google.com/search?q=" + Uri.encode(query) + "&hl=en&cr=countryUS";
                    leftAction.clearColorFilter();
                    leftAction.setImageResource(R.drawable.ic_google);
                }
                uri = Uri.parse(target);
            } else {
                // It is a valid URL
                query = (!query.startsWith("http://") && !query.startsWith("https://") && !query.startsWith("ftp://")) ? "http://" + query : query;
                uri = Uri.parse(query);
                leftAction.setColorFilter(getResources().getColor(R.color.dark_gray));
                // The icon choice depends on whether the lowercased scheme ends with "https"; http
                // and ftp both get the unlock icon. getScheme is non-null here because the line
                // above ensures a scheme prefix.
                leftAction.setImageResource(!uri.getScheme().toLowerCase().endsWith("https") ? R.drawable.ic_unlock : R.drawable.ic_lock);
                // The box shows only the host, not the full URL.
                searchView.setSearchText(uri.getHost());
                Log.e("BrowserActivity", uri.getHost());
            }
        }
        return uri;
    }

    /**
     * Offers a fixed text through the system chooser, which has no title because null is passed.
     * Nothing about the current page is included.
     */
    public void share(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }

    /**
     * Animates the bars, the query card and the left action back to their expanded sizes. All the
     * animators are started on the UI thread.
     */
    public void slideDown() {

        Log.v(TAG, "+++22 slideDown");


        // Uses the measured height only when onStart has not yet set a target.
        if (bottomBarHeight == 0)
            bottomBarHeight = bottomBar.getMeasuredHeight();

        // Returns when the bar is already at its target height. For example, with a target of
        // 120px and a measured height of 120px, nothing is animated.
        if (bottomBarHeight == bottomBar.getMeasuredHeight())
            return;

        // Only Upped gets past this check. The state is switched before animating, so a call made
        // during the animation returns here.
        if (this.barState == BarState.Downed || this.barState == BarState.Hide)
            return;
        this.barState = BarState.Downed;

        BrowserActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The bottom bar grows from zero, not from its current height, up to the target.
                ValueAnimator bottomBarHeightAnim = ValueAnimator.ofInt(0, bottomBarHeight);
                bottomBarHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
                        layoutParams.height = animatedValue;
                        bottomBar.setLayoutParams(layoutParams);
                        bottomBar.requestLayout();
                    }
                });
                // All six animators use the same 500ms duration and start one after another, so
                // they run together.
                bottomBarHeightAnim.setDuration(500);
                bottomBarHeightAnim.start();

                // The app bar starts from its current on-screen height.
                ValueAnimator appBarHeightAnim = ValueAnimator.ofInt(appBar.getHeight(), appBarHeight);
                appBarHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams appBarLayoutParams = appBar.getLayoutParams();
                        appBarLayoutParams.height = animatedValue;
                        appBar.setLayoutParams(appBarLayoutParams);
                        appBar.requestLayout();
                    }
                });
                appBarHeightAnim.setDuration(500);
                appBarHeightAnim.start();

                // The query card grows from 40dp to 56dp whatever its present height; at density
                // 2.0 that is 80px to 112px.
                int minimumQuerySectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
                int maximumQuerySectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, getResources().getDisplayMetrics());
                final CardView queryCard = searchView.findViewById(R.id.search_query_section);
                // This local holds the card's current params, and its topMargin is the start value
                // of the margin animation below.
                FrameLayout.LayoutParams queryLayoutParams = (FrameLayout.LayoutParams) queryCard.getLayoutParams();
                queryCard.setLayoutParams(queryLayoutParams);
                queryCard.requestLayout();
                ValueAnimator queryFrameHeightAnim = ValueAnimator.ofInt(minimumQuerySectionHeight, maximumQuerySectionHeight);
                queryFrameHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        FrameLayout.LayoutParams queryLayoutParams = (FrameLayout.LayoutParams) queryCard.getLayoutParams();
                        queryLayoutParams.height = animatedValue;
                        queryCard.setLayoutParams(queryLayoutParams);
                        queryCard.requestLayout();
                    }
                });
                queryFrameHeightAnim.setDuration(500);
                queryFrameHeightAnim.start();

                // The margin moves from its current value to searchTopMargin, which is 0 unless
                // assigned.
                ValueAnimator queryFrameTopMarginAnim = ValueAnimator.ofInt(queryLayoutParams.topMargin, searchTopMargin);
                queryFrameTopMarginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        FrameLayout.LayoutParams queryLayoutParams = (FrameLayout.LayoutParams) queryCard.getLayoutParams();
                        queryLayoutParams.topMargin = animatedValue;
                        queryCard.setLayoutParams(queryLayoutParams);
                        queryCard.requestLayout();
                    }
                });
                queryFrameTopMarginAnim.setDuration(500);
                queryFrameTopMarginAnim.start();

                final ImageView bgLeft = searchView.findViewById(R.id.left_action);
                int padd_left = bgLeft.getPaddingLeft();
                int padd_top = bgLeft.getPaddingTop();
                int padd_right = bgLeft.getPaddingRight();
                int padd_bottom = bgLeft.getPaddingBottom();
                FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) bgLeft.getLayoutParams();

                // The height runs from 20dp to the height of the activity field, reached through
                // BrowserActivity.this because the local queryLayoutParams above has the same
                // name.
                ValueAnimator bgFrameWidthAnim = ValueAnimator.ofInt((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()), BrowserActivity.this.queryLayoutParams.height);
                bgFrameWidthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = bgLeft.getLayoutParams();
                        layoutParams.height = animatedValue;
                        bgLeft.setLayoutParams(layoutParams);
                        bgLeft.requestLayout();
                    }
                });
                bgFrameWidthAnim.setDuration(500);
                bgFrameWidthAnim.start();

                // Animates the padding on all four sides back to the top padding from before the collapse.
                ValueAnimator paddingTopAnim = ValueAnimator.ofInt(bgLeft.getPaddingTop(), leftActionPadding);
                paddingTopAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        bgLeft.setPadding(animatedValue, animatedValue, animatedValue, animatedValue);
                        bgLeft.requestLayout();
                    }
                });
                paddingTopAnim.setDuration(500);
                paddingTopAnim.start();

            }
        });

    }


}
