/*
 * Robolectric tests of app start-up: the application object and its component, the app-open ad
 * manager that observes the process lifecycle, and the logging of the push messaging service.
 * manager finds the ad manager through the lifecycle registry, and startMain waits until
 * MainActivity's worker has shown a tab. The ad test walks a full cycle: load on the first start,
 * show on return to the foreground, reload after closing, and no showing over the splash.
 */
package com.garralia.octopus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.garralia.octopus.common.AppOpenManager;
import com.garralia.octopus.server.MyFirebaseMessagingService;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import androidx.lifecycle.ProcessLifecycleOwner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manager the app built: only the process lifecycle holds it. */
    static AppOpenManager manager() {
        // Scans the process lifecycle's observers by type; an AssertionError means the manager
        // never registered.
        for (Object o : ProcessLifecycleOwner.sInstance.mRegistry.observers.keySet())
            if (o instanceof AppOpenManager) return (AppOpenManager) o;
        throw new AssertionError("AppOpenManager not observing the process lifecycle");
    }

    /** Starts MainActivity and waits for its worker to show the first tab. */
    static ActivityController<MainActivity> startMain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A fragment appears only after the worker's posted showTab(0) runs, which await drives by
        // idling the main looper.
        LocalServers.await(() -> main.get().getSupportFragmentManager().fragments.size() > 0);
        return main;
    }

    @Test
    public void appStartBuildsControllerAndLoadsAnAdOnFirstActivity() throws Exception {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationController.instance);
        assertNotNull(app.getComponent());
        // Repeat calls return the same component, so it is built once rather than per call.
        assertSame(app.getComponent(), app.getComponent());
        assertEquals("local-app-open", manager().adUnitId);
        // No ad is loaded before an activity starts.
        assertNull(manager().appOpenAd);

        startMain();
        assertEquals("local-app-open", manager().appOpenAd.unitId);
        assertTrue(manager().isAdAvailable());
    }

    @Test
    public void appOpenAdShowsOnReturnClosesAndReloadsButNotOverSplash() throws Exception {
        // The flag is static, so it is reset before the test relies on it.
        AppOpenManager.isShowingAd = false;
        // The first start only loads an ad; stopping the activity sends the app to the background
        // without showing it.
        startMain().pause().stop();
        AppOpenManager manager = manager();
        AppOpenAd first = manager.appOpenAd;
        assertNull(first.dialog);

        // Coming back to the foreground shows the held ad as an alert dialog and marks it as
        // showing.
        ActivityController<MainActivity> main = startMain();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(first.dialog, shown);
        assertTrue(shown.isShowing());
        assertTrue(AppOpenManager.isShowingAd);

        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal's callbacks, which clear the flag and load a replacement ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertFalse(AppOpenManager.isShowingAd);
        AppOpenAd next = manager.appOpenAd;
        assertNotNull(next);
        assertNotSame(first, next);

        // Leave the app and come back on the splash: the held ad is not shown over it.
        main.pause().stop();
        // The splash's fetch needs the stub servers running.
        LocalServers.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(next.dialog);
        assertFalse(AppOpenManager.isShowingAd);
        // No new dialog appeared, so the earlier one is still the latest.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        // The splash finishes whether the fetch succeeds or fails, since exitSplash calls finish
        // in both cases.
        LocalServers.await(() -> splash.get().isFinishing());
        boolean[] saved = {false}; // the serial executor runs this after the server list is saved
        AsyncTask.execute(() -> saved[0] = true);
        LocalServers.await(() -> saved[0]);
    }

    @Test
    public void pushMessageAndNewTokenAreLogged() {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGE)
                .putExtra("from", "sender-7").putExtra("city", "Oslo")
                .putExtra("gcm.notification.body", "Hello there");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        String log = logs();
        assertTrue(log, log.contains("From: sender-7"));
        assertTrue(log, log.contains("Message data payload: {city=Oslo}"));
        assertTrue(log, log.contains("Message Notification Body: Hello there"));

        // Without data or notification only the sender is logged.
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("from", "sender-8"))
                .create().startCommand(0, 2);
        // This is an exact match because the clear above leaves only this message's log lines.
        assertEquals("From: sender-8\n", logs());

        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "tok-42");
        Robolectric.buildService(MyFirebaseMessagingService.class, token).create().startCommand(0, 3);
        assertTrue(logs().contains("Refreshed token: tok-42"));
    }

    /**
     * Joins the messages logged under the service's tag in logged order, each followed by a
     * newline.
     */
    static String logs() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService"))
            out.append(item.msg).append('\n');
        return out.toString();
    }
}
