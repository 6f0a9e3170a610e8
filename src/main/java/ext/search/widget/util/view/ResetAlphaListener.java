package ext.search.widget.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.arlib.floatingsearchview.util.view.MenuView;

/**
 * An animation listener that reset the alpha of a view
 * to 1 when the animation ends.
 */
public class ResetAlphaListener extends AnimatorListenerAdapter {

    public final View targetView;

    public ResetAlphaListener(MenuView parent, View targetView) {
        this.targetView = targetView;
    }

    /**
     * Also fires after a cancel, so a view faded part way is left fully opaque rather than partly
     * transparent.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setAlpha(1f);
    }

}
