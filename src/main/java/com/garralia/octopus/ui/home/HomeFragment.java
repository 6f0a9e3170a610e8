/*
 * Builds the home screen: a search field and a grid of site shortcuts whose visibility follows the
 * socialshortcuts setting, checked again on every resume. Each change to the typed text sends a
 * suggestion request through a Volley request to a URL from remote config. Submitting a query,
 * clicking a suggestion or clicking a shortcut all end in openBrowser, which starts
 * BrowserActivity with the query and the server currently selected in MainActivity. SearchListener
 * holds the fragment so that the suggestion listeners can reach its search view.
 */
package com.garralia.octopus.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garralia.octopus.ApplicationController;
import com.garralia.octopus.BrowserActivity;
import com.garralia.octopus.MainActivity;
import com.garralia.octopus.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.data.BookItem;
import app.data.Server;
import app.ui.servers.BookGridAdapter;
import app.home.HomeErrorListener;
import app.home.HomeResponseListener;
import app.home.HomeViewModel;
import app.home.SearchSuggestion;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

public class HomeFragment extends Fragment {

    public final static String LOG_TAG = "TAG_" + HomeFragment.class.getSimpleName();

    public FloatingSearchView searchView;
    public GridView shortcutGrid;
    public RequestQueue homeState;
    public Server activeServer;
    public Object pendingValue = null;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        HomeViewModel intializeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false);


        shortcutGrid = root.findViewById(R.id.homeGrid);
        // A missing setting counts as true, so shortcuts show by default; onResume applies the
        // same default.
        boolean showShortcuts = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("socialshortcuts",true);

        if (showShortcuts){
            populateShortcuts();
        }else{
            shortcutGrid.setVisibility(View.GONE);
        }

        // The result of getActivity() must be a MainActivity, or the cast throws ClassCastException.
        activeServer = ((MainActivity)getActivity()).selectedServer;
        searchView = root.findViewById(R.id.home_search_view);
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                   @Override
                   public void onSearchAction(String query) {
                       submitSearch(HomeFragment.this, query);
                   }

                   @Override
                   public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion searchSuggestion) {
                       // The cast throws ClassCastException unless the clicked suggestion is an
                       // app.home.SearchSuggestion.
                       SearchSuggestion suggestion = (SearchSuggestion) searchSuggestion;
                       Log.e(LOG_TAG, "onSuggestionClicked");
                       searchView.setSearchText(suggestion.getBody());
                       submitSearch(HomeFragment.this, suggestion.getBody());
                   }
               });
        searchView.setOnQueryChangeListener(new SearchListener(this));
        return root;
    }

    @Override
    public void onResume (){
        super.onResume();
        boolean socialshortcuts = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("socialshortcuts",true);
        // The grid is rebuilt only while it is hidden, so a grid already shown keeps its adapter,
        // and turning the setting off hides it. shortcutGrid is set in onCreateView, which runs
        // before this.
        if(socialshortcuts && shortcutGrid.getVisibility() == View.GONE)
            populateShortcuts();
        else if(!socialshortcuts)
            shortcutGrid.setVisibility(View.GONE);
    }

    public final void populateShortcuts(){
        shortcutGrid.setVisibility(View.VISIBLE);
        // The click listener below indexes this array by the clicked position, so the grid's
        // positions must follow this order.
        final BookItem[] books = new BookItem[] {
                new BookItem(R.drawable.icon_youtube,"Youtube","https://m.youtube.com/"),
                new BookItem(R.drawable.icon_facebook,"Facebook","https://m.facebook.com/"),
                new BookItem(R.drawable.icon_instagram,"Instagram","https://www.instagram.com/"),
                new BookItem(R.drawable.icon_twitter,"Twitter","https://mobile.twitter.com/"),
                new BookItem(R.drawable.icon_soundcloud,"SoundCloud","https://m.soundcloud.com/"),
                new BookItem(R.drawable.icon_linkedin,"LinkedIn","https://www.linkedin.com/")
        };
        shortcutGrid.setAdapter(new BookGridAdapter(getContext(),books));
        shortcutGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection only logs; opening a shortcut happens in the click listener.
                Log.e(LOG_TAG,"onItemSelected");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        shortcutGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position,long id) {
                Log.e(LOG_TAG,"onItemClick");
                HomeFragment.this.openBrowser(books[position].description);
            }
        });
    }

    // Clears and closes the search field, then opens the query in the browser.
    public static void submitSearch(HomeFragment fragment, String query) {
        // The field is emptied before the browser opens, so what gets passed on is the query
        // argument, not the field's text.
        fragment.searchView.mSearchInput.setText("");
        fragment.searchView.clearSuggestions();
        fragment.searchView.clearFocus();
        fragment.searchView.clearSearchFocus();
        fragment.openBrowser(query);
    }

    public final void openBrowser(String query) {
        // Read again on each call, so a server chosen in MainActivity after the view was built is
        // the one sent.
        activeServer= ((MainActivity)getActivity()).selectedServer;
        Log.i(LOG_TAG, "openActive :"+activeServer.location);
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("Query", query);
        // BrowserActivity receives the query under the extra key Query and the server under the
        // key Server.
        intent.putExtra("Server", activeServer);
        startActivity(intent);
    }

    /**
     * Asks for suggestions while the user types; empty text clears them.
     */
    public static class SearchListener implements FloatingSearchView.OnQueryChangeListener {
        public final HomeFragment fragment;

        public SearchListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSearchTextChanged(String oldQuery, String newQuery) {
            // Null or empty text clears the list and sends no request.
            if (newQuery == null || newQuery.isEmpty()) {
                fragment.searchView.clearSuggestions();
                return;
            }
            // Uri.encode percent-escapes the text, so typing "a b" appends a%20b to the remote
            // config value.
            String url = FirebaseRemoteConfig.getInstance().getString("suggest_url") + Uri.encode(newQuery);
            // Method 0 is a Volley GET with no body. Each text change queues a new request and
            // none is cancelled here; results go to HomeResponseListener or HomeErrorListener,
            // which are given this listener.
            ApplicationController.instance.getComponent().add(
                    new JsonArrayRequest(0, url, null, new HomeResponseListener(this), new HomeErrorListener(this)));
        }
    }
}
