/*
 * Stores and reads call events in the SQLite "event" table. One insert statement is compiled in
 * the constructor and reused for every insert; getAll rebuilds models from every row and deleteAll
 * empties the table. Booleans are stored as 1 or 0 and enums by their constant names, which getAll
 * turns back into constants with valueOf.
 */
package app.core;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calldorado.android.db.dao.EventModel;

import java.util.ArrayList;

public final class EventDao {

    // Database fields
    private SQLiteDatabase database;
    private SQLiteStatement insertStatement;

    /**
     * The event table and its ten columns must exist before construction, because compiling the
     * statement checks them.
     */
    public EventDao(SQLiteDatabase database) {
        this.database = database;
        insertStatement = database.compileStatement("INSERT INTO event(screen, type, phonebook, incoming, action, date, datasource_id, phone, rating,review) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    }

    public long insert(EventModel eventModel) throws SQLException {
        // Clears values left from the previous insert before the ten parameters of this one are
        // bound.
        insertStatement.clearBindings();

        insertStatement.bindString(1, eventModel.getScreen().name());
        insertStatement.bindLong(2, eventModel.getType() ? 1 : 0);
        insertStatement.bindLong(3, eventModel.isPhonebook() ? 1 : 0);
        insertStatement.bindLong(4, eventModel.isIncoming() ? 1 : 0);
        insertStatement.bindString(5, eventModel.getAction().name());
        insertStatement.bindString(6, eventModel.getDate());
        insertStatement.bindString(7, eventModel.getDatasourceId());
        insertStatement.bindString(8, eventModel.getPhone());
        // Rating and review are kept only for REVIEW actions; every other action stores NULL in
        // both columns.
        if (eventModel.getAction() == EventModel.Action.REVIEW) {
            insertStatement.bindLong(9, eventModel.getRating());
            insertStatement.bindString(10, eventModel.getReview());
        } else {
            insertStatement.bindNull(9);
            insertStatement.bindNull(10);
        }
        // Returns the new row id, or -1 when the insert fails.
        return insertStatement.executeInsert();

    }

    public ArrayList<EventModel> getAll() {
        ArrayList<EventModel> eventModels = new ArrayList<>();
        // The _id column is queried but never passed to the model.
        String[] columns = { "_id", "screen", "type", "phonebook", "incoming", "action", "date", "datasource_id", "phone", "rating","review"  };
        Cursor cursor = database.query("event", columns, null, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {

                    EventModel eventModel = null;
                    if (cursor != null) {
                        // The action decides which constructor is used: only REVIEW rows also read
                        // rating and review. A stored screen or action name that matches no enum
                        // constant makes valueOf throw IllegalArgumentException, which ends the
                        // read.
                        if (EventModel.Action.valueOf(cursor.getString(cursor.getColumnIndex("action"))) != EventModel.Action.REVIEW)
                            eventModel = new EventModel(EventModel.Screen.valueOf(cursor.getString(cursor.getColumnIndex("screen"))),
                                    cursor.getInt(cursor.getColumnIndex("type")) == 1,
                                    cursor.getInt(cursor.getColumnIndex("incoming")) == 1,
                                    cursor.getInt(cursor.getColumnIndex("phonebook")) == 1,
                                    EventModel.Action.valueOf(cursor.getString(cursor.getColumnIndex("action"))),
                                    cursor.getString(cursor.getColumnIndex("date")),
                                    cursor.getString(cursor.getColumnIndex("datasource_id")),
                                    cursor.getString(cursor.getColumnIndex("phone")));

                        else
                            eventModel = new EventModel(EventModel.Screen.valueOf(cursor.getString(cursor.getColumnIndex("screen"))),
                                    cursor.getInt(cursor.getColumnIndex("type")) == 1,
                                    cursor.getInt(cursor.getColumnIndex("incoming")) == 1,
                                    cursor.getInt(cursor.getColumnIndex("phonebook")) == 1,
                                    EventModel.Action.valueOf(cursor.getString(cursor.getColumnIndex("action"))),
                                    cursor.getString(cursor.getColumnIndex("date")),
                                    cursor.getString(cursor.getColumnIndex("datasource_id")),
                                    cursor.getString(cursor.getColumnIndex("phone")),
                                    cursor.getInt(cursor.getColumnIndex("rating")),
                                    cursor.getString(cursor.getColumnIndex("review")));
                    }
                    if (eventModel != null) {
                        eventModels.add(eventModel);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when a row throws.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // An empty table gives an empty list, not null.
        return eventModels;
    }



    public int deleteAll() {
        // Passing "1" as the where clause deletes every row and makes SQLite return how many were
        // removed, where a null clause would return 0.
        return database.delete("event", "1", null);
    }
}
