// Stand-in for SmoothBottomBar: a row of worded items read from the app:menu resource; one is marked active.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garralia.octopus.R;

import org.xmlpull.v1.XmlPullParser;


public class SmoothBottomBar extends LinearLayout {

    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public int activeIndex = 0;
    public OnItemSelectedListener selectedListener;
    public OnItemReselectedListener reselectedListener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothBottomBar);
        int menu = a.getResourceId(R.styleable.SmoothBottomBar_menu, 0);
        a.recycle();
        if (menu != 0)
            readMenu(menu);
        setItemActiveIndex(0);
    }

    // One TextView per <item> of the menu, showing its title.
    void readMenu(int menu) {
        try (XmlResourceParser p = getResources().getXml(menu)) {
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG || !"item".equals(p.getName()))
                    continue;
                int res = p.getAttributeResourceValue(ANDROID, "title", 0);
                addItem(res != 0 ? getResources().getString(res) : p.getAttributeValue(ANDROID, "title"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read menu " + menu, e);
        }
    }

    void addItem(CharSequence title) {
        final int index = getChildCount();
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setPadding(8, 8, 8, 8);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reaches the selected listener (BrowserActivity keeps Share active and
                // still expects its taps); a tap on the active item also counts as a reselect.
                if (index == activeIndex && reselectedListener != null)
                    reselectedListener.onItemReselect(index);
                setItemActiveIndex(index);
                if (selectedListener != null)
                    selectedListener.onItemSelect(index);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setItemActiveIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean active = i == index;
            item.setTextColor(active ? Color.parseColor("#2962FF") : Color.parseColor("#757575"));
            item.setBackgroundColor(active ? Color.parseColor("#E3EAFF") : Color.TRANSPARENT);
            item.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }
}
