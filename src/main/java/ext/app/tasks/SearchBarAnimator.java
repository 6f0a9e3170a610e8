/*
 * Collapses the browser bars into a compact search layout by starting six separate 500 ms
 * ValueAnimators together. The bottom bar shrinks to zero height, the app bar loses 26 dp, and the
 * search query card goes from 56 dp to 40 dp high while its top margin drops to 0. The left action
 * icon shrinks to 20 dp and its padding drops to 0. Each update listener writes the animated int
 * into the view's layout params and requests a layout. The starting top margin, the icon's top
 * padding and a copy of the icon's params are stored on the activity before they change. The
 * method touches views and starts animators, so it must run on the UI thread.
 */
package ext.app.tasks;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.garralia.octopus.BrowserActivity;
import com.garralia.octopus.R;

import java.util.Objects;

public class SearchBarAnimator implements Runnable {
    public final BrowserActivity activity;

    public SearchBarAnimator(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bottom bar animates from the activity's stored bottomBarHeight, not from a measured
        // height, down to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(activity.bottomBarHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = activity.bottomBar.getLayoutParams();
                // Setting the params back makes the view request a new layout; changing the field
                // alone would not do so.
                layoutParams.height = val;
                activity.bottomBar.setLayoutParams(layoutParams);
                activity.bottomBar.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

        // applyDimension converts 26 dp to pixels for the screen density. At density 2.0 that is
        // 52 px, so an app bar of 200 px animates to 148 px.
        final int[] heights = {activity.appBarHeight, activity.appBarHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, activity.getResources().getDisplayMetrics())};
        valueAnimator = ValueAnimator.ofInt(heights);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = activity.appBar.getLayoutParams();
                layoutParams.height = val;
                activity.appBar.setLayoutParams(layoutParams);
                activity.appBar.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

        // Requires searchView to contain search_query_section inside a FrameLayout, because its
        // params are cast to FrameLayout.LayoutParams.
        final CardView searchQuerySection = activity.searchView.findViewById(R.id.search_query_section);

        // reapply the current layout params of the search query section
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchQuerySection.getLayoutParams();
        Objects.requireNonNull(activity);
        searchQuerySection.setLayoutParams(layoutParams);
        searchQuerySection.requestLayout();

        // Example: at density 3.0 the card animates from 168 px to 120 px.
        final int[] heights2 = {(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, activity.getResources().getDisplayMetrics())};
        valueAnimator = ValueAnimator.ofInt(heights2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchQuerySection.getLayoutParams();
                layoutParams.height = val;
                searchQuerySection.setLayoutParams(layoutParams);
                searchQuerySection.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

        // The assignment stores the card's current top margin on the activity and also uses it as
        // the start value, so the stored margin is the one from before any frame runs.
        valueAnimator = ValueAnimator.ofInt(activity.searchTopMargin = layoutParams.topMargin, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                // The params are read again on each frame because the height animator and the
                // margin animator both write to this card's params.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchQuerySection.getLayoutParams();
                layoutParams.topMargin = val;
                searchQuerySection.setLayoutParams(layoutParams);
                searchQuerySection.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

        // get leftAction of search view
        final ImageView leftAction = activity.searchView.findViewById(R.id.left_action);
        leftAction.getPaddingLeft();
        // Stores the icon's top padding on the activity before that padding is animated to zero.
        activity.leftActionPadding = leftAction.getPaddingTop();
        leftAction.getPaddingRight();
        leftAction.getPaddingBottom();
        Objects.requireNonNull(activity);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) leftAction.getLayoutParams();
        // The activity keeps a copy, so slideDown restores the height from before the collapse.
        activity.queryLayoutParams = new FrameLayout.LayoutParams(layoutParams1);

        // Example: at density 2.0 the icon ends at 40 px high.
        int[] heights3 = {layoutParams1.height, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics())};
        valueAnimator = ValueAnimator.ofInt(heights3);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = leftAction.getLayoutParams();
                layoutParams.height = val;
                leftAction.setLayoutParams(layoutParams);
                leftAction.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();

        // The animation starts from the top padding but applies the value to all four sides. After
        // the first frame, every side therefore equals the top padding, whatever its earlier
        // value.
        valueAnimator = ValueAnimator.ofInt(leftAction.getPaddingTop(), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                leftAction.setPadding(val, val, val, val);
                leftAction.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
