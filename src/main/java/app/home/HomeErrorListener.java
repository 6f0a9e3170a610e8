package app.home;

import android.util.Log;

import com.garralia.octopus.ui.home.HomeFragment;

import e.a.b.q;
import e.a.b.u;

public class HomeErrorListener implements q.a {
    public HomeErrorListener(HomeFragment.SearchListener listener) {
    }

    @Override // e.a.b.q.a
    public void b(u error) {
        Log.e(HomeFragment.LOG_TAG, "onErrorResponse" + error.getMessage());
    }
}
