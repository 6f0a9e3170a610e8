/*
 * Tests SplashActivity against the local stub servers, which are started before each test. A
 * successful fetch must store every server listed in the stub file as active and hand over to
 * MainActivity. A rejected token must show a "Connection Failed" dialog whose OK button finishes
 * the splash without starting anything. activeServers() and the first test build rows in the same
 * "ip port location username password flag" form, so the two sets compare field by field.
 */
package com.garralia.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.data.Server;

import com.garralia.octopus.adapters.AppDatabase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The splash fetches on creation, so the stub servers must be listening before any
        // activity is built.
        LocalServers.start();
    }

    // The active servers, read on a worker thread (the database refuses the main thread).
    private Set<String> activeServers() {
        try {
            // get() blocks until the query ends; any failure is rethrown as an AssertionError, so
            // the method can run inside await lambdas without checked exceptions. A set ignores
            // row order.
            List<Server> active = Executors.newSingleThreadExecutor().submit(
                    () -> AppDatabase.getDatabase(app).serverDao().getActiveServers()).get();
            Set<String> rows = new HashSet<>();
            for (Server s : active) {
                rows.add(s.ip + " " + s.port + " " + s.location + " " + s.username + " " + s.password + " " + s.flag);
            }
            return rows;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fetchedServersAreStoredAndTheMainScreenOpens() throws Exception {
        // The path is resolved against the test's working directory; each served entry becomes one
        // expected row.
        JSONArray served = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/stubservers/servers.json"))));
        Set<String> expected = new HashSet<>();
        for (int i = 0; i < served.length(); i++) {
            JSONObject s = served.getJSONObject(i);
            expected.add(s.getString("Server") + " " + s.getString("Port") + " " + s.getString("Location") + " "
                    + s.getString("Username") + " " + s.getString("Password") + " " + s.getString("Flag"));
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes when it hands over, so its next started intent can then be checked.
        LocalServers.await(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Storing can end after the hand-over, so the test waits for the row count before
        // comparing the sets.
        LocalServers.await(() -> activeServers().size() == expected.size());
        assertEquals(expected, activeServers());
    }

    @Test
    public void rejectedFetchShowsConnectionFailedAndOkLeaves() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The real token is kept so the finally block restores it whatever the assertions do.
        String token = config.getString("api_token");
        // The splash then reads this wrong token, which the stub rejects.
        config.defaults.put("api_token", "wrong-token");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            LocalServers.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Connection Failed", shadowOf(dialog).getTitle().toString());
            // The failure is also reported as an open_error analytics event.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                    .anyMatch(log -> log.msg.contains("open_error")));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the dismissal and finish that the click posts.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            // Null here means OK left the app without starting MainActivity.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            config.defaults.put("api_token", token);
        }
    }
}
