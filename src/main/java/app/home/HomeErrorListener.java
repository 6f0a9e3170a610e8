/*
 * Handles failed requests made for a HomeFragment.SearchListener by logging the error message
 * under HomeFragment's tag; nothing else happens on failure.
 */
package app.home;

import android.util.Log;

import com.garralia.octopus.ui.home.HomeFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HomeErrorListener implements Response.ErrorListener {
    public HomeErrorListener(HomeFragment.SearchListener listener) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(HomeFragment.LOG_TAG, "onErrorResponse" + error.getMessage());
    }
}
