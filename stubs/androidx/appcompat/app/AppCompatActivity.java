// Stand-in for AndroidX AppCompatActivity: an Activity whose fragment manager runs its fragments with it.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public final FragmentManager supportFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return supportFragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportFragments.dispatch(Fragment.CREATED);
    }

    /** Fragments added in onCreate make their views here, after setContentView. */
    @Override
    public void onStart() {
        super.onStart();
        supportFragments.dispatch(Fragment.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    public void onPause() {
        supportFragments.dispatch(Fragment.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        supportFragments.dispatch(Fragment.VIEW);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each fragment writes into the activity's own bundle here, unlike AndroidX, which gives
        // every fragment a bundle of its own.
        for (Fragment fragment : supportFragments.fragments) {
            fragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        supportFragments.dispatch(0);
        super.onDestroy();
    }
}
