/*
 * Stores a fetched JSON array of servers on a background thread. It first runs the DAO's
 * deactivate statement, then handles each JSON entry in turn. For each one it looks up a stored
 * server by the entry's Server value, copies over flag, ip, port, location and credentials, and
 * marks it active. It inserts the server when its id is 0 and updates it otherwise, so repeated
 * fetches overwrite matching rows instead of duplicating them.
 */
package ext.app.tasks;

import app.data.Server;
import app.data.ServerDao;
import app.data.ServerDaoImpl;

import d.v.k_2;
import d.x.a.f.f_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListSaver implements Runnable {
    public final JSONArray servers;
    public final ServerDao store;

    public ServerListSaver(ServerFetchSuccessListener serverFetchSuccessListener, ServerDao serverDao, JSONArray array) {
        store = serverDao;
        servers = array;
    }

    @Override
    public void run() {
        // run the stored deactivate statement in its own transaction before saving the new list
        ServerDaoImpl daoImpl = (ServerDaoImpl) store;
        daoImpl.database.b();
        f_2 statement = daoImpl.deactivateAdapter.a();
        daoImpl.database.c();
        try {
            statement.a();
            daoImpl.database.l();
        } catch (Throwable e) {
            // On failure, the same closing calls run as on success and the exception propagates,
            // so no entry from the array is saved.
            daoImpl.database.g();
            daoImpl.deactivateAdapter.c(statement);
            throw e;
        }
        daoImpl.database.g();
        k_2 deactivateAllStatement = daoImpl.deactivateAdapter;
        if (statement == deactivateAllStatement.c) {
            deactivateAllStatement.a.set(false);
        }
        for (int i = 0; i < servers.length(); i++) {
            try {
                JSONObject jsonObject = servers.getJSONObject(i);
                // Example: an entry whose Server value is already stored returns that row with a
                // nonzero id, so its fields are overwritten and update is used. An unknown entry
                // gets a new Server with id 0 and is inserted.
                Server server = store.findByIp(jsonObject.getString("Server"));
                if (server == null) {
                    server = new Server();
                }
                server.flag = (jsonObject.getString("Flag"));
                server.ip = (jsonObject.getString("Server"));
                server.port = (jsonObject.getString("Port"));
                server.location = (jsonObject.getString("Location"));
                server.username = (jsonObject.getString("Username"));
                server.password = (jsonObject.getString("Password"));
                server.isActive = (true);

                if (server.id == 0) {
                    store.insert(server);
                } else {
                    store.update(server);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
