package app.data;

import java.io.Serializable;

/**
 * One proxy server, a row of the Server table.
 */
public class Server implements Serializable {
    public int id;
    public String ip;
    public String location;
    public String port;
    public String username;
    public String password;
    public String flag;
    public boolean isActive;

    public Server() {
    }
}
