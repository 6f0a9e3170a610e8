package ext.search.widget.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.arlib.floatingsearchview.util.view.MenuView;

/**
 * An animation listener that reset the scale Y of a view
 * to 1 when the animation ends.
 */
public class ResetScaleYListener extends AnimatorListenerAdapter {

    public final View targetView;

    public ResetScaleYListener(MenuView parent, View targetView) {
        this.targetView = targetView;
    }

    /**
     * Also fires after a cancel, so the view returns to full vertical scale however far the
     * animation got.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setScaleY(1f);
    }

}
