/*
 * Handles a successful server-list response. It casts the payload to a JSONArray and passes it,
 * with the server DAO, to a ServerListSaver on AsyncTask's background executor. It then marks the
 * servers as loaded and notifies the splash activity.
 */
package ext.app.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.garralia.octopus.SplashActivity;
import com.garralia.octopus.adapters.AppDatabase;

import app.data.ServerDao;

import com.android.volley.Response;

import org.json.JSONArray;

public class ServerFetchSuccessListener implements Response.Listener {
    public final SplashActivity.SplashCallbackHolder holder;

    public ServerFetchSuccessListener(SplashActivity.SplashCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray response = (JSONArray) o;
        Log.i("TAG_", "servers received: " + response.length());
        ServerDao serverDao = AppDatabase.getDatabase(holder.activity.getApplicationContext()).serverDao();
        // onServersLoaded runs without waiting for this save, so database reads at that point may
        // still return the old rows.
        AsyncTask.execute(new ServerListSaver(this, serverDao, response));
        holder.activity.serversLoaded = true;
        holder.activity.onServersLoaded();
    }
}
