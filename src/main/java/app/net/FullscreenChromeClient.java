/*
 * WebView chrome client that shows a page's full-screen video view over the whole activity window.
 * onShowCustomView saves the current system UI flags, forces landscape and adds the view to the
 * decor view. onHideCustomView removes the view, restores the saved flags and the orientation
 * captured at construction, then notifies the callback. customView, callback and
 * systemUiVisibility carry state between the two calls. The context must be an Activity whose
 * decor view is a FrameLayout, or the casts throw.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class FullscreenChromeClient extends WebChromeClient {
    public Context context;
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    public View customView;
    public int systemUiVisibility;
    public WebChromeClient.CustomViewCallback callback;

    public FullscreenChromeClient(Context context) {
        this.context = context;
        // Captured once at construction: the requested orientation that onHideCustomView hands back
        // when leaving full screen.
        orientation = ((Activity) context).getRequestedOrientation();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (customView == null) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), 2130837573);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(customView);
        customView = null;
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        ((Activity) context).setRequestedOrientation(orientation);
        callback.onCustomViewHidden();
        callback = null;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A show request while a view is already up acts as a toggle: it hides the current view
        // and ignores the new view and its callback.
        if (customView != null) {
            onHideCustomView();
            return;
        }
        customView = view;
        // The flags are saved before they are overwritten further down, so onHideCustomView can
        // put back exactly what was there.
        systemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.callback = callback;
        ((FrameLayout) ((Activity) context).getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(-1, -1));
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(3846);
    }
}
