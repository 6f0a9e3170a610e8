/*
 * Tests the settings tab in MainActivity. It checks the three rows, that turning shortcuts off
 * hides the home grid, and that choosing Bing, stored under "defaulsearch", changes
 * BrowserActivity's search URL. It also checks that "Rate us" opens the store app when one
 * answers, else the web page. The static helpers find the shown fragment, which is the first in
 * the manager, build ACTION_VIEW intents, and register a fake activity so an intent resolves.
 */
package com.garralia.octopus.ui.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.garralia.octopus.BrowserActivity;
import com.garralia.octopus.BrowserActivityTest;
import com.garralia.octopus.LocalServers;
import com.garralia.octopus.MainActivity;
import com.garralia.octopus.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    static Fragment shown(MainActivity main) {
        // Each tab replaces the last, so the first fragment is the one shown.
        return main.getSupportFragmentManager().fragments.get(0);
    }

    static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    static void answers(Application app, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Open";
        // Registers a made-up "store" activity for the intent, so the package manager resolves it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void settingsChangeHomeSearchAndRateUs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.await(() -> shown(main) instanceof HomeFragment);
        main.bottomBar.getChildAt(2).performClick();
        NotificationsFragment settings = (NotificationsFragment) shown(main);
        // Rows are added asynchronously, so the test waits for all three.
        LocalServers.await(() -> settings.rows.getChildCount() == 3);
        String texts = LocalServers.texts(settings.rows);
        assertTrue(texts, texts.contains("Social shortcuts") && texts.contains("Default search engine")
                && texts.contains("Google") && texts.contains("Rate us"));

        // shortcuts off: the home grid is hidden on return
        settings.rows.getChildAt(0).performClick();
        main.showTab(0);
        assertEquals(View.GONE, ((HomeFragment) shown(main)).shortcutGrid.getVisibility());

        // Bing from the list: a plain-text query opens a Bing search
        main.showTab(2);
        NotificationsFragment again = (NotificationsFragment) shown(main);
        LocalServers.await(() -> again.rows.getChildCount() == 3);
        again.rows.getChildAt(1).performClick();
        // The third entry of the engine list dialog is saved as "bing".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("bing", PreferenceManager.getDefaultSharedPreferences(app).getString("defaulsearch", null));
        BrowserActivity browser = BrowserActivityTest.open("red fox");
        // A plain query becomes a Bing search with the space encoded as %20 and hl=en.
        assertEquals("https://www.bing.com/search?q=red%20fox&hl=en",
                shadowOf(browser.pagerAdapter.getFirstTab().webView).getLastLoadedUrl());

        // rate us: the store app when one answers, else the https store page
        String market = "market://details?id=" + app.getPackageName();
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        // With activity checks on, only intents that resolve may start. Once the web page answers,
        // it is opened; once the store app answers too, it is preferred.
        shadowOf(app).checkActivities(true);
        answers(app, view(web));
        ShadowActivity shadow = shadowOf(main);
        again.rows.getChildAt(2).performClick();
        assertEquals(Uri.parse(web), shadow.getNextStartedActivity().getData());
        answers(app, view(market));
        again.rows.getChildAt(2).performClick();
        assertEquals(Uri.parse(market), shadow.getNextStartedActivity().getData());
    }
}
