package app.data;

import java.util.List;

/**
 * Access to the stored proxy servers.
 */
public interface ServerDao {
    void insert(Server... servers);

    void update(Server... servers);

    Server findByIp(String ip);

    List<Server> getActiveServers();
}
