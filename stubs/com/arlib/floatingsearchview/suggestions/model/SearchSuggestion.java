// Stand-in for FloatingSearchView's suggestion type: a Parcelable with its shown text.
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
