// Stand-in for AndroidX Fragment: a part of an activity with its own view, run by the activity's FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    // states: 0 none, 1 created, 2 view made, 3 started, 4 resumed
    public static final int CREATED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    public Bundle mArguments;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public String mTag;
    public AppCompatActivity mHost;
    public ViewGroup mContainer;
    public View mView;
    public int mState;
    // Only its owner type is needed (the view model store is kept per owner); its events are not sent.
    public final Lifecycle mLifecycle = new Lifecycle(this);

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public void onCreate(Bundle savedInstanceState) {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onDestroyView() {}

    public void onDestroy() {}

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public AppCompatActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost.getResources();
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
    }

    /**
     * Does nothing here, unlike AndroidX, which records the flag and asks the host to rebuild its
     * options menu.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    /** Runs the steps between the current state and the target, each once. */
    public void moveTo(int target) {
        while (mState < target) {
            mState++;
            if (mState == CREATED) {
                // Always passes null, so a recreated fragment gets no saved state back, unlike
                // AndroidX, which passes the bundle saved for it.
                onCreate(null);
            } else if (mState == VIEW) {
                mViewLifecycleOwner = new FragmentViewLifecycleOwner();
                mView = onCreateView(mHost.getLayoutInflater(), mContainer, null);
                if (mView == null) {
                    mViewLifecycleOwner = null;
                } else {
                    mViewLifecycleOwner.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    if (mContainer != null) {
                        mContainer.addView(mView);
                    }
                }
            } else if (mState == STARTED) {
                viewEvent(Lifecycle.Event.ON_START);
            } else {
                onResume();
                viewEvent(Lifecycle.Event.ON_RESUME);
            }
        }
        while (mState > target) {
            if (mState == RESUMED) {
                viewEvent(Lifecycle.Event.ON_PAUSE);
            } else if (mState == STARTED) {
                viewEvent(Lifecycle.Event.ON_STOP);
            } else if (mState == VIEW) {
                viewEvent(Lifecycle.Event.ON_DESTROY);
                onDestroyView();
                if (mView != null && mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mView = null;
                mViewLifecycleOwner = null;
            } else {
                onDestroy();
            }
            mState--;
        }
    }

    public void viewEvent(Lifecycle.Event event) {
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.mLifecycleRegistry.handleLifecycleEvent(event);
        }
    }
}
