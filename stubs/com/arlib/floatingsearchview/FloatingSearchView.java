// Stand-in for FloatingSearchView: a card with a left icon and a text field, and a list of suggestions under it.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garralia.octopus.R;

import java.util.List;

public class FloatingSearchView extends FrameLayout {

    public EditText mSearchInput;
    public LinearLayout suggestions;
    public OnSearchListener searchListener;
    public OnQueryChangeListener queryListener;
    public OnFocusChangeListener focusListener;
    public String oldQuery = "";
    public boolean settingText;

    public interface OnSearchListener {
        void onSearchAction(String query);

        void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion suggestion);
    }

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface OnFocusChangeListener {
        /**
         * Both methods default to doing nothing here, while in the library's interface each must
         * be implemented.
         */
        default void onFocus() {
        }

        default void onFocusCleared() {
        }
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        // Builds a bare card with a left icon and a text field in code, and reads nothing from
        // attrs; the library inflates its layout, which also holds a right-side action menu, and
        // takes styling from these attributes.
        super(context, attrs);
        int bar = dp(56);
        CardView card = new CardView(context);
        card.setId(R.id.search_query_section);
        addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bar));
        RelativeLayout row = new RelativeLayout(context);
        card.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout leftFrame = new FrameLayout(context);
        leftFrame.setId(View.generateViewId());
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(bar, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        row.addView(leftFrame, leftParams);
        ImageView leftAction = new ImageView(context);
        leftAction.setId(R.id.left_action);
        leftAction.setPadding(dp(12), dp(12), dp(12), dp(12));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(bar, bar);
        iconParams.gravity = android.view.Gravity.CENTER;
        leftFrame.addView(leftAction, iconParams);

        FrameLayout inputParent = new FrameLayout(context);
        inputParent.setId(R.id.search_input_parent);
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputParams.addRule(RelativeLayout.RIGHT_OF, leftFrame.getId());
        inputParams.leftMargin = dp(8);
        row.addView(inputParent, inputParams);
        mSearchInput = new EditText(context);
        mSearchInput.setSingleLine(true);
        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputParent.addView(mSearchInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));

        suggestions = new LinearLayout(context);
        suggestions.setOrientation(LinearLayout.VERTICAL);
        suggestions.setVisibility(View.GONE);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.topMargin = bar;
        addView(suggestions, listParams);

        mSearchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                if (queryListener != null && !settingText)
                    queryListener.onSearchTextChanged(oldQuery, newQuery);
                oldQuery = newQuery;
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // A key's Enter comes down and up: one search.
                if (searchListener != null && (event == null || event.getAction() == android.view.KeyEvent.ACTION_DOWN))
                    searchListener.onSearchAction(mSearchInput.getText().toString());
                return true;
            }
        });
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener == null)
                    return;
                if (hasFocus)
                    focusListener.onFocus();
                else
                    focusListener.onFocusCleared();
            }
        });
    }

    public int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // Shows the text without telling the query-change listener, as it is not typed.
    public void setSearchText(CharSequence text) {
        settingText = true;
        mSearchInput.setText(text);
        settingText = false;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        queryListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    // Shows one row per suggestion (its getBody() text); a tap hands it to the search listener.
    public void swapSuggestions(List<? extends com.arlib.floatingsearchview.suggestions.model.SearchSuggestion> list, boolean animate) {
        // The animate flag is ignored and each suggestion is a plain text row; the library shows
        // them in a RecyclerView and can animate the change.
        clearSuggestions();
        for (final com.arlib.floatingsearchview.suggestions.model.SearchSuggestion item : list) {
            TextView row = new TextView(getContext());
            row.setText(item.getBody());
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (searchListener != null)
                        searchListener.onSuggestionClicked(item);
                }
            });
            suggestions.addView(row);
        }
        suggestions.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // Clears the suggestions.
    public void clearSuggestions() {
        suggestions.removeAllViews();
        suggestions.setVisibility(View.GONE);
    }

    // Closes the search: suggestions gone, field unfocused, keyboard hidden.
    public void clearSearchFocus() {
        clearSuggestions();
        mSearchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), 0);
    }
}
