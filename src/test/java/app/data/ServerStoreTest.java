/*
 * Robolectric tests of the stored server list: saving two lists in a row through ServerListSaver,
 * opening a database file whose Server table differs from the expected one, and querying from the
 * main thread. Queries run through onWorker because the database refuses the main thread, and each
 * save runs ServerListSaver synchronously on such a worker.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garralia.octopus.adapters.AppDatabase;

import d.t.m_2;
import d.v.g_2;
import ext.app.tasks.ServerListSaver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class ServerStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every field except the IP is derived from the port, so a stored row shows which entry it
     * came from. Port 4 gives location L4, username u4, password p4 and flag f4.
     */
    private static JSONObject server(String ip, String port) throws Exception {
        return new JSONObject().put("Server", ip).put("Port", port).put("Location", "L" + port)
                .put("Username", "u" + port).put("Password", "p" + port).put("Flag", "f" + port);
    }

    // The database refuses the main thread, so the work runs on a worker.
    private static <T> T onWorker(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows its failure wrapped, so a failing query
        // fails the test; the shutdown in finally ends the thread either way.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } finally {
            worker.shutdown();
        }
    }

    private void save(JSONArray list) throws Exception {
        onWorker(() -> {
            new ServerListSaver(null, AppDatabase.getDatabase(context).serverDao(), list).run();
            return null;
        });
    }

    @Test
    public void savedListsUpdateByIpAndDeactivateTheRest() throws Exception {
        save(new JSONArray().put(server("a.test", "1")).put(server("b.test", "2")).put(server("c.test", "3")));
        int idA = onWorker(() -> AppDatabase.getDatabase(context).serverDao().findByIp("a.test").id);
        // a.test comes back with a new port, d.test is new, and b.test and c.test are left out.
        save(new JSONArray().put(server("a.test", "9")).put(server("d.test", "4")));

        // Getting the DAO on the main thread is allowed; only its queries are refused.
        ServerDao dao = AppDatabase.getDatabase(context).serverDao();
        Server a = onWorker(() -> dao.findByIp("a.test"));
        // The same id means the row was updated by IP rather than inserted again.
        assertEquals(idA, a.id);
        assertEquals("9", a.port);
        assertTrue(a.isActive);
        Server d = onWorker(() -> dao.findByIp("d.test"));
        assertEquals("L4", d.location);
        assertTrue(d.isActive);
        // Servers left out stay stored but inactive, so findByIp still finds them.
        assertFalse(onWorker(() -> dao.findByIp("b.test")).isActive);
        assertFalse(onWorker(() -> dao.findByIp("c.test")).isActive);
        List<Server> active = onWorker(dao::getActiveServers);
        Set<String> ips = new HashSet<>();
        for (Server s : active) {
            ips.add(s.ip);
        }
        assertEquals(2, active.size());
        assertEquals(Set.of("a.test", "d.test"), ips);
        assertNull(onWorker(() -> dao.findByIp("unknown.test")));
    }

    @Test
    public void differingSchemaFailsToOpen() {
        SQLiteDatabase file = context.openOrCreateDatabase("octa-db", Context.MODE_PRIVATE, null);
        // The table has only id and ip, so the schema check must report a mismatch.
        file.execSQL("CREATE TABLE Server (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ip TEXT)");
        file.close();
        g_2.a builder = m_2.f(context, AppDatabase.class, "octa-db");
        builder.i = true;
        ServerDao dao = ((AppDatabase) builder.b()).serverDao();
        // Checking for Expected: tells the schema failure apart from the main-thread refusal,
        // which throws the same exception type.
        String message = assertThrows(IllegalStateException.class, dao::getActiveServers).getMessage();
        assertTrue(message, message.contains("Expected:"));
        // Only the text after Found: describes the file's own table, so the checks look there.
        String found = message.substring(message.indexOf("Found:"));
        assertTrue(found, found.contains("name='ip'"));
        assertFalse(found, found.contains("isactive"));
    }

    @Test
    public void mainThreadIsRefused() {
        ServerDao dao = AppDatabase.getDatabase(context).serverDao();
        assertThrows(IllegalStateException.class, () -> dao.findByIp("a.test"));
    }
}
