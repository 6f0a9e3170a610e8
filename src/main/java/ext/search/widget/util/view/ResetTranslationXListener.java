package ext.search.widget.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.arlib.floatingsearchview.util.view.MenuView;

/**
 * An animation listener that reset the translation X of a view
 * to zero (0) when the animation ends.
 */
public class ResetTranslationXListener extends AnimatorListenerAdapter {

    public final View targetView;

    public ResetTranslationXListener(MenuView parent, View targetView) {
        this.targetView = targetView;
    }

    /**
     * Also fires after a cancel, so the view always lands back at zero translation whatever offset
     * was left.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setTranslationX(0);
    }

}
