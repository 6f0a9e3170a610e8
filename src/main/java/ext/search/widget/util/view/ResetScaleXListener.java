package ext.search.widget.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.arlib.floatingsearchview.util.view.MenuView;

/**
 * An animation listener that reset the scale X of a view
 * to 1 when the animation ends.
 */
public class ResetScaleXListener extends AnimatorListenerAdapter {

    public final View targetView;

    public ResetScaleXListener(MenuView parent, View targetView) {
        this.targetView = targetView;
    }

    /**
     * Also fires after a cancel, so a cancelled shrink or grow still leaves the view at full
     * horizontal scale.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setScaleX(1f);
    }

}
