/*
 * Supplies one fixed username and password to every java.net authentication request once installed
 * with Authenticator.setDefault, as setProxy does, without checking the host or the request type.
 */
package app.browser;

import android.util.Log;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
    public ProxyAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public final String username;

    public final String password;

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        Log.e(BrowserFragment.TAG,"PasswordAuthentication");
        // password must be non-null, since toCharArray is called on it.
        return new PasswordAuthentication(this.username, this.password.toCharArray());
    }
}
