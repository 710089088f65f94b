/*
 * Wraps a SQLite helper to read the Coordinate and Markers tables as lists of HistoryPoint. open
 * keeps a writable handle in database, but both list queries ask the helper for a readable handle
 * themselves, so they do not depend on open having been called. close shuts the helper's
 * connection.
 */
package androidx.activity.result;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.LocalStoreHelper;

import java.util.ArrayList;
import java.util.List;

import core.HistoryPoint;

/** The app's access to its local store: open, close, and the rows of Coordinate and Markers. */
public final class LocalStore {
    public final LocalStoreHelper helper;
    public SQLiteDatabase database;

    public LocalStore(Context context) {
        helper = new LocalStoreHelper(context, 0);
    }

    /** Opens the store for reading and writing. */
    public final void open() {
        database = helper.getWritableDatabase();
    }

    /** Closes the store. */
    public final void close() {
        helper.close();
    }

    /** The route points, oldest first. */
    public final List<HistoryPoint> routePoints() {
        return rows("SELECT id, Latitude, Longitude FROM Coordinate ORDER BY id");
    }

    /** The places. */
    public final List<HistoryPoint> places() {
        return rows("SELECT ID, Latitude, Longitude FROM Markers ORDER BY ID");
    }

    private List<HistoryPoint> rows(String sql) {
        List<HistoryPoint> points = new ArrayList<>();
        // Columns are read by position, so every query passed here must select id, latitude and
        // longitude in that order; a table with no rows gives an empty list.
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HistoryPoint point = new HistoryPoint();
            point.id = cursor.getInt(0);
            point.latitude = cursor.getDouble(1);
            point.longitude = cursor.getDouble(2);
            points.add(point);
        }
        // The cursor is closed once every row has been copied into a HistoryPoint, so callers only
        // ever receive the list and never a cursor.
        cursor.close();
        return points;
    }
}
