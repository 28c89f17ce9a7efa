/*
 * Extends SQLiteOpenHelper, which creates xplan.db at version 1 through onCreate the first time it
 * is opened. insert adds one row, loadAll reads every row back ordered by _id, and deleteAll
 * empties the table. Access goes through getInstance, which keeps one helper and replaces it when
 * called with a different application context.
 */
package com.selvovel.xplan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvovel.xplan.db.dbbean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database (SQLite). It keeps the search history, one History row per insert,
 * in insertion order.
 */
public class DataSourceManager extends SQLiteOpenHelper {
    private static final String TABLE_HISTORY = "History";
    private static DataSourceManager instance;
    private final Context context;

    private DataSourceManager(Context context) {
        super(context, "xplan.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application context.
     */
    public static synchronized DataSourceManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DataSourceManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each row a rising _id, which loadAll sorts by to return rows oldest
        // first.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tips TEXT, value TEXT)");
    }

    /**
     * With the database still at version 1, this is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(History history) {
        ContentValues values = new ContentValues();
        values.put("tips", history.getTips());
        values.put("value", history.getValue());
        getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }

    /**
     * Every row of the table kept for type (only History is stored), oldest first.
     */
    public <T> List<T> loadAll(Class<T> type) {
        List<T> rows = new ArrayList<>();
        // The table name comes from type's simple name, so History maps to the History table.
        // Every row is built as a History, and type.cast throws ClassCastException for any other
        // type.
        Cursor cursor = getReadableDatabase().query(type.getSimpleName(), new String[]{"tips", "value"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                History history = new History();
                history.setTips(cursor.getString(0));
                history.setValue(cursor.getString(1));
                rows.add(type.cast(history));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public void deleteAll(Class<?> type) {
        // The table name again comes from the simple name, and a null where clause deletes every
        // row.
        getWritableDatabase().delete(type.getSimpleName(), null, null);
    }
}
