/*
 * A parcelable search suggestion whose displayed body is the prefix followed by the text; it also
 * carries a title, an optional URL, a position, and whether it came from history. writeToParcel
 * and the Parcel constructor must write and read the fields in the same order (title, prefix,
 * text, URL flag, URL if present, position, fromHistory), or unparcelled suggestions come back
 * with mixed-up fields.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SearchSuggestion implements com.arlib.floatingsearchview.suggestions.model.SearchSuggestion {
    /**
     * CREATOR is the static field the Parcelable framework looks up to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SearchSuggestion> CREATOR = new SuggestionCreator();
    public final String prefix;
    public final String title;
    public final String text;
    public final String url;
    public final int position;
    public final boolean fromHistory;

    public static class SuggestionCreator implements Parcelable.Creator<SearchSuggestion> {
        @Override // android.os.Parcelable.Creator
        public SearchSuggestion createFromParcel(Parcel parcel) {
            return new SearchSuggestion(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SearchSuggestion[] newArray(int size) {
            return new SearchSuggestion[size];
        }
    }

    public SearchSuggestion(Parcel parcel) {
        this.title = parcel.readString();
        this.prefix = parcel.readString();
        this.text = parcel.readString();
        // A flag of 1 means a URL string follows; any other value means nothing was written for
        // it, and url becomes null.
        this.url = parcel.readInt() == 1 ? parcel.readString() : null;
        this.position = parcel.readInt();
        // fromHistory is stored as an int, 1 for true and 0 for false.
        this.fromHistory = parcel.readInt() == 1;
    }

    public SearchSuggestion(String title, String prefix, String text, String url, int position, boolean fromHistory) {
        this.title = title;
        this.prefix = prefix;
        this.text = text;
        this.url = url;
        this.position = position;
        this.fromHistory = fromHistory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBody() {
        // For example, prefix "" and text "cats" give the body cats.
        StringBuilder builder = new StringBuilder();
        builder.append(this.prefix);
        builder.append(this.text);
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.prefix);
        parcel.writeString(this.text);
        // An empty URL is written the same way as a null one, so after a round trip through a
        // Parcel an empty url comes back as null.
        parcel.writeInt(!TextUtils.isEmpty(this.url) ? 1 : 0);
        if (!TextUtils.isEmpty(this.url)) {
            parcel.writeString(this.url);
        }
        parcel.writeInt(this.position);
        parcel.writeInt(this.fromHistory ? 1 : 0);
    }
}
