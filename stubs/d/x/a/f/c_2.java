// Stand-in for AndroidX SQLite FrameworkSQLiteOpenHelper: a SQLiteOpenHelper driving a Room open helper.
package d.x.a.f;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import d.v.h_2;

public class c_2 implements d.x.a.c_2 {
    public final SQLiteOpenHelper a;

    public c_2(Context context, String name, final h_2 helper) {
        // No onConfigure is passed on, unlike the AndroidX open helper, which forwards it to its
        // callback.
        a = new SQLiteOpenHelper(context, name, null, helper.g.a) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                helper.c(new a(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                helper.d(new a(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                helper.d(new a(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                helper.e(new a(db));
            }
        };
    }

    @Override
    public d.x.a.b a() {
        return new a(a.getWritableDatabase());
    }
}
