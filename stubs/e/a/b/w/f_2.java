// Stand-in for the Volley HurlStack: opens the HTTP connection for a request URL.
package e.a.b.w;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class f_2 {
    public HttpURLConnection d(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
