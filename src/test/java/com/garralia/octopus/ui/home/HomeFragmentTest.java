/*
 * Tests HomeFragment in MainActivity with one active stored server, "Home Test". It covers a
 * shortcut tap, the socialshortcuts preference hiding the grid on resume, search suggestions from
 * the stub server, and Enter on an empty input. Each action is checked through the next started
 * intent, which must target BrowserActivity and carry the stored Server plus a Query extra.
 */
package com.garralia.octopus.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.data.Server;

import com.garralia.octopus.BrowserActivity;
import com.garralia.octopus.LocalServers;
import com.garralia.octopus.MainActivity;
import com.garralia.octopus.adapters.AppDatabase;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause and resume the activity after changing preferences.
     */
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    @Before
    public void showHome() throws Exception {
        Server server = new Server();
        server.ip = "127.0.0.2";
        server.port = "18081";
        server.location = "Home Test";
        server.isActive = true;
        // The database refuses the main thread.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(context).serverDao().insert(server)).get();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // home() also fills the home field, so the tests can use it directly afterwards.
        LocalServers.await(() -> home() != null && home.searchView != null);
    }

    private HomeFragment home() {
        // The last HomeFragment found wins; if none is found, the previous field value is
        // returned.
        for (Fragment fragment : controller.get().getSupportFragmentManager().fragments)
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        return home;
    }

    // The browser intent the last action started, checked for the selected server.
    private String openedQuery() {
        // Reading the next started intent consumes it, so each call sees the following one; the
        // empty-submit test relies on that.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home Test", ((Server) intent.getSerializableExtra("Server")).location);
        return intent.getStringExtra("Query");
    }

    private void turnShortcuts(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("socialshortcuts", on).commit();
        // The grid follows the preference only after a pause and resume, not at the moment it is
        // written.
        controller.pause().resume();
    }

    @Test
    public void shortcutTapOpensBrowserAndPrefHidesGridUntilResumedOn() {
        assertEquals(6, home.shortcutGrid.getAdapter().getCount());
        // Grid position 4 opens the SoundCloud mobile page.
        home.shortcutGrid.performItemClick(null, 4, 0);
        assertEquals("https://m.soundcloud.com/", openedQuery());

        turnShortcuts(false);
        assertEquals(View.GONE, home.shortcutGrid.getVisibility());
        turnShortcuts(true);
        assertEquals(View.VISIBLE, home.shortcutGrid.getVisibility());
        assertEquals(6, home.shortcutGrid.getAdapter().getCount());
    }

    @Test
    public void typingShowsFiveSuggestionsAndATapOpensIt() throws Exception {
        // Suggestions come from the stub server, so it is started only in this test.
        LocalServers.start();
        home.searchView.mSearchInput.setText("pro");
        // Suggestions arrive asynchronously; "pro" yields these five in this order.
        LocalServers.await(() -> home.searchView.suggestions.getChildCount() > 0);
        assertEquals("profile\nprogram\nproject\npromise\nprotect\n", LocalServers.texts(home.searchView.suggestions));

        // Tapping the second suggestion opens it, then clears the input and hides the list.
        home.searchView.suggestions.getChildAt(1).performClick();
        assertEquals("program", openedQuery());
        assertEquals("", home.searchView.mSearchInput.getText().toString());
        assertEquals(View.GONE, home.searchView.suggestions.getVisibility());
    }

    @Test
    public void emptySubmitOpensBrowserOnceWithEmptyQuery() {
        // A keyboard's Enter (down and up) is one submit.
        home.searchView.mSearchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        home.searchView.mSearchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("", openedQuery());
        // A second intent here would mean the key-up started the browser again.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
