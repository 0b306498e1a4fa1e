/*
 * Stores two places in LocationDatabase, reads them back by column index, deletes one by the id
 * from column 0, and checks that deleting an unknown id changes nothing. Column 0 holds the row
 * id; columns 1 to 4 hold the four strings in the order insertData takes them.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.location.db.LocationDatabase;

@RunWith(RobolectricTestRunner.class)
public class LocationDatabaseTest {

    @Test
    public void savesListsAndDeletesPlaces() {
        LocationDatabase db = new LocationDatabase(RuntimeEnvironment.getApplication());
        assertTrue(db.insertData("51.5", "-0.12", "London", "Home"));
        assertTrue(db.insertData("48.85", "2.35", "Paris", "Trip"));

        try (Cursor rows = db.getAllData()) {
            assertEquals(2, rows.getCount());
            // The last row is the second insert, so getAllData returns rows in insertion order
            // here.
            rows.moveToLast();
            assertEquals("48.85", rows.getString(1));
            assertEquals("2.35", rows.getString(2));
            assertEquals("Paris", rows.getString(3));
            assertEquals("Trip", rows.getString(4));
            // The id comes from the row itself; deleteData reports the number of rows removed, 1.
            assertEquals(1, (int) db.deleteData(rows.getString(0)));
        }
        // An id with no row removes nothing and returns 0.
        assertEquals(0, (int) db.deleteData("99"));
        try (Cursor rows = db.getAllData()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // Only the first insert, "Home", is left.
            assertEquals("Home", rows.getString(4));
        }
        db.close();
    }
}
