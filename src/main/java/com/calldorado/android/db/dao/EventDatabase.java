/*
 * Opens the SQLite file events.db at schema version 1 and creates its single event table the first
 * time the file is opened.
 */
package com.calldorado.android.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's event database: the one "event" table that EventDao writes and reads.
 */
public class EventDatabase extends SQLiteOpenHelper {

    private static final String NAME = "events.db";
    private static final int VERSION = 1;

    public EventDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // screen and action are NOT NULL, so every insert must supply both. The other columns may
        // be null, and _id is assigned automatically.
        db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, screen TEXT NOT NULL, "
                + "type INTEGER, phonebook INTEGER, incoming INTEGER, action TEXT NOT NULL, date TEXT, "
                + "datasource_id TEXT, phone TEXT, rating INTEGER, review TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
