/*
 * Robolectric tests for the collection sheet. Each test opens the sheet from the home card, picks
 * a day and the Center radio, and opens the detail activity for center 10101. There it pages
 * through members and saves amounts into myTable, then exports them online or to a CSV file. The
 * private helpers build on each other in order: sheet() opens the screen and chooses the first
 * center, detail() presses OK on it, and exportYes() presses an export button and confirms the
 * first dialog. Each test starts from importedSheet() and checks its results through the views,
 * count queries, toasts, the server's report endpoint or the written file.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The collection sheet, its detail pages and its export, on the imported sheet. */
public class CollectionSheetTest extends JobTestBase {

    /** The collection sheet opened from the home card, with the Center radio and center 10101 chosen. */
    private CollectionSheet sheet(MainActivity main) {
        // The radio click is what fills the spinner, as the first test shows, so it must come
        // before setSelection or the spinner has no center to select.
        main.findViewById(R.id.CollectionsSheetCardView).performClick();
        CollectionSheet sheet = next(main, CollectionSheet.class);
        sheet.findViewById(R.id.radioCenter).performClick();
        ((Spinner) sheet.findViewById(R.id.spinner1)).setSelection(1);
        return sheet;
    }

    /** Center 10101's detail opened from the collection sheet. */
    private CollectionSheetDetail detail(MainActivity main) {
        CollectionSheet sheet = sheet(main);
        // OK reads the chosen radio and center and starts the detail activity, which next() then
        // returns from the sheet.
        sheet.findViewById(R.id.btnOk).performClick();
        return next(sheet, CollectionSheetDetail.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a day of the calendar the way accessibility services do, after showing its month. */
    private static void pickDate(CalendarView calendar, int year, int month, int day) {
        // clear() resets every field, including the time of day, so setDate gets the start of the
        // chosen day rather than that day at the current clock time; month is the zero-based
        // Calendar constant.
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        calendar.setDate(date.getTimeInMillis());
        // Idling the main looper lets the calendar finish moving to the new month before its view
        // tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The label follows the pattern "dd MMMM yyyy": day 5 gives "05", then the month name and
        // the year. It identifies which of the calendar's month pages is the one showing the
        // picked day.
        String label = new SimpleDateFormat("dd MMMM yyyy").format(date.getTime());
        // The virtual node id equals the day number, so ACTION_CLICK on node day selects that day;
        // if no month view matches, monthShowing returns null and this line throws a
        // NullPointerException.
        monthShowing(calendar, day, label).getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    /**
     * Depth-first search for the first view whose accessibility node provider describes virtual
     * node day with the label; the label check skips neighbouring month pages, whose node with the
     * same id belongs to another month.
     */
    private static View monthShowing(View view, int day, String label) {
        if (view.getAccessibilityNodeProvider() != null
                && label.equals(String.valueOf(view.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day).getContentDescription()))) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups, so plain views are judged only by the provider check above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = monthShowing(((ViewGroup) view).getChildAt(i), day, label);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Presses the export button and then the positive button of the dialog it raises; file export
     * shows a second confirmation, which the file tests press themselves.
     */
    private static void exportYes(Activity detail, int button) {
        detail.findViewById(button).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void pickedDateAndCenterRadioListCentersAndOkOpensTheDetail() {
        MainActivity main = importedSheet();
        main.findViewById(R.id.CollectionsSheetCardView).performClick();
        CollectionSheet sheet = next(main, CollectionSheet.class);
        View calendarLayout = sheet.findViewById(R.id.calenderLayout);
        assertEquals(View.GONE, calendarLayout.getVisibility());

        sheet.findViewById(R.id.editText1).performClick();
        assertEquals(View.VISIBLE, calendarLayout.getVisibility());
        pickDate(sheet.findViewById(R.id.CalenderId), 2021, Calendar.APRIL, 5);
        assertEquals(View.GONE, calendarLayout.getVisibility());
        assertEquals("2021-04-05", text(sheet, R.id.editText1));
        // Center lists depend on the picked day: this day gives the spinner a single entry, while
        // the later day below gives the prompt plus two centers.
        sheet.findViewById(R.id.radioCenter).performClick();
        Spinner spinner = sheet.findViewById(R.id.spinner1);
        assertEquals(1, spinner.getAdapter().getCount());

        sheet.findViewById(R.id.editText1).performClick();
        pickDate(sheet.findViewById(R.id.CalenderId), 2021, Calendar.APRIL, 12);
        // Picking a new day empties the spinner, and only the next radio click refills it.
        assertEquals(0, spinner.getAdapter().getCount());
        sheet.findViewById(R.id.radioCenter).performClick();
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Select Center", spinner.getAdapter().getItem(0));
        assertEquals("10101", spinner.getAdapter().getItem(1));
        assertEquals("10102", spinner.getAdapter().getItem(2));
        assertEquals("Today's Center Collection", text(sheet, R.id.txtCollectionType));
        // The total is 0 because nothing has been collected yet on the imported sheet.
        assertEquals("0", text(sheet, R.id.total));

        spinner.setSelection(1);
        sheet.findViewById(R.id.btnOk).performClick();
        // peek reads the started intent without consuming it, so next() below can still take the
        // same activity; ID carries the radio choice, CenterName the spinner item and InputDate
        // the picked day.
        Intent intent = shadowOf(sheet).peekNextStartedActivity();
        assertEquals("Center", intent.getStringExtra("ID"));
        assertEquals("10101", intent.getStringExtra("CenterName"));
        assertEquals("2021-04-12", intent.getStringExtra("InputDate"));
        CollectionSheetDetail detail = next(sheet, CollectionSheetDetail.class);
        assertEquals("1001", text(detail, R.id.cusNoTextView));
    }

    @Test
    public void okNeedsACenterThatHasRows() {
        MainActivity main = importedSheet();
        main.findViewById(R.id.CollectionsSheetCardView).performClick();
        CollectionSheet sheet = next(main, CollectionSheet.class);
        sheet.findViewById(R.id.btnOk).performClick();
        assertEquals("Please select center or samity", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.radioCenter).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
        assertEquals("Please load data first Or no data exist!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void detailPagesMembersSavesAmountsAndTheSheetTotalsThem() {
        MainActivity main = importedSheet();
        CollectionSheet sheet = sheet(main);
        sheet.findViewById(R.id.btnOk).performClick();
        // The request is kept so the sheet can be handed the detail's result by hand, since
        // Robolectric does not pass results between activities by itself.
        Intent request = shadowOf(sheet).peekNextStartedActivity();
        CollectionSheetDetail detail = next(sheet, CollectionSheetDetail.class);
        assertEquals("1001", text(detail, R.id.cusNoTextView));
        assertEquals("Rahima Begum", text(detail, R.id.cusNameTextView));
        assertEquals("10101", text(detail, R.id.accNoTextView));
        assertEquals("10201", text(detail, R.id.accNoTextView2));
        assertEquals("20101", text(detail, R.id.accNoTextView3));
        // Each page shows one member with up to four account slots; member 1001 has three
        // accounts, so the fourth slot is blank.
        assertEquals("", text(detail, R.id.accNoTextView4));

        // Next saves the first slot's amount before moving on and sets AccUpdFlg=1. The stored
        // Accountno joins the member number and the slot's account code: 1001 and 10101 give
        // 100110101.
        type(detail, R.id.amountTextView, "80");
        detail.findViewById(R.id.nextBtn).performClick();
        assertEquals("1002", text(detail, R.id.cusNoTextView));
        assertEquals(1, count("SELECT count(*) FROM myTable WHERE Accountno=100110101 AND Amount=80 AND AccUpdFlg=1"));
        // Previous reloads the saved amount from the database into the first slot.
        detail.findViewById(R.id.previousBtn).performClick();
        assertEquals("1001", text(detail, R.id.cusNoTextView));
        assertEquals("80", text(detail, R.id.amountTextView));

        // Find jumps straight to the typed member; Save then stores the third slot's amount as
        // account 1003 joined with 20101, without changing page.
        type(detail, R.id.findEditText, "1003");
        detail.findViewById(R.id.findBtn).performClick();
        assertEquals("1003", text(detail, R.id.cusNoTextView));
        type(detail, R.id.amountTextView3, "300");
        detail.findViewById(R.id.saveBtn).performClick();
        assertEquals(1, count("SELECT count(*) FROM myTable WHERE Accountno=100320101 AND Amount=300 AND AccUpdFlg=1"));

        detail.findViewById(R.id.backBtn).performClick();
        // On receiving the result, the sheet sums edited rows: 80 in savings and 300 in loans give
        // the total 380.
        shadowOf(sheet).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("80", text(sheet, R.id.savingsEditTxt));
        assertEquals("300", text(sheet, R.id.loanEditTxt));
        assertEquals("380", text(sheet, R.id.total));
    }

    @Test
    public void nextKeepsEachMembersAccountsTogetherWhenTheirProductCodesDiffer() {
        MainActivity main = importedSheet();
        // Giving one of member 1003's accounts a different product code checks grouping. After
        // three Next presses the page shows 1003 with its 20101 account still in the third slot,
        // so the recoded account stays on that member's page.
        MainActivity.mydb.execSQL("UPDATE myTable SET ProductCode='P0' WHERE Accountno=100320101");
        CollectionSheetDetail detail = detail(main);
        for (int i = 0; i < 3; i++) detail.findViewById(R.id.nextBtn).performClick();
        assertEquals("1003", text(detail, R.id.cusNoTextView));
        assertEquals("20101", text(detail, R.id.accNoTextView3));
    }

    @Test
    public void onlineExportSendsTheCentersRowsToTheServer() throws Exception {
        CollectionSheetDetail detail = detail(importedSheet());
        type(detail, R.id.amountTextView, "80");
        detail.findViewById(R.id.nextBtn).performClick();

        exportYes(detail, R.id.btnexport);
        awaitDialog("Successfully Exported Data to Server.");
        String recorded = serverGet("GetMemberTransactionsReportData?user_Id=2117&accountNo=100110101");
        assertTrue(recorded, recorded.contains("\"transdate\":\"2021-04-12\"") && recorded.contains("\"Deposit\":80,"));
        assertFalse(serverGet("GetMemberTransactionsReportData?user_Id=2117&accountNo=100410101").contains("2021-04-12"));
    }

    @Test
    public void fileExportWritesTheCentersRowsWithTheirSheetFlag() throws Exception {
        importedSheet();
        CollectionSheetDetail detail = detail(startMain("File"));
        exportYes(detail, R.id.btnexport);
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Export successful!".equals(ShadowToast.getTextOfLatestToast()));

        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").toPath());
        assertEquals(8, lines.size());
        assertTrue(lines.get(0).endsWith("\"Dueinstnum\",\"IsCollectionSheet\""));
        assertTrue(lines.get(1), lines.get(1).startsWith("\"1\",\"10101\",\"Kashipur Center\",\"1001\",\"Rahima Begum\",\"100110101\","));
        for (String line : lines.subList(1, 8)) assertTrue(line, line.endsWith(",\"1\""));
    }

    @Test
    public void failedExportsShowTheirMessagesAndCloseTheProgress() throws Exception {
        MainActivity main = importedSheet();
        MainActivity.mydb.execSQL("UPDATE myTable SET Accountno=999910101 WHERE Accountno=100210101");
        exportYes(detail(main), R.id.btnexport);
        awaitDialog("Failed to  Export Data to Server.");

        assertTrue(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").mkdirs());
        exportYes(detail(startMain("File")), R.id.btnexport);
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Is a directory");
        await(() -> "Export failed".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }
}
