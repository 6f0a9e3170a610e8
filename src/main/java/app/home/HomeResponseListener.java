/*
 * Turns a JSON array response into at most five SearchSuggestion objects and hands them to the
 * search view of the listener's fragment. Element 0 is used as the title of every suggestion, and
 * element 1 supplies the suggestion strings.
 */
package app.home;

import android.util.Log;

import com.garralia.octopus.ui.home.HomeFragment;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeResponseListener implements Response.Listener {
    public final HomeFragment.SearchListener searchListener;

    public HomeResponseListener(HomeFragment.SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onResponse(Object response) {
        ArrayList arrayList;
        JSONArray array = (JSONArray) response;
        Log.e(HomeFragment.LOG_TAG, "onResponse" + array);
        // Responses with two or fewer elements are ignored, so the suggestions already shown stay
        // in place.
        if (array.length() > 2) {
            try {
                JSONArray suggestions = array.getJSONArray(1);
                Log.i(HomeFragment.LOG_TAG, "Response: " + suggestions.toString());
                arrayList = new ArrayList();
                // at most five suggestions are shown
                for (int i = 0; i < Math.min(suggestions.length(), 5); i++) {
                    // For example, ["cat", ["cat","cats"], …] yields two suggestions titled cat,
                    // with an empty prefix, no URL, position 0 and fromHistory false.
                    arrayList.add(new SearchSuggestion(array.getString(0), "", suggestions.getString(i), null, 0, false));
                }
            } catch (JSONException e) {
                // On malformed JSON nothing is swapped, so the earlier suggestions remain visible.
                e.printStackTrace();
                return;
            }
            this.searchListener.fragment.searchView.swapSuggestions(arrayList, true);
        }
    }
}
