/*
 * Tests DashboardFragment inside MainActivity against the stub servers. It stores three servers
 * from the stub list, the third with a password its proxy refuses, and opens the dashboard tab. It
 * then follows the status label, signal icon, ping counter, proxy switch, server picker sheet and
 * analytics logs. The helpers read views from the fragment's rootView, and abovePanel advances the
 * main looper so animated margins settle before layout is compared. run() skips the network: it
 * cancels the real check task and hands PingResults straight to onPostExecute.
 */
package com.garralia.octopus.ui.dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralia.octopus.LocalServers;
import com.garralia.octopus.MainActivity;
import com.garralia.octopus.R;
import com.garralia.octopus.adapters.AppDatabase;

import app.data.Server;
import app.net.OctaPreferences;
import app.ui.sheet.ServerBottomSheet;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A real run may land on any of the three signal icons, so live checks only test membership
     * here.
     */
    static final List<Integer> SIGNALS = List.of(R.drawable.ic_signal_1, R.drawable.ic_signal_2, R.drawable.ic_signal_3);
    MainActivity activity;
    DashboardFragment dashboard;

    // Stores the first two stub servers and a third on the last stub proxy with a password it refuses.
    void storeServers() throws Exception {
        JSONArray list = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/stubservers/servers.json"))));
        Server[] servers = new Server[3];
        for (int i = 0; i < 3; i++) {
            JSONObject o = list.getJSONObject(i);
            Server s = servers[i] = new Server();
            s.ip = o.getString("Server");
            s.port = o.getString("Port");
            s.location = o.getString("Location");
            s.username = o.getString("Username");
            // Only the third server gets "wrong", so its check later ends "Unavailable".
            s.password = i < 2 ? o.getString("Password") : "wrong";
            s.flag = o.getString("Flag");
            s.isActive = true;
        }
        // One batched insert of the array, on a worker thread, blocking until done.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(ctx).serverDao().insert(servers)).get();
    }

    void openDashboard() throws Exception {
        LocalServers.start();
        storeServers();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectedServer is set asynchronously; once it is set, showTab(1) opens the dashboard,
        // and the loop keeps the last DashboardFragment found.
        LocalServers.await(() -> activity.selectedServer != null);
        activity.showTab(1);
        for (Fragment f : activity.getSupportFragmentManager().fragments)
            if (f instanceof DashboardFragment) dashboard = (DashboardFragment) f;
    }

    String text(int id) {
        return ((TextView) dashboard.rootView.findViewById(id)).getText().toString();
    }

    int drawableId(View row, int id) {
        ImageView image = row.findViewById(id);
        // Gives 0 when the image has no drawable, so comparisons fail instead of throwing;
        // otherwise it gives the resource id the drawable was created from.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    void awaitStatus(String status) throws Exception {
        LocalServers.await(() -> text(R.id.lblStatus).equals(status));
    }

    // Lets the margin animations end, then tells whether the view lies wholly above the bottom panel (shown), not under it.
    boolean abovePanel(int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View panel = (View) dashboard.rootView.findViewById(R.id.btnSwitch).getParent();
        // Checks that the panel sits at the root's bottom edge, so the comparison below is against
        // its final place.
        assertEquals(dashboard.rootView.getHeight(), panel.getBottom());
        // A view counts as shown only if its bottom edge is at or above the panel's top edge.
        return dashboard.rootView.findViewById(id).getBottom() <= panel.getTop();
    }

    long logged(String status) {
        // Counts proxy_check events with the given status; the tests expect exactly one per
        // finished run.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.contains("proxy_check") && l.msg.contains("server_status=" + status)).count();
    }

    @Test
    public void dashboardChecksSwitchesAndPicksServers() throws Exception {
        openDashboard();
        // Before the check ends, the label shows the server ip and the status text is still under
        // the panel.
        assertEquals("127.0.0.2", text(R.id.lblServerIp));
        assertFalse(abovePanel(R.id.txtStatus));
        awaitStatus("Available");
        assertTrue(abovePanel(R.id.txtIpAddress));
        assertFalse(abovePanel(R.id.txtStatus));
        int cardTop = dashboard.rootView.findViewById(R.id.layIp).getTop();
        // Once available, the label shows the server's location instead of its ip.
        assertEquals("Germany", text(R.id.lblServerIp));
        assertTrue(SIGNALS.contains(drawableId(dashboard.rootView, R.id.imgSignal)));
        // One run makes six attempts; after the second run the count is 12, so it accumulates
        // across runs.
        assertEquals(6, dashboard.pingCount);
        assertEquals(1, logged("available"));
        // the IP echo was reached through the selected server's proxy
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("My IP Address is = 127.0.0.2")));
        LocalServers.await(() -> ((ImageView) dashboard.rootView.findViewById(R.id.imgFlag)).getDrawable() != null);

        dashboard.rootView.findViewById(R.id.btnSwitch).performClick();
        // Switching off asks for confirmation; the positive button confirms, and the status text
        // then moves above the panel while the ip card moves down.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Stop", text(R.id.lblStatus));
        assertEquals("OFF", text(R.id.lblProxyMode));
        assertTrue(abovePanel(R.id.txtStatus));
        assertTrue(dashboard.rootView.findViewById(R.id.layIp).getTop() > cardTop);
        // Switching back on needs no dialog and starts a new check run.
        dashboard.rootView.findViewById(R.id.btnSwitch).performClick();
        assertEquals("ON", text(R.id.lblProxyMode));
        awaitStatus("Available");
        assertEquals(12, dashboard.pingCount);

        dashboard.rootView.findViewById(R.id.btnDropDown).performClick();
        ServerBottomSheet sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().fragments)
            if (f instanceof ServerBottomSheet) sheet = (ServerBottomSheet) f;
        ViewGroup rows = sheet.mView.findViewById(R.id.recyclerView);
        // The sheet lists the stored servers by location, with the radio checked only on the
        // selected one.
        assertEquals("Germany\nNetherlands\nUnited States\n", LocalServers.texts(rows));
        assertEquals(R.drawable.item_radio_checked, drawableId(rows.getChildAt(0), R.id.imgRadio));
        assertEquals(R.drawable.item_radio, drawableId(rows.getChildAt(1), R.id.imgRadio));

        // Picking the third row selects it and saves its id under activeServerId; its refused
        // password makes the check end "Unavailable", logged once.
        rows.getChildAt(2).performClick();
        assertEquals("United States", activity.selectedServer.location);
        assertEquals(activity.selectedServer.id,
                new OctaPreferences(ctx).preferences.getInt("activeServerId", -1));
        awaitStatus("Unavailable");
        assertEquals(1, logged("unavailable"));
    }

    @Test
    public void leavingTheDashboardEndsItsCheck() throws Exception {
        openDashboard();
        // Leaving before any answer arrives must stop the check; the loop idles the main looper
        // and sleeps about three seconds in all so any late result could still post.
        activity.showTab(0);
        // long enough for the six attempts to end, had they gone on
        for (int i = 0; i < 120; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(0, dashboard.pingCount);
    }

    // Feeds one run's results (elapsed ms, negative = failed attempt) to the check, as its tasks would.
    void run(long... ms) {
        // startIpCheck begins a fresh run, and cancelling its real task each time keeps network
        // results from mixing with the fed ones. Attempts are delivered in order 0 to n-1; for
        // example -20 gives a failed attempt of 20 ms.
        dashboard.startIpCheck();
        for (int i = 0; i < ms.length; i++) {
            dashboard.ipCheckTask.cancel(true);
            DashboardFragment.PingResult r = dashboard.new PingResult();
            r.attempt = i;
            r.elapsedMillis = Math.abs(ms[i]);
            r.success = ms[i] > 0;
            dashboard.new IpCheckTask().onPostExecute(r);
        }
    }

    @Test
    public void signalFollowsOnlyThisRunsAnswers() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.await(() -> !activity.getSupportFragmentManager().fragments.isEmpty());
        activity.selectedServer = new Server();
        activity.selectedServer.ip = "127.0.0.1";
        activity.selectedServer.port = "9";
        dashboard = new DashboardFragment();
        activity.getSupportFragmentManager().replace(R.id.nav_host_fragment, dashboard);
        // Six 100 ms answers give the strongest icon, ic_signal_3.
        run(100, 100, 100, 100, 100, 100);
        assertEquals(R.drawable.ic_signal_3, drawableId(dashboard.rootView, R.id.imgSignal));
        // A slow answer: neither fast failures nor the earlier fast run may raise the signal.
        run(900, -20, -20, -20, -20, 900);
        // Two 900 ms successes still make the run available, but only with the weakest icon.
        assertEquals("Available", text(R.id.lblStatus));
        assertEquals(R.drawable.ic_signal_1, drawableId(dashboard.rootView, R.id.imgSignal));
    }
}
