/*
 * Checks DatabaseHelper on the Robolectric application: opening a writable database creates the
 * six app tables, and onUpgrade keeps all six while removing their rows, which a branchInfo row
 * inserted beforehand shows.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Returns the first column of the first row, which suits COUNT(*) queries; try-with-resources
     * closes the cursor.
     */
    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void createsSixTablesAndUpgradeEmptiesThem() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String tables = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN ('myTable','myTableEdited',"
                + "'settingTable','branchInfo','tblactiveAccountInfo','tblFutureCollectionSheet')";
        assertEquals(6, count(db, tables));

        db.execSQL("INSERT INTO branchInfo VALUES (?,?,?)", new Object[]{"Branch", "Organizer", "/Date(0+0600)/"});
        // Versions 30 to 31 are passed directly; afterwards the six tables still exist but
        // branchInfo is empty.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 30, 31);
        assertEquals(6, count(db, tables));
        assertEquals(0, count(db, "SELECT count(*) FROM branchInfo"));
    }
}
