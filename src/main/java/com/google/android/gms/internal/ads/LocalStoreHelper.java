/*
 * Opens tracker.db at schema version 1 and creates both tables on first open. Raising the version
 * makes onUpgrade drop and recreate them, so every stored row is lost. kind is kept but read by no
 * method here.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store: table Coordinate holds the phone's own route points and table Markers
 * the places tapped on a map.
 */
public final class LocalStoreHelper extends SQLiteOpenHelper {
    public final int kind;

    public LocalStoreHelper(Context context, int kind) {
        super(context, "tracker.db", null, 1);
        this.kind = kind;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Coordinate (id INTEGER PRIMARY KEY AUTOINCREMENT, Latitude REAL, Longitude REAL)");
        // Markers has no primary key, so rows with the same ID are accepted; it also lists
        // Longitude before Latitude, unlike Coordinate.
        db.execSQL("CREATE TABLE Markers (ID INTEGER, Name TEXT, Longitude REAL, Latitude REAL, deviceId TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Coordinate");
        db.execSQL("DROP TABLE IF EXISTS Markers");
        onCreate(db);
    }
}
