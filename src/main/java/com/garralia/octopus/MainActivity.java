/*
 * Hosts three tab screens behind a bottom bar and chooses the server they use. onCreate sends bar
 * selections to showTab. It then reads the active servers and the saved activeServerId on a
 * worker, stores the choice in selectedServer, and only afterwards posts showTab(0), so the first
 * fragment is built after the choice is set. Every later tab change also goes through showTab,
 * which swaps the fragment and moves the bar's highlight.
 */
package com.garralia.octopus;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.data.Server;
import app.net.OctaPreferences;

import com.garralia.octopus.adapters.AppDatabase;
import com.garralia.octopus.ui.dashboard.DashboardFragment;
import com.garralia.octopus.ui.home.HomeFragment;
import com.garralia.octopus.ui.notifications.NotificationsFragment;

import java.util.List;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Main screen: Home, Dashboard and Settings behind a bottom bar. Holds the selected server for
 * the fragments.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null when no server is active; otherwise set on the worker before the first tab is shown.
     */
    public Server selectedServer;
    public SmoothBottomBar bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomBar = findViewById(R.id.nav_view_main);
        bottomBar.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public boolean onItemSelect(int i) {
                showTab(i);
                return true;
            }
        });

        // The database refuses the main thread; the serial executor also runs this after a
        // server list that is still being saved.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<Server> servers = AppDatabase.getDatabase(getApplicationContext()).serverDao().getActiveServers();
                int savedId = new OctaPreferences(MainActivity.this).preferences.getInt("activeServerId", -1);
                // The first active server is the fallback, and a match on the saved id replaces
                // it. Example: with active ids 3, 5 and 7, a saved 5 selects 5, while a saved -1
                // or 9 selects 3; no active servers gives null.
                Server selected = servers.isEmpty() ? null : servers.get(0);
                for (Server server : servers) {
                    if (server.id == savedId) {
                        selected = server;
                    }
                }
                selectedServer = selected;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTab(0);
                    }
                });
            }
        });
    }

    /** Shows Home (0), Dashboard (1) or Settings (2). */
    public void showTab(int index) {
        Fragment fragment;
        if (index == 1) {
            DashboardFragment dashboard = new DashboardFragment();
            dashboard.pendingResumeCheck = true;
            fragment = dashboard;
        } else if (index == 2) {
            fragment = new NotificationsFragment();
        } else {
            fragment = new HomeFragment();
        }
        // Also moves the highlight when showTab is called from code, as on the first load.
        bottomBar.setItemActiveIndex(index);
        getSupportFragmentManager().replace(R.id.nav_host_fragment, fragment);
    }
}
