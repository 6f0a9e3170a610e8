package ext.search.widget.util.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract implementation of the {@link RecyclerView.OnItemTouchListener} to avoid requiring to overrides
 * both methods from the interface if one is not required
 */
public abstract class TouchListenerBase implements RecyclerView.OnItemTouchListener {

    /**
     * Both callbacks are empty, so subclasses only have to implement onInterceptTouchEvent.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
