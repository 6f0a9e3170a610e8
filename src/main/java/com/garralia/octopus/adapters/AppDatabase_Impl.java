/*
 * Concrete database class that creates, checks and opens the storage behind the server data-access
 * object. Method f builds an open helper whose callbacks create the Server table and a master
 * table holding the identity hash, drop the Server table, record the opened handle and run
 * registered callbacks, and compare the on-disk Server schema with the expected one. Method e
 * reports Server as the one tracked table, and serverDao lazily builds a single ServerDaoImpl over
 * this database.
 */
package com.garralia.octopus.adapters;

import android.content.Context;

import app.data.ServerDao;
import app.data.ServerDaoImpl;
import d.v.f_2;
import d.v.g_2;
import d.v.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that threads reading it without the lock see a DAO that was fully built under the
  // lock in serverDao.
  public volatile ServerDao _daoInstance;

  @Override
  public d.x.a.c_2 f(d.v.a configuration) {
    final h_2 _openHelper = new h_2(configuration, new h_2.a(1) {
      @Override
      public void a(d.x.a.b _db) {
        final d.x.a.f.a _frameworkDb = (d.x.a.f.a) _db;
        // This column list must match the expected map built in g, or validation fails.
        _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip` TEXT, `location` TEXT, `port` TEXT, `username` TEXT, `password` TEXT, `flag` TEXT, `isactive` INTEGER NOT NULL)");
        _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to the helper below, so the stored value
        // and the expected value agree for this schema.
        _frameworkDb.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '231e237b86d376baa8b0e4bad4d7dbca')");
      }

      @Override
      public void b(d.x.a.b _db) {
        ((d.x.a.f.a) _db).c.execSQL("DROP TABLE IF EXISTS `Server`");
        final List<g_2.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each registered callback is only null-checked here, so a null entry throws
            // NullPointerException.
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(d.x.a.b _db) {
        final List<g_2.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(d.x.a.b _db) {
        // The handle is stored first, and then i and every registered callback receive it in list
        // order.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.i(_db);
        final List<g_2.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(d.x.a.b _db) {
      }

      @Override
      public void f(d.x.a.b _db) {
        d.v.m.b.a(_db);
      }

      @Override
      public h_2.b g(d.x.a.b _db) {
        final HashMap<String, d.v.m.c_2.a> _columnsServer = new HashMap<String, d.v.m.c_2.a>(8);
        // The boolean is true only for the two NOT NULL columns, id and isactive, and the 1 that
        // follows it marks id as the only primary-key column, mirroring the CREATE statement in a.
        _columnsServer.put("id", new d.v.m.c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsServer.put("ip", new d.v.m.c_2.a("ip", "TEXT", false, 0, null, 1));
        _columnsServer.put("location", new d.v.m.c_2.a("location", "TEXT", false, 0, null, 1));
        _columnsServer.put("port", new d.v.m.c_2.a("port", "TEXT", false, 0, null, 1));
        _columnsServer.put("username", new d.v.m.c_2.a("username", "TEXT", false, 0, null, 1));
        _columnsServer.put("password", new d.v.m.c_2.a("password", "TEXT", false, 0, null, 1));
        _columnsServer.put("flag", new d.v.m.c_2.a("flag", "TEXT", false, 0, null, 1));
        _columnsServer.put("isactive", new d.v.m.c_2.a("isactive", "INTEGER", true, 0, null, 1));
        final HashSet<d.v.m.c_2.b> _foreignKeysServer = new HashSet<d.v.m.c_2.b>(0);
        final HashSet<d.v.m.c_2.d_2> _indicesServer = new HashSet<d.v.m.c_2.d_2>(0);
        final d.v.m.c_2 _infoServer = new d.v.m.c_2("Server", _columnsServer, _foreignKeysServer, _indicesServer);
        final d.v.m.c_2 _existingServer = d.v.m.c_2.a(_db, "Server");
        // Any difference between the expected and found descriptions gives a failed result whose
        // message prints both.
        if (! _infoServer.equals(_existingServer)) {
          return new h_2.b(false, "Server(com.garralia.octopus.models.Server).\n"
                  + " Expected:\n" + _infoServer + "\n"
                  + " Found:\n" + _existingServer);
        }
        return new h_2.b(true, null);
      }
    }, "231e237b86d376baa8b0e4bad4d7dbca", "78a48b35e9a509ff7e177474f7f8a077");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before the helper is wrapped.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.x.a.f.d_2 _factory = (d.x.a.f.d_2) configuration.a;
    return new d.x.a.f.c_2(_context, _name, _openHelper);
  }

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Server is the only table reported, with no shadow tables or views, which matches the single
    // entity table created in f.
    return new f_2(this, _shadowTablesMap, _viewTables, "Server");
  }

  @Override
  public ServerDao serverDao() {
    // Double-checked locking: the usual path returns without locking, and the second check under
    // the lock keeps two racing callers from each creating a ServerDaoImpl.
    if (_daoInstance != null) {
      return _daoInstance;
    } else {
      synchronized(this) {
        if(_daoInstance == null) {
          _daoInstance = new ServerDaoImpl(this);
        }
        return _daoInstance;
      }
    }
  }
}
