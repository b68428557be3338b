package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home screen jobs, started from MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final String BRANCH_DATE = "/Date(1797444000000+0600)/";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsHomeScreenAndStoresDefaultSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Today's Collection", text(main, R.id.txtCollectionType));
        assertEquals("0", text(main, R.id.savingsEditTxt));
        assertEquals("0", text(main, R.id.loanEditTxt));
        assertEquals("0", text(main, R.id.total));
        try (Cursor c = MainActivity.mydb.rawQuery("SELECT Radio FROM settingTable", null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void headerAndTotalsShowBranchInfoAndEditedAmounts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.mydb.execSQL("INSERT INTO branchInfo VALUES (?,?,?)", new Object[]{"Central Branch", "A. Organizer", BRANCH_DATE});
        String insert = "INSERT INTO myTable (id, Accountno, Amount, AccUpdFlg, currentDate) VALUES (?,?,?,?,?)";
        MainActivity.mydb.execSQL(insert, new Object[]{"1", "1001010001", 300, 1, BRANCH_DATE});
        MainActivity.mydb.execSQL(insert, new Object[]{"2", "1001020001", 120, 1, BRANCH_DATE});
        MainActivity.mydb.execSQL(insert, new Object[]{"3", "1001010002", 999, 0, BRANCH_DATE});
        MainActivity.mydb.execSQL(insert, new Object[]{"4", "1001010003", 500, 1, "/Date(1796839200000+0600)/"});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Central Branch", text(main, R.id.textView1));
        assertEquals("A. Organizer", text(main, R.id.textView4));
        assertEquals("Thursday, Dec 17, 2026", text(main, R.id.textView5));
        assertEquals("300", text(main, R.id.savingsEditTxt));
        assertEquals("120", text(main, R.id.loanEditTxt));
        assertEquals("420", text(main, R.id.total));
    }
}
