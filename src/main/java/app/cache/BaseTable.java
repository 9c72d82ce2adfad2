/*
 * Subclasses name the table and convert between their type and a row. insert, query and count
 * fetch a database from the helper on every call, and query reads every matching row into a list
 * before returning.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of a SQLite database: rows go in through toContentValues and come out through
 * fromCursor. Selections take their values as "?" arguments.
 */
public abstract class BaseTable<T> {
    public SQLiteOpenHelper helper;

    public BaseTable(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract String getTableName();

    public abstract ContentValues toContentValues(T t);

    public abstract T fromCursor(Cursor c);

    public long insert(T t) {
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert reports.
        return helper.getWritableDatabase().insert(getTableName(), null, toContentValues(t));
    }

    public List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        // Null columns select all of them; with no grouping or ordering, rows come back in
        // SQLite's own order. try-with-resources closes the cursor even when fromCursor throws.
        try (Cursor c = helper.getReadableDatabase().query(getTableName(), null, selection, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                // fromCursor receives the cursor positioned on the current row.
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    public long count(String selection, String[] selectionArgs) {
        // Counts with the same selection rules; a null selection counts every row.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), getTableName(), selection, selectionArgs);
    }
}
