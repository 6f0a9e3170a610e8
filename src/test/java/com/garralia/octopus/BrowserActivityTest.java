/*
 * Robolectric tests of BrowserActivity, each opening it through open with a query and a server.
 * The first test drives one tab end to end: the first search load, the proxy settings and HTTP
 * auth, the bottom bar's back, forward, reload and share, the error page, search bar submits,
 * hiding the bars on scroll, full-screen video, and leaving on back. The others check that a
 * removed tab stops reacting to window scrolls and how resolveUri turns queries and URLs into the
 * loaded URI, the search bar text and the left icon.
 */
package com.garralia.octopus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.ImageView;

import app.data.Server;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    // Opened as HomeFragment opens it.
    public static BrowserActivity open(String query) {
        // The address and port end up as the http.proxyHost and http.proxyPort system properties,
        // and the credentials answer only this host's auth challenge.
        Server server = new Server();
        server.ip = "127.0.0.2";
        server.port = "18081";
        server.username = "user";
        server.password = "pass";
        server.location = "Here";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("Query", query).putExtra("Server", server);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Idles so the work the activity posts during setup, including the first page load, has
        // run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the resource id the left action's drawable was created from, which is compared with
     * R.drawable ids to tell which icon is shown.
     */
    static int icon(BrowserActivity a) {
        return shadowOf(((ImageView) a.searchView.findViewById(R.id.left_action)).getDrawable()).getCreatedFromResId();
    }

    static void scrollTo(View view, int y) throws Exception {
        view.scrollTo(0, y);
        // the window reports scrolls when it draws, which the host does not do
        java.lang.reflect.Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(view.getViewTreeObserver());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void oneTabBrowsesThroughTheServersProxy() throws Exception {
        // This is not a URL, so it becomes a search, and its spaces turn into %20. With no engine
        // preference set, the URL also carries cr=countryUS, which the engines set in the last
        // test do not add.
        BrowserActivity a = open("open source proxy");
        var tab = a.pagerAdapter.getFirstTab();
        var web = shadowOf(tab.webView);
        assertEquals("https://www.google.com/search?q=open%20source%20proxy&hl=en&cr=countryUS", web.getLastLoadedUrl());
        assertEquals(R.drawable.ic_google, icon(a));
        assertEquals("127.0.0.2:18081", System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort"));
        String[] auth = new String[1];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                auth[0] = username + ":" + password;
            }

            @Override
            public void cancel() {
                auth[0] = "cancelled";
            }
        };
        // A challenge from the proxy's own host is answered with the server's user and password.
        web.getWebViewClient().onReceivedHttpAuthRequest(tab.webView, handler, "127.0.0.2", "realm");
        assertEquals("user:pass", auth[0]);
        // a visited site's challenge does not get the server's credentials
        web.getWebViewClient().onReceivedHttpAuthRequest(tab.webView, handler, "a.test", "realm");
        assertEquals("cancelled", auth[0]);

        // bottom bar: back, forward, reload, share
        web.pushEntryToHistory("https://a.test/");
        web.pushEntryToHistory("https://b.test/");
        a.bottomBar.getChildAt(0).performClick();
        assertEquals("https://a.test/", tab.webView.getUrl());
        a.bottomBar.getChildAt(1).performClick();
        assertEquals("https://b.test/", tab.webView.getUrl());
        a.bottomBar.getChildAt(2).performClick();
        assertEquals(1, web.getReloadInvocations());
        a.bottomBar.getChildAt(3).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        // Error -2 for b.test replaces the page with a generated one that names the failed URL.
        web.getWebViewClient().onReceivedError(tab.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://b.test/");
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("The webpage at https://b.test/ could not"));

        // a search bar submit loads through the tab's view model; finished pages go to the history
        web.performSuccessfulPageLoadClientCallbacks();
        a.searchView.mSearchInput.setText("example.com");
        a.searchView.mSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com", web.getLastLoadedUrl());
        assertEquals("example.com", a.searchView.mSearchInput.getText().toString());
        assertEquals(R.drawable.ic_unlock, icon(a));
        assertTrue(tab.history.contains("http://example.com"));

        int barHeight = a.bottomBar.getHeight();
        View left = a.searchView.findViewById(R.id.left_action);
        int iconHeight = left.getHeight(), iconPadding = left.getPaddingTop();
        // Scrolling down 600 raises the bars: the bottom bar collapses to height 0 and the left
        // icon shrinks.
        scrollTo(tab.webView, 600);
        assertEquals(BrowserActivity.BarState.Upped, a.barState);
        assertEquals(0, a.bottomBar.getHeight());
        assertTrue(left.getHeight() < iconHeight);
        // Back at the top the bars come down, and the heights and padding return to the values
        // read before scrolling.
        scrollTo(tab.webView, 0);
        assertEquals(BrowserActivity.BarState.Downed, a.barState);
        assertEquals(barHeight, a.bottomBar.getHeight());
        assertEquals(iconHeight, left.getHeight());
        assertEquals(iconPadding, left.getPaddingTop());

        var chrome = web.getWebChromeClient();
        assertNull(chrome.getDefaultVideoPoster());
        View video = new View(a);
        int orientation = a.getRequestedOrientation();
        chrome.onShowCustomView(video, () -> { });
        // Full-screen video attaches the view to the window's decor view and forces landscape.
        // Hiding it detaches the view and restores the orientation read beforehand, and the poster
        // exists only after the first show.
        assertSame(a.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(2130837573, shadowOf(chrome.getDefaultVideoPoster()).getCreatedFromResId());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(orientation, a.getRequestedOrientation());

        // back on the first page leaves the browser
        a.bottomBar.getChildAt(0).performClick();
        // The first click still has a page to go back to; the second has none left and finishes
        // the activity.
        a.bottomBar.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRemovedTabNoLongerFollowsTheWindowsScrolls() throws Exception {
        BrowserActivity a = open("example.com");
        // Scrolls reach the tab through the window's shared tree observer, so any view in the tree
        // can dispatch one. With the tab removed nothing reacts, and the state stays Downed.
        a.getSupportFragmentManager().remove(a.pagerAdapter.getFirstTab());
        scrollTo(a.bottomBar, 0);
        assertEquals(BrowserActivity.BarState.Downed, a.barState);
    }

    // url null: the query is kept as it is
    static void resolves(BrowserActivity a, String query, String url, String text, int icon) {
        // Checks the resolved URI, then the search bar text and the left icon that resolving set.
        assertEquals(url == null ? query : url, a.resolveUri(query).toString());
        assertEquals(text, a.searchView.mSearchInput.getText().toString());
        assertEquals(icon, icon(a));
    }

    @Test
    public void resolveUriKeepsResultPagesSearchesTextAndCompletesUrls() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The engine is read from the defaulsearch preference each time a query is resolved, so
        // changing it between calls switches the engine for the next call.
        prefs.edit().putString("defaulsearch", "bing").commit();
        BrowserActivity a = open("open source proxy");
        assertEquals("https://www.bing.com/search?q=open%20source%20proxy&hl=en", shadowOf(a.pagerAdapter.getFirstTab().webView).getLastLoadedUrl());
        assertEquals(R.drawable.ic_bing, icon(a));
        prefs.edit().putString("defaulsearch", "yahoo").commit();
        resolves(a, "a b&c", "https://search.yahoo.com/search?p=a%20b%26c&hl=en", "a b&c", R.drawable.ic_yahoo);
        prefs.edit().putString("defaulsearch", "yandex").commit();
        resolves(a, "cats", "https://yandex.com/search/?text=cats&hl=en", "cats", R.drawable.ic_yandex);

        // result pages are kept; the bar shows their query, or the whole URL without one
        resolves(a, "https://yandex.com/search/?text=cats&hl=en", null, "cats", R.drawable.ic_yandex);
        resolves(a, "https://search.yahoo.com/search?p=dogs", null, "dogs", R.drawable.ic_yahoo);
        resolves(a, "https://www.bing.com/search?q=x", null, "x", R.drawable.ic_bing);
        resolves(a, "https://www.google.com/maps", null, "https://www.google.com/maps", R.drawable.ic_google);

        // URLs keep their scheme and show their host
        resolves(a, "https://example.com/a?b=1", null, "example.com", R.drawable.ic_lock);
        assertNull(a.resolveUri(null));
    }
}
