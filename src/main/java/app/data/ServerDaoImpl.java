/*
 * Stores proxy Server records in a `Server` table. Two statement adapters bind every Server field
 * to INSERT and UPDATE SQL, and a third holds a parameterless statement that clears the active
 * mark on all rows. Two queries map cursor rows back into Server objects by column name. insert
 * and update each run their whole varargs batch through one statement inside nested try/finally
 * blocks, so the cleanup calls are reached even when a row fails.
 */
package app.data;

import android.database.Cursor;

import d.t.m_2;
import d.v.g_2;
import d.v.i_2;
import d.v.k_2;
import d.x.a.f.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements ServerDao {
  // Shared by both adapters and both queries; each DAO method calls into it before it builds a
  // statement or runs a query.
  public final g_2 database;

  // Binds a Server to the INSERT. The id goes through nullif(?, 0), so a Server whose id is still
  // 0 is written with a NULL id rather than 0.
  public final d.v.c_2<Server> insertAdapter;

  public final d.v.b<Server> updateAdapter;

  public final k_2 deactivateAdapter;

  public ServerDaoImpl(g_2 database) {
    this.database = database;
    this.insertAdapter = new d.v.c_2<Server>(database) {
      @Override
      public String b() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, abort the statement
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Server` (`id`,`ip`,`location`,`port`,`username`,`password`,`flag`,`isactive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, Server entity) {
        stmt.c.bindLong(1, entity.id);
        // Each nullable text field is bound as NULL when absent and as its string otherwise. Slots
        // 2 to 7 follow the column order of the SQL.
        if (entity.ip == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, entity.ip);
        }
        if (entity.location == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, entity.location);
        }
        if (entity.port == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, entity.port);
        }
        if (entity.username == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, entity.username);
        }
        if (entity.password == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, entity.password);
        }
        if (entity.flag == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, entity.flag);
        }
        final int _tmp;
        // SQLite has no boolean type, so isActive is stored as 1 or 0 in slot 8. Both queries read
        // any non-zero value back as true.
        _tmp = entity.isActive ? 1 : 0;
        stmt.c.bindLong(8, _tmp);
      }
    };
    new AtomicBoolean(false);
    // Binds the same eight slots as the insert, then binds the id again in slot 9 for the WHERE
    // clause. A Server whose id matches no row changes nothing.
    this.updateAdapter = new d.v.b<Server>(database) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `Server` SET `id` = ?,`ip` = ?,`location` = ?,`port` = ?,`username` = ?,`password` = ?,`flag` = ?,`isactive` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Server entity) {
        stmt.c.bindLong(1, entity.id);
        if (entity.ip == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, entity.ip);
        }
        if (entity.location == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, entity.location);
        }
        if (entity.port == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, entity.port);
        }
        if (entity.username == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, entity.username);
        }
        if (entity.password == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, entity.password);
        }
        if (entity.flag == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, entity.flag);
        }
        final int _tmp;
        _tmp = entity.isActive ? 1 : 0;
        stmt.c.bindLong(8, _tmp);
        // Slot 9 feeds WHERE `id` = ?. Slot 1 rewrites id with that same value, so a row's id
        // never changes through this path.
        stmt.c.bindLong(9, entity.id);
      }
    };
    new AtomicBoolean(false);
    // Fixed statement with no placeholders, so it needs no bind step. It sets isactive to 0 on
    // every row at once.
    this.deactivateAdapter = new k_2(database) {
      @Override
      public String b() {
        // SQLite table names are case-insensitive, so `server` here is the same table as `Server`
        // in the other statements.
        final String _query = "UPDATE server set isactive = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Server... servers) {
    // b() and c() run before the statement is built, and l() runs only after every entity has
    // executed without throwing. g() sits in the outer finally, so it runs on success and failure
    // alike.
    database.b();
    database.c();
    try {
      final f_2 stmt = insertAdapter.a();
      try {
        // One statement is rebound and executed for each entity in turn. An empty varargs array
        // executes nothing but still passes through the same surrounding calls.
        for (Server entity : servers) {
          insertAdapter.d(stmt, entity);
          // The row id returned by executeInsert is discarded, so an entity inserted with id 0
          // keeps 0 in memory after the insert.
          stmt.d.executeInsert();
        }
      } finally {
        // Placed in a finally, so c(stmt) is reached even when a bind or execute throws.
        insertAdapter.c(stmt);
      }
      database.l();
    } finally {
      database.g();
    }
  }

  @Override
  public void update(final Server... servers) {
    database.b();
    database.c();
    try {
      final f_2 stmt = updateAdapter.a();
      try {
        for (Server entity : servers) {
          updateAdapter.d(stmt, entity);
          stmt.a();
        }
      } finally {
        updateAdapter.c(stmt);
      }
      database.l();
    } finally {
      database.g();
    }
  }

  @Override
  public Server findByIp(final String ip) {
    // LIKE, not =, so the argument is a pattern: % and _ act as wildcards, and ASCII case is
    // ignored. LIMIT 1 keeps only the first match when several rows qualify.
    final String _sql = "SELECT * FROM Server WHERE ip LIKE ? LIMIT 1";
    final i_2 _statement = i_2.k(_sql, 1);
    int _argIndex = 1;
    if (ip == null) {
      _statement.Q(_argIndex);
    } else {
      _statement.a0(_argIndex, ip);
    }
    database.b();
    final Cursor _cursor = d.v.m.b.c(database, _statement, false, null);
    try {
      // Column indexes are resolved by name before any row is read, so the mapping does not depend
      // on the order in which SELECT * returns columns.
      final int _cursorIndexOfId = m_2.g(_cursor, "id");
      final int _cursorIndexOfIp = m_2.g(_cursor, "ip");
      final int _cursorIndexOfLocation = m_2.g(_cursor, "location");
      final int _cursorIndexOfPort = m_2.g(_cursor, "port");
      final int _cursorIndexOfUsername = m_2.g(_cursor, "username");
      final int _cursorIndexOfPassword = m_2.g(_cursor, "password");
      final int _cursorIndexOfFlag = m_2.g(_cursor, "flag");
      final int _cursorIndexOfIsActive = m_2.g(_cursor, "isactive");
      final Server _result;
      // Only the first row is read. With no match, _result stays null, so callers get null for an
      // unknown ip.
      if(_cursor.moveToFirst()) {
        _result = new Server();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _result.ip = _tmpIp;
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.location = _tmpLocation;
        final String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        _result.port = _tmpPort;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.username = _tmpUsername;
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.password = _tmpPassword;
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _result.flag = _tmpFlag;
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _result.isActive = _tmpIsActive;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released whether mapping succeeds or throws; e0
      // on the statement runs in the same block.
      _cursor.close();
      _statement.e0();
    }
  }

  @Override
  public List<Server> getActiveServers() {
    // Returns only rows whose isactive is exactly 1. There is no ORDER BY, so the order is
    // whatever SQLite yields. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM server where isactive = 1";
    final i_2 _statement = i_2.k(_sql, 0);
    database.b();
    final Cursor _cursor = d.v.m.b.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m_2.g(_cursor, "id");
      final int _cursorIndexOfIp = m_2.g(_cursor, "ip");
      final int _cursorIndexOfLocation = m_2.g(_cursor, "location");
      final int _cursorIndexOfPort = m_2.g(_cursor, "port");
      final int _cursorIndexOfUsername = m_2.g(_cursor, "username");
      final int _cursorIndexOfPassword = m_2.g(_cursor, "password");
      final int _cursorIndexOfFlag = m_2.g(_cursor, "flag");
      final int _cursorIndexOfIsActive = m_2.g(_cursor, "isactive");
      // The list is sized to the row count up front. moveToNext starts before the first row, so
      // the loop visits every row once.
      final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Server _item;
        _item = new Server();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.ip = _tmpIp;
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.location = _tmpLocation;
        final String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        _item.port = _tmpPort;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.password = _tmpPassword;
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _item.flag = _tmpFlag;
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.isActive = _tmpIsActive;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e0();
    }
  }
}
