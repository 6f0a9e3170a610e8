/*
 * Grid adapter over a fixed array of BookItem entries. A row layout is inflated only when no
 * recycled view is offered; the adapter then sets the entry's logo and title on it. getItem
 * returns null and getItemId returns 0 for every position, so callers tell entries apart by
 * position.
 */
package app.ui.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralia.octopus.R;
import app.data.BookItem;

public class BookGridAdapter extends BaseAdapter {

    public final Context context;
    public final BookItem[] items;

    public BookGridAdapter(Context context, BookItem[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookItem book = items[position];

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the layout params of the row layout's root element
            // are not applied against the grid.
            convertView = inflater.inflate(R.layout.gridview_book, null);
        }
        // For a null array slot the view is returned unchanged, so a reused view keeps the image
        // and title it last showed.
        if(book != null){
            ImageView imageView = convertView.findViewById(R.id.imgLogo);
            TextView textView = convertView.findViewById(R.id.textview_book_name);

            imageView.setImageResource(book.imageResId);
            textView.setText(book.title);
        }
        return convertView;

    }
}
