/*
 * Shows one browser tab in a WebView, using a URL and a Server taken from the fragment arguments.
 * onCreate stores the URL in a SectionViewModel. onCreateView sets up the WebView, sends its
 * traffic through the server's proxy with setProxy, and observes the view model so that each new
 * URL is resolved by the hosting BrowserActivity and then loaded. BrowserWebViewClient records
 * finished non-data URLs in history, answers HTTP auth challenges only for the server's host, and
 * replaces a failed load with a generated error page. A scroll listener collapses or restores the
 * activity's bars depending on the scroll direction and distance.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import com.garralia.octopus.BrowserActivity;
import com.garralia.octopus.R;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ext.app.tasks.SearchBarAnimator;
import app.data.Server;
import app.net.FullscreenChromeClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *
 * Perfectly showing the page does need the following:
 *   - turn on JS
 *   - setUseWideViewPort & LoadWithOverviewMode
 */
public class BrowserFragment extends Fragment {
    /**
     * Log tag, also used by ProxyAuthenticator.
     */
    public static final String TAG = "TAG_" + BrowserFragment.class.getSimpleName();

    /**
     * URLs of pages that finished loading, in load order, without data: URLs such as the error
     * page; getCurrentUrl reads the last entry when the WebView is showing a data: page.
     */
    public List<String> history = new ArrayList<>();

    /* Class whose mLoadedApk field is read when setting the proxy */
    public String applicationClassName = "android.app.Application";

    /* The root View of the Fragment */
    public View rootView;

    /* ViewModel holding the URL to show */
    public SectionViewModel viewModel;

    /* The webView - currently displaying the page */
    public WebView webView;

    /* A progress bar for the page loading */
    public ProgressBar progressBar;

    /* Collapses and restores the bars as the page scrolls; it sits on the window's observer */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    /* The currently used Server (used for proxy / basicauth / ...) */
    public Server server;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate - savedInstanceState:"+savedInstanceState);
        // The view model is scoped to this fragment, so it lives exactly as long as the fragment
        // does, across view re-creation.
        viewModel = new ViewModelProvider(this).get(SectionViewModel.class);

        // Without arguments, server stays null and sectionText gets no value.
        Uri uri = Uri.EMPTY;
        Bundle arguments = this.mArguments;
        if (arguments != null) {
            // setValue must be called on the main thread, where onCreate runs.
            uri = Uri.parse(arguments.getString("tab_url"));
            // The Server arrives as a Serializable under the key server_id; later steps read its
            // ip, port, username and password.
            this.server = (Server) this.mArguments.getSerializable("server_id");
            Log.v(TAG, "getArguments - ARG_SERVER_ID:"+this.server.location);
            // A value set here is delivered to the observer registered in onCreateView once the
            // view lifecycle is at least started, which triggers the first load.
            viewModel.sectionText.setValue(uri.toString());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_browser, container, false);
        Log.v(TAG, "onCreateView! - savedInstanceState:"+savedInstanceState);

        webView = rootView.findViewById(R.id.webView_Tab);
        // The progress bar belongs to the activity layout, not to this fragment's view, so it is
        // looked up on the activity, which must already be attached.
        progressBar =  getActivity().findViewById(R.id.webViewprogressBar);
        // A range of 0 to 100 matches the newProgress values that WebChromeClient reports.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);

        // The proxy is set before any URL is loaded. The port string must parse as an int, or
        // Integer.parseInt throws NumberFormatException. The boolean result is not checked, so
        // when reflection fails only the system properties and the Authenticator take effect.
        setProxy(webView, server.ip, Integer.parseInt(server.port), applicationClassName, server.username, server.password);

        // The client gets the credentials as well, but onReceivedHttpAuthRequest reads the same
        // values from server.
        webView.setWebViewClient(new BrowserWebViewClient(server.username, server.password));
        // FullscreenChromeClient is extended here only to copy load progress into the activity's
        // progress bar.
        webView.setWebChromeClient(new FullscreenChromeClient(getActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

        // This observer reports scrolls for the whole view tree of the window, so the handler
        // reads webView.getScrollY() fresh on every event.
        ViewTreeObserver vto = webView.getViewTreeObserver();

        // [0]: last scroll position, [1]: scroll position at the last slide
        final float[] xyStore = {0f, 100000f, 0f};

        // Sliding up needs scrollY above 100, more than 5 px past the previous event, and more
        // than 200 px from the last slide position. Because that position starts at 100000, the
        // first qualifying scroll always passes the distance test. For example, with last=300 and
        // slide=0, scrollY=310 collapses the bars and sets slide to 310. A later scroll up to 100
        // (100 < 305, |100-310| = 210 > 200) brings them back.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Log.v(TAG, "+++ scrollchanged "+webView.getScrollY()+" -- "+xyStore[0]+" -- "+xyStore[1]);

                if (webView.getScrollY() > 100 && xyStore[0] + 5 < webView.getScrollY() && Math.abs(xyStore[1] - webView.getScrollY()) > 200) {
                    BrowserActivity activity = (BrowserActivity) getActivity();
                    Objects.requireNonNull(activity);
                    Log.v(BrowserActivity.TAG, "+++11 slideUp");
                    // The full bar height is measured once and cached on the activity; 0 means it
                    // has not been measured yet.
                    if (activity.bottomBarHeight == 0) {
                        activity.bottomBarHeight = activity.bottomBar.getMeasuredHeight();
                    }
                    // If the measured height already equals half the cached height (for example 60
                    // for a cached 120, using integer division), the bar counts as collapsed and
                    // no animation starts.
                    if (activity.bottomBarHeight / 2 != activity.bottomBar.getMeasuredHeight()) {
                        BrowserActivity.BarState state = activity.barState;
                        BrowserActivity.BarState upped = BrowserActivity.BarState.Upped;
                        // The state is switched to Upped before the animator runs, so later scroll
                        // events do not start a second animation; a bar in the Hide state is left
                        // alone.
                        if (state != upped && state != BrowserActivity.BarState.Hide) {
                            activity.barState = upped;
                            // Scroll callbacks arrive on the UI thread, so runOnUiThread runs the
                            // animator right away instead of posting it.
                            activity.runOnUiThread(new SearchBarAnimator(activity));
                        }
                    }
                    // The slide position is updated even when no animation ran, so the next 200 px
                    // distance is measured from here.
                    xyStore[1] = webView.getScrollY();
                } else if (webView.getScrollY() < 10 || (xyStore[0] - 5 > webView.getScrollY() && Math.abs(webView.getScrollY()-xyStore[1]) > 200 )) {
                    ((BrowserActivity) getActivity()).slideDown();
                    xyStore[1] = webView.getScrollY();
                }
                // Stored after every event, so the 5 px direction test compares consecutive
                // positions.
                xyStore[0] = webView.getScrollY();
            }
        };
        vto.addOnScrollChangedListener(scrollListener);

        // The observer is tied to the view's lifecycle rather than the fragment's, so it is
        // removed when the view is destroyed and added again with the new view.
        FragmentViewLifecycleOwner lifecycleOwner = mViewLifecycleOwner;
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Each value set on sectionText, including the one from onCreate, is passed through
        // BrowserActivity.resolveUri, and the string form of the result is loaded.
        viewModel.sectionText.observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(Object newLocation) {
                // The cast holds because sectionText is declared as MutableLiveData<String>.
                String locationStr = (String) newLocation;

                String resolved = ((BrowserActivity) getActivity()).resolveUri(locationStr).toString();
                String username = server.username;
                loadUrlInView(webView, resolved);
                Log.e(TAG, "getPath:onChanged := "+ locationStr);
            }
        });

        Log.e("TAG_NEWTAB", "onCreateView");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    /**  Sets the proxy through system properties and notifies the registered
     *   ProxyChangeListener receivers through reflection. */
    public static boolean setProxy(WebView webview, String host, int port, String applicationClassName, String username, String password) {
        // Becomes true only if every reflection step completes; the system properties and the
        // default Authenticator are set in either case.
        boolean ret = false;
        Log.d(TAG, "Setting proxy with >= 4.4 API.");
        // The application context is the object whose mLoadedApk field is read, and it is also the
        // context passed to each receiver.
        Context appContext = webview.getContext().getApplicationContext();

        // These are process-wide JVM properties, so they reach java.net connections beyond this
        // WebView.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", ""+port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", ""+port);

        // setDefault replaces the process-wide authenticator, so every java.net credential request
        // is answered with this server's username and password.
        Authenticator.setDefault(new ProxyAuthenticator(username, password));
        // username and password must be non-null, because System.setProperty throws
        // NullPointerException on a null value.
        System.setProperty("http.proxyUser", username);
        System.setProperty("http.proxyPassword", password);
        System.setProperty("https.proxyUser", username);
        System.setProperty("https.proxyPassword", password);

        try {
            // The caller supplies the class name; BrowserFragment passes android.app.Application
            // and reads its mLoadedApk field from the application context.
            Class applicationClass = Class.forName(applicationClassName);
            Field loadedApkField = applicationClass.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            // mReceivers is treated as a map whose values are themselves maps keyed by receiver
            // objects; only the keys of those inner maps are examined.
            Field receiversField = loadedApkClass.getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            @SuppressWarnings("rawtypes")
            ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    // Only receivers whose class name contains ProxyChangeListener are called; all
                    // others are skipped.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        // The intent carries only the PROXY_CHANGE action and no extras; it is
                        // handed straight to onReceive rather than broadcast.
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");

                        // invoke runs onReceive synchronously on the calling thread; an exception
                        // thrown inside it surfaces as InvocationTargetException.
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            Log.d(TAG, "Setting proxy with >= 4.4 API successful!");
            ret = true;
        } catch (ClassNotFoundException e) {
            // Each failure is logged at verbose level together with its stack trace, and the
            // method returns false; nothing is rethrown.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            Log.v(TAG, e.getMessage());
            Log.v(TAG, error);
        } catch (NoSuchFieldException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            Log.v(TAG, e.getMessage());
            Log.v(TAG, error);
        } catch (IllegalAccessException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            Log.v(TAG, e.getMessage());
            Log.v(TAG, error);
        } catch (IllegalArgumentException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            Log.v(TAG, e.getMessage());
            Log.v(TAG, error);
        } catch (NoSuchMethodException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            Log.v(TAG, e.getMessage());
            Log.v(TAG, error);
        } catch (InvocationTargetException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String error = writer.toString();
            // String.valueOf turns a null message into the text null; an InvocationTargetException
            // that wraps a target usually has no message of its own.
            Log.v(TAG, String.valueOf(e.getMessage()));
            Log.v(TAG, error);
        }
        Log.e(TAG, ret+":worked");
        return ret;
    }

    //////////////////////////////////////////////////////////////////////

    public class BrowserWebViewClient extends WebViewClient {

        public String username;
        public String password;

        public BrowserWebViewClient(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs only while the fragment is attached, because getActivity() returns null
            // otherwise.
            if (url != null && getActivity() != null) {
                ((BrowserActivity) getActivity()).resolveUri(url);
                // data: URLs, such as the page loaded by onReceivedError, are kept out of history
                // so that getCurrentUrl can fall back to the last real page.
                if (! url.startsWith("data:")) {
                    history.add(url);
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Only the server's proxy gets its credentials; other hosts' challenges are refused.
            if (server.ip.equals(host)) {
                handler.proceed(server.username, server.password);
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            Log.i(TAG, "description: " + description);
            // Stops the failed load before its content is replaced with the error page.
            webView.stopLoading();

            // The failing URL and the description are HTML-escaped, so characters such as < and &
            // show as text. String.valueOf turns a null value into the word null.
            String pageNotAvailable = "<!DOCTYPE html>\n" +
                    "<html lang=\"en\">\n" +
                    "<head>\n" +
                    "<meta charset=\"utf-8\">\n" +
                    "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    "\n" +
                    "<title>Page Not Available</title>\n" +
                    "<style>\n" +
                    "* {\n" +
                    "  -webkit-box-sizing: border-box;\n" +
                    "          box-sizing: border-box;\n" +
                    "}\n" +
                    "\n" +
                    "body {\n" +
                    "  padding: 0;\n" +
                    "  margin: 0;\n" +
                    "}\n" +
                    "\n" +
                    "#notfound {\n" +
                    "  position: relative;\n" +
                    "  height: 100vh;\n" +
                    "}\n" +
                    "\n" +
                    "#notfound .notfound {\n" +
                    "  position: absolute;\n" +
                    "  left: 50%;\n" +
                    "  top: 50%;\n" +
                    "  -webkit-transform: translate(-50%, -50%);\n" +
                    "      -ms-transform: translate(-50%, -50%);\n" +
                    "          transform: translate(-50%, -50%);\n" +
                    "}\n" +
                    "\n" +
                    ".notfound {\n" +
                    "  max-width: 710px;\n" +
                    "  width: 100%;\n" +
                    "  padding-left: 190px;\n" +
                    "  line-height: 1.4;\n" +
                    "}\n" +
                    "\n" +
                    ".notfound h2 {\n" +
                    "  font-family: 'Raleway', sans-serif;\n" +
                    "  color: #292929;\n" +
                    "  font-size: 28px;\n" +
                    "    font-weight: 700;\n" +
                    "  text-transform: uppercase;\n" +
                    "  letter-spacing: 2.5px;\n" +
                    "  margin-top: 0;\n" +
                    "}\n" +
                    "\n" +
                    ".notfound p {\n" +
                    "  font-family: 'Raleway', sans-serif;\n" +
                    "  font-size: 14px;\n" +
                    "  font-weight: 400;\n" +
                    "  margin-top: 0;\n" +
                    "  margin-bottom: 15px;\n" +
                    "  color: #333;\n" +
                    "}\n" +
                    "\n" +
                    "@media only screen and (max-width: 480px) {\n" +
                    "  .notfound {\n" +
                    "    text-align: center;\n" +
                    "  }\n" +
                    "  .notfound .notfound-404 {\n" +
                    "    position: relative;\n" +
                    "    width: 100%;\n" +
                    "    margin-bottom: 15px;\n" +
                    "  }\n" +
                    "  .notfound {\n" +
                    "    padding-left: 15px;\n" +
                    "    padding-right: 15px;\n" +
                    "  }\n" +
                    "}</style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<div id=\"notfound\">\n" +
                    "<div class=\"notfound\">\n" +
                    "<h2>Webpage not available</h2>\n" +
                    "<p>The webpage at "+TextUtils.htmlEncode(String.valueOf(failingUrl))+" could not be loaded because :</p>\n" +
                    "<p>"+TextUtils.htmlEncode(String.valueOf(description))+"</p>\n" +
                    "</div>\n" +
                    "</div>\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>\n";

            // The generated page replaces the WebView content as UTF-8 HTML, and invalidate then
            // forces a redraw.
            webView.loadDataWithBaseURL(null, pageNotAvailable, "text/html", "UTF-8", null);
            webView.invalidate();
        }

        /**
         * Every navigation is taken over: the URL is loaded through loadUrlInView and true is
         * returned, so the WebView does not load it a second time itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.w(TAG, "shouldOverrideUrlLoading:"+url);
            loadUrlInView(webView, url);
            ((BrowserActivity) getActivity()).resolveUri(url );
            return true;
        }
    }

    /**
     * When a data: page such as the error page is showing, the last history entry is returned
     * instead. A page must have been loaded so that getUrl() is non-null, and in the data: case
     * history must be non-empty, or get(-1) throws IndexOutOfBoundsException.
     */
    public String getCurrentUrl() {
        if(webView.getUrl().startsWith("data:")) {
            return history.get(history.size() - 1);
        } else {
            return webView.getUrl();
        }
    }

    /**
     * The single place where this fragment loads URLs; both the view-model observer and
     * shouldOverrideUrlLoading use it.
     */
    public void loadUrlInView(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
