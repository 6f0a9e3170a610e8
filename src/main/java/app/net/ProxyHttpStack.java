/*
 * Volley HTTP stack that opens every connection through the given Server as an HTTP proxy and
 * answers proxy authentication with that server's username and password.
 */
package app.net;

import app.data.Server;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

public class ProxyHttpStack extends HurlStack {
    public Server server;

    public ProxyHttpStack(Server server) {
        this.server = server;
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        // port is stored as text and must parse as an int, or NumberFormatException is thrown. The
        // address is left unresolved, so no host lookup happens here.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(server.ip, Integer.parseInt(server.port)));

        // Authenticator.setDefault is process-wide, so each new connection installs this server's
        // credentials for all authentication requests in the app.
        Authenticator.setDefault(
                new Authenticator() {
                    @Override
                    public PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(server.username, server.password.toCharArray());
                    }
                }
        );
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);

        return connection;
    }
}
