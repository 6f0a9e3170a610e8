package ext.search.widget;

import android.content.res.Resources;

public class DensityUtils {

    // Converts dp to whole pixels with the system display density.
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
