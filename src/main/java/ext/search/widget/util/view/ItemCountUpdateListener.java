package ext.search.widget.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.arlib.floatingsearchview.util.view.MenuView;

import ext.search.widget.DensityUtils;

/**
 * Recomputes the menu's visible width when the animation ends and
 * reports it to the menu's listener.
 */
public class ItemCountUpdateListener extends AnimatorListenerAdapter {

    public final MenuView menuView;

    public ItemCountUpdateListener(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (menuView.o != null) {
            // Recomputed only when a listener is set. For example, 3 children with c = 48.7 and n
            // false give 3 * 48 = 144, because c is truncated first.
            menuView.p = (menuView.getChildCount() * (int) menuView.c) -
                    (menuView.n ? DensityUtils.dpToPx(8) : 0);
            menuView.o.a(menuView.p);
        }
    }

}
