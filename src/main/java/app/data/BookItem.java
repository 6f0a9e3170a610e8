/*
 * Plain holder for one grid entry: a drawable resource id plus title and description text, all set
 * by the constructor.
 */
package app.data;

public class BookItem {
    public int imageResId = 0;
    public String title = "";
    public String description = "";

    public BookItem(int imageResId, String title, String description) {
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
    }
}
