/*
 * Forwards a click on a menu item's view by calling a on menuView.h with menuView.e_4 and the
 * bound MenuItem. Nothing happens while h is null.
 */
package ext.search.widget.util.view;

import android.view.MenuItem;
import android.view.View;

import com.arlib.floatingsearchview.util.view.MenuView;

/**
 * A listener for menu item clicks.
 */
public class MenuItemClickListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final MenuView menuView;

    public MenuItemClickListener(MenuView menuView, MenuItem menuItem) {
        this.menuView = menuView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        if (menuView.h != null) {
            menuView.h.a(menuView.e_4, menuItem);
        }
    }

}
