/*
 * Animates a TextView's bottom margin: on each ValueAnimator frame, the animated int becomes the
 * bottomMargin of the view's ConstraintLayout params, which are set back so the view is laid out
 * again.
 */
package app.dashboard;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garralia.octopus.ui.dashboard.DashboardFragment;

public class MarginAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public MarginAnimator(DashboardFragment.IpCheckTask ipCheckTask, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt, or this
        // cast throws ClassCastException.
        int value = (int) animation.getAnimatedValue();
        // The TextView must sit directly in a ConstraintLayout for this cast to succeed.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                textView.getLayoutParams();
        layoutParams.bottomMargin = value;
        textView.setLayoutParams(layoutParams);
        textView.requestLayout();
    }
}
