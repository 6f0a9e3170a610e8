/*
 * Handles a failed server-list request from Volley. It marks the splash activity's servers as not
 * loaded and logs an open_error event that carries the error message. Then, on the UI thread, it
 * either exits the splash at once if the activity is finishing, or shows a Connection Failed
 * dialog whose OK button exits it.
 */
package ext.app.tasks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.garralia.octopus.R;
import com.garralia.octopus.SplashActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ServerFetchErrorListener implements Response.ErrorListener {
    public final SplashActivity.SplashCallbackHolder holder;

    public ServerFetchErrorListener(SplashActivity.SplashCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        holder.activity.serversLoaded = false;
        Bundle params = new Bundle();
        params.putString("getMessage", volleyError.getMessage());
        holder.activity.analytics.logEvent("open_error", params);
        // The dialog work is posted to the UI thread, because views and dialogs may only be
        // touched there.
        holder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An activity that is finishing gets no dialog and goes straight to exitSplash.
                if (holder.activity.isFinishing()) {
                    holder.activity.exitSplash(true);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity, R.style.AlertDialogCustom);
                    // The dialog cannot be cancelled, so OK is the only way out, and
                    // exitSplash(true) follows in both branches.
                    builder.setCancelable(false);
                    builder.setTitle("Connection Failed");
                    builder.setMessage("Please check your internet connection and try again.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    holder.activity.exitSplash(true);
                                }
                            });
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }
}
