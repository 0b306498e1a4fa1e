/*
 * Stores saved map locations in one SQLite table through SQLiteOpenHelper, which creates the table
 * on first open and rebuilds it on a version change. Coordinates are kept as text alongside an
 * address and a title. Rows are inserted, listed, deleted or checked for existence by their
 * auto-incremented ID.
 */
package app.location.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocationDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "my_database_location.db";

    public static final String TABLE_NAME = "my_saved_location_table";

    public static final String COL_1 = "ID";

    public static final String COL_2 = "LAT";

    public static final String COL_3 = "LNG";

    public static final String COL_4 = "ADDRESS";

    public static final String COL_5 = "TITLE";



    public LocationDatabase(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops the table and every saved row
        // before recreating it.
        super(context, DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops IDs of deleted rows from being reused. LAT and LNG are TEXT, so
        // coordinates go in and come out as strings.
        db.execSQL(" create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, LAT TEXT,LNG TEXT,ADDRESS TEXT,TITLE TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public boolean insertData(String lat, String lng, String address, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_2, lat);
        cv.put(COL_3, lng);
        cv.put(COL_4, address);
        cv.put(COL_5, title);

        // insert returns the new row ID, or -1 on failure; -1 maps to false.
        long insert = db.insert(TABLE_NAME, null, cv);
        if (insert == -1) {
            return false;
        } else {
            return true;
        }

    }

    public Cursor getAllData() {

        SQLiteDatabase db = this.getWritableDatabase();
        // The query has no ORDER BY, so row order is not guaranteed. The caller owns the returned
        // cursor and must close it.
        return db.rawQuery("select * from " + TABLE_NAME, null);
    }

    public boolean updatedata(String id, String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_2, id);
        cv.put(COL_3, name);

        return true;

    }

    public Integer deleteData(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed: 1 if the ID exists and 0 otherwise, since ID is the
        // primary key.
        return db.delete(TABLE_NAME, "ID=?", new String[]{id});

    }

    public boolean getItem(String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor fetch = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE ID = ?", new String[]{String.valueOf(id)});
        // Only the row count matters, and the cursor is closed on both branches before returning.
        if (fetch.getCount() > 0) {
            fetch.close();
            return true;
        } else {
            fetch.close();
            return false;

        }
    }
}
