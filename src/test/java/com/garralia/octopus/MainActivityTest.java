/*
 * Robolectric tests of MainActivity. Each test first seeds servers into the app database on a
 * worker thread, then launches the activity and waits for the home grid to be inflated. The first
 * test drives the bottom bar through the dashboard, settings and home tabs. The second checks
 * which stored server the activity selects from the saved activeServerId preference.
 */
package com.garralia.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.data.Server;
import app.data.ServerDao;
import app.net.OctaPreferences;

import com.garralia.octopus.adapters.AppDatabase;
import com.garralia.octopus.ui.dashboard.DashboardFragment;
import com.garralia.octopus.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, shared by the database and the preferences, so stored rows and
     * saved ids are seen by the launched activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Stores one server per ip (127.0.0.x, nothing listens on port 1) and returns them with their ids.
    private Server[] store(boolean... active) throws Exception {
        // The work runs on one worker thread and get() blocks until it ends, so every row exists
        // before launch() runs; a failure inside the lambda surfaces here as an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> {
            ServerDao dao = AppDatabase.getDatabase(context).serverDao();
            Server[] servers = new Server[active.length];
            for (int i = 0; i < active.length; i++) {
                Server server = new Server();
                server.ip = "127.0.0." + (i + 2);
                server.port = "1";
                server.location = "L" + i;
                server.username = "u";
                server.password = "p";
                server.isActive = active[i];
                dao.insert(server);
                servers[i] = dao.findByIp(server.ip);
            }
            return servers;
        }).get();
    }

    private MainActivity launch() throws Exception {
        // setup() takes the activity through create, start and resume, but the home fragment can
        // appear later, hence the wait on the grid.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.await(() -> activity.findViewById(R.id.homeGrid) != null);
        return activity;
    }

    @Test
    public void bottomBarShowsHomeDashboardAndSettings() throws Exception {
        Server[] servers = store(true, true);
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.homeGrid);
        assertEquals(6, grid.getAdapter().getCount());

        // the main looper is not run here, so the check cannot end before it is looked at
        activity.bottomBar.getChildAt(1).performClick();
        // The dashboard shows the first active server's ip and "Analyze ..." while its check is
        // still running; the task is cancelled so it does not go on into the later steps.
        assertEquals(servers[0].ip, ((TextView) activity.findViewById(R.id.lblServerIp)).getText().toString());
        assertEquals("Analyze ...", ((TextView) activity.findViewById(R.id.lblStatus)).getText().toString());
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager().fragments.get(0);
        assertNotNull(dashboard.ipCheckTask);
        dashboard.ipCheckTask.cancel(true);

        activity.bottomBar.getChildAt(2).performClick();
        // Running the queued main-looper work lets the settings fragment add its three rows before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((NotificationsFragment) activity.getSupportFragmentManager().fragments.get(0)).rows.getChildCount());
        String shown = LocalServers.texts(activity.findViewById(R.id.nav_host_fragment));
        for (String title : new String[] {"Social shortcuts", "Default search engine", "Rate us"}) {
            assertTrue(shown, shown.contains(title));
        }

        activity.bottomBar.getChildAt(0).performClick();
        GridView again = activity.findViewById(R.id.homeGrid);
        // Returning home builds a new fragment and grid rather than reusing the old one, and the
        // manager holds only one fragment, so tabs replace each other instead of stacking.
        assertNotSame(grid, again);
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(6, again.getAdapter().getCount());
        assertEquals(1, activity.getSupportFragmentManager().fragments.size());
    }

    @Test
    public void savedActiveServerIsSelectedElseTheFirstActive() throws Exception {
        Server[] servers = store(true, true, false);
        OctaPreferences prefs = new OctaPreferences(context);

        prefs.editor.putInt("activeServerId", servers[1].id).commit();
        assertEquals(servers[1].ip, launch().selectedServer.ip);

        // a saved server that is no longer active is not used
        prefs.editor.putInt("activeServerId", servers[2].id).commit();
        assertEquals(servers[0].ip, launch().selectedServer.ip);
    }
}
