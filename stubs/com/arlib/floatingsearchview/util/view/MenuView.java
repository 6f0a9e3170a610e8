// Stand-in for FloatingSearchView's MenuView: a row of menu item views with its width listener and item callback.
package com.arlib.floatingsearchview.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

public class MenuView extends LinearLayout {

    // width listener, told the visible width
    public b_2 o;
    // visible width in pixels
    public int p;
    // width of one item in pixels
    public float c;
    // when true, the width counts 8dp less
    public boolean n;
    // menu item callback
    public a_2 h;
    public Menu e_4;

    public interface a_2 {
        boolean a(Menu menu, MenuItem item);
    }

    public interface b_2 {
        void a(int width);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
