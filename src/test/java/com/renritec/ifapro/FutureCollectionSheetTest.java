/*
 * Tests the future collection sheet. ImportFutureCS copies the imported day's sheet to a picked
 * later day, and FutureCollectionSheetMst picks that day and opens FutureCollectionSheet. There
 * members are paged, searched and saved into tblFutureCollectionSheet. The helpers run in order:
 * mainWithData() or importedSheet(), then importFuture(), then openSheet(). The count queries show
 * that the copied rows keep the earlier branch date in currentDate, so saved amounts land on rows
 * stamped WEEK_BEFORE.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CalendarView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Future collection sheets, from the home screen's two cards. */
public class FutureCollectionSheetTest extends JobTestBase {
    /** The branch date 2021-04-12, as the server sends it; D = 2021-04-19 is a week later. */
    static final String WEEK_BEFORE = "/Date(1618164000000+0600)/";

    /** Picks the day as the calendar does on a tap: it calls the registered listener. */
    static void pick(CalendarView calendar, int year, int month, int day) {
        // The listener is read through reflection from private CalendarView fields, the delegate
        // and its listener, and called directly, so no touch or layout pass is needed; this
        // depends on those field names in the platform Robolectric runs.
        CalendarView.OnDateChangeListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
    }

    /** Home screen with the day's sheet and the account list imported from the server. */
    MainActivity mainWithData() {
        MainActivity main = importedSheet();
        importAccounts(main);
        return main;
    }

    /** Imports the future sheet through its screen: the sheet for 2021-04-19. */
    void importFuture(MainActivity main) {
        main.findViewById(R.id.ImportFutureCSCardView).performClick();
        ImportFutureCS screen = next(main, ImportFutureCS.class);
        screen.findViewById(R.id.editText1).performClick();
        // The calendar's minimum date is a fixed instant set by the screen, so days before it
        // cannot be picked.
        assertEquals(1618250400000L, screen.Calender.getMinDate());
        // Month 3 is zero-based, so this picks the 19th of the fourth month, day D in the
        // WEEK_BEFORE comment.
        pick(screen.Calender, 2021, 3, 19);
        screen.findViewById(R.id.btnOk).performClick();
        // The import runs only after its confirmation dialog is accepted.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    FutureCollectionSheet openSheet(MainActivity main) {
        main.findViewById(R.id.FutureCollectionsSheetCardView).performClick();
        FutureCollectionSheetMst mst = next(main, FutureCollectionSheetMst.class);
        // The master screen must get the same day the import used, or the sheet opened would not
        // be the imported one.
        pick(mst.Calender, 2021, 3, 19);
        mst.findViewById(R.id.btnOk).performClick();
        return next(mst, FutureCollectionSheet.class);
    }

    @Test
    public void importCopiesTheSheetOfAWeekBefore() {
        MainActivity main = mainWithData();
        importFuture(main);

        assertEquals(14, count("SELECT count(*) FROM myTable WHERE currentDate=?", WEEK_BEFORE));
        assertEquals(14, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE currentDate=?", WEEK_BEFORE));
    }

    @Test
    public void okWithoutADayOpensNoSheet() {
        MainActivity main = startMain("Online");
        main.findViewById(R.id.FutureCollectionsSheetCardView).performClick();
        FutureCollectionSheetMst mst = next(main, FutureCollectionSheetMst.class);
        mst.findViewById(R.id.btnOk).performClick();
        assertNull(shadowOf(mst).getNextStartedActivity());
    }

    @Test
    public void saveWorksBeforeTheAccountListIsImported() {
        MainActivity main = importedSheet();
        importFuture(main);
        FutureCollectionSheet sheet = openSheet(main);
        ((EditText) sheet.findViewById(R.id.amountTextView)).setText("60");
        sheet.findViewById(R.id.saveBtn).performClick();
        assertEquals(1, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE Accountno=100110101 AND Amount=60 AND AccUpdFlg=1"));
        assertEquals(14, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE currentDate=?", WEEK_BEFORE));
    }

    @Test
    public void sheetBrowsesFindsAndStoresAmounts() {
        MainActivity main = mainWithData();
        importFuture(main);
        FutureCollectionSheet sheet = openSheet(main);

        // Pages show full account numbers; member 1001's first and third slots hold 100110101 and
        // 100120101.
        assertEquals("1001", text(sheet, R.id.cusNoTextView));
        assertEquals("100110101", text(sheet, R.id.accNoTextView));
        assertEquals("100120101", text(sheet, R.id.accNoTextView3));
        // Previous on the first page keeps member 1001.
        sheet.findViewById(R.id.previousBtn).performClick();
        assertEquals("1001", text(sheet, R.id.cusNoTextView));

        ((EditText) sheet.findViewById(R.id.amountTextView)).setText("70");
        // Next saves the typed 70 for the first slot, as AccUpdFlg=1, before moving to 1002.
        sheet.findViewById(R.id.nextBtn).performClick();
        assertEquals("1002", text(sheet, R.id.cusNoTextView));
        assertEquals(1, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE Accountno=100110101 AND Amount=70 AND AccUpdFlg=1"));
        ((EditText) sheet.findViewById(R.id.amountTextView)).setText("60");
        sheet.findViewById(R.id.saveBtn).performClick();
        assertEquals(1, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE Accountno=100210101 AND Amount=60 AND AccUpdFlg=1"));
        sheet.findViewById(R.id.previousBtn).performClick();
        assertEquals("1001", text(sheet, R.id.cusNoTextView));

        ((EditText) sheet.findViewById(R.id.findEditText)).setText("1001");
        // Searching 1001 shows that member's account 100110301 in the first slot.
        sheet.findViewById(R.id.findBtn).performClick();
        assertEquals("100110301", text(sheet, R.id.accNoTextView));
        sheet.findViewById(R.id.previousBtn).performClick();
        ((EditText) sheet.findViewById(R.id.amountTextView)).setText("500");
        sheet.findViewById(R.id.saveBtn).performClick();
        // Saving 500 for 100110301, which is not among the 14 copied rows, inserts a new row with
        // the same date, so the count rises to 15.
        assertEquals(1, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE Accountno=100110301 AND currentDate=? AND Amount=500", WEEK_BEFORE));
        assertEquals(15, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE currentDate=?", WEEK_BEFORE));
    }

    @Test
    public void findKeepsTheSheetBrowsable() {
        MainActivity main = mainWithData();
        importFuture(main);
        FutureCollectionSheet sheet = openSheet(main);
        sheet.findViewById(R.id.nextBtn).performClick();
        sheet.findViewById(R.id.nextBtn).performClick();

        ((EditText) sheet.findViewById(R.id.findEditText)).setText("1004");
        sheet.findViewById(R.id.findBtn).performClick();
        assertEquals("1003", text(sheet, R.id.cusNoTextView));
        assertEquals("100310101", text(sheet, R.id.accNoTextView));
        sheet.findViewById(R.id.previousBtn).performClick();
        assertEquals("100210101", text(sheet, R.id.accNoTextView));

        ((EditText) sheet.findViewById(R.id.findEditText)).setText("1002");
        sheet.findViewById(R.id.findBtn).performClick();
        assertEquals("100210301", text(sheet, R.id.accNoTextView));
        sheet.findViewById(R.id.nextBtn).performClick();
        assertEquals("1003", text(sheet, R.id.cusNoTextView));
        assertEquals("100310101", text(sheet, R.id.accNoTextView));
    }
}
