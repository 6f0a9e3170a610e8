// Stand-in for AndroidX RecyclerView: a vertical LinearLayout holding one bound row view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        fillRows();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The layout manager is ignored here, while RecyclerView lays items out through it.
        fillRows();
    }

    // Drops the old rows and makes and binds one row per item.
    public void fillRows() {
        removeAllViews();
        if (adapter == null)
            return;
        // Makes every row at once; RecyclerView creates only visible rows and recycles their
        // holders.
        for (int i = 0; i < adapter.getItemCount(); i++)
            addView(adapter.createAndBind(this, i));
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
