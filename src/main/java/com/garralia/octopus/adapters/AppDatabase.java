/*
 * Provides the app database stored under the name "octa-db", built from the given context, and
 * declares the abstract accessor for its server data-access object.
 */
package com.garralia.octopus.adapters;

import android.content.Context;

import app.data.ServerDao;
import d.t.m_2;
import d.v.g_2;

public abstract class AppDatabase extends g_2 {

    public static AppDatabase getDatabase(Context context) {
        g_2.a builder = m_2.f(context, AppDatabase.class, "octa-db");
        builder.i = false;
        builder.j = true;
        return (AppDatabase) builder.b();
    }

    public abstract ServerDao serverDao();
}
