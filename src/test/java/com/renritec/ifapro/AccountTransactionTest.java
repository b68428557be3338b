/*
 * Drives the account-transaction screens under Robolectric: each test starts from a main screen
 * with an imported sheet, and often with imported accounts, clicks through the detail or list
 * screen, then checks the saved database rows, what the test server recorded, the exported CSV,
 * and the toasts and dialogs shown. The helpers keep the order: sheet import, then account import,
 * then opening the detail screen.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Account transactions on the imported sheet and account list, their export, the account list screen. */
public class AccountTransactionTest extends JobTestBase {

    /**
     * Imports the sheet before the accounts; the tests that find members need both.
     */
    private MainActivity importSheetAndAccounts() {
        MainActivity main = importedSheet();
        importAccounts(main);
        return main;
    }

    /**
     * Clicking the AccountTransaction button starts the detail screen, which next returns as the
     * started activity.
     */
    private AccountTransactionDetail detail(MainActivity main) {
        main.findViewById(R.id.AccountTransaction).performClick();
        return next(main, AccountTransactionDetail.class);
    }

    /** Finds the member's accounts that are not on the day's sheet and saves an amount for the first. */
    private static void findAndSave(AccountTransactionDetail detail, String member, String amount) {
        ((EditText) detail.findViewById(R.id.findEditText)).setText(member);
        detail.findViewById(R.id.findBtn).performClick();
        assertEquals(member, text(detail, R.id.cusNoTextView));
        // Each member used here has an account ending in 10301; the saved Accountno is the member
        // id followed by it, e.g. 1002 and 10301 give 100210301.
        assertEquals("10301", text(detail, R.id.accNoTextView));
        ((EditText) detail.findViewById(R.id.amountTextView)).setText(amount);
        detail.findViewById(R.id.saveBtn).performClick();
    }

    /**
     * Taps export and confirms the first dialog; file mode needs a second confirmation, which the
     * caller presses.
     */
    private static void exportYes(Activity detail) {
        detail.findViewById(R.id.exportAccountTransaction).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void foundAccountsAreSavedOffTheSheetAndBrowsedByMember() {
        MainActivity main = importSheetAndAccounts();
        // a name with an apostrophe, and the account's row of another day
        MainActivity.mydb.execSQL("UPDATE tblactiveAccountInfo SET CustomerName='Salma D''Cruz' WHERE CustomerId='1002'");
        MainActivity.mydb.execSQL("INSERT INTO myTable (Accountno,Amount,currentDate,id) VALUES (100210301,50,'x','old')");
        AccountTransactionDetail detail = detail(main);
        findAndSave(detail, "1002", "200");
        // The doubled apostrophe in the SQL matches the stored name, and IsCollectionSheet=0 marks
        // the row as added off the sheet.
        assertEquals(1, count("SELECT count(*) FROM myTable WHERE Accountno=100210301 AND Amount=200 AND IsCollectionSheet=0 AND CustomerName='Salma D''Cruz'"));
        // The other day's row keeps its amount of 50, so the save added a row instead of
        // overwriting it.
        assertEquals(1, count("SELECT count(*) FROM myTable WHERE id='old' AND Amount=50"));
        findAndSave(detail, "1001", "100");
        assertEquals(1, count("SELECT count(*) FROM myTable WHERE Accountno=100110301 AND Amount=100 AND IsCollectionSheet=0"));
        // After radioACS is chosen, the save goes to tblFutureCollectionSheet and not to myTable,
        // as the next two checks show.
        detail.findViewById(R.id.radioACS).performClick();
        findAndSave(detail, "1005", "150");
        assertEquals(1, count("SELECT count(*) FROM tblFutureCollectionSheet WHERE Accountno=100510301 AND Amount=150"));
        assertEquals(0, count("SELECT count(*) FROM myTable WHERE Accountno=100510301"));

        // On reopening, the screen starts at 1001 although 1002 was saved first, and next and
        // previous step between the saved rows.
        detail.findViewById(R.id.backBtn).performClick();
        detail = detail(main);
        assertEquals("1001", text(detail, R.id.cusNoTextView));
        assertEquals("100", text(detail, R.id.amountTextView));
        detail.findViewById(R.id.nextBtn).performClick();
        assertEquals("1002", text(detail, R.id.cusNoTextView));
        detail.findViewById(R.id.previousBtn).performClick();
        assertEquals("1001", text(detail, R.id.cusNoTextView));
    }

    @Test
    public void onlineExportSendsTheAddedRowsToTheServer() throws Exception {
        AccountTransactionDetail detail = detail(importSheetAndAccounts());
        findAndSave(detail, "1002", "200");
        exportYes(detail);
        awaitDialog("Successfully Exported Data to Server.");
        // Only the added account reaches the server: its report carries the sheet's date and a
        // deposit of 200, while the sheet's own account 100210101 has no entry for that date.
        String recorded = serverGet("GetMemberTransactionsReportData?user_Id=2117&accountNo=100210301");
        assertTrue(recorded, recorded.contains("\"transdate\":\"2021-04-12\"") && recorded.contains("\"Deposit\":200,"));
        assertFalse(serverGet("GetMemberTransactionsReportData?user_Id=2117&accountNo=100210101").contains("2021-04-12"));
    }

    @Test
    public void fileExportWritesTheAddedRowsWithTheirSheetFlag() throws Exception {
        importSheetAndAccounts();
        // startMain("File") opens a main screen in file mode, where export writes a CSV to
        // external storage.
        AccountTransactionDetail detail = detail(startMain("File"));
        findAndSave(detail, "1002", "200");
        exportYes(detail);
        // File export asks for a second confirmation.
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Export successful!".equals(ShadowToast.getTextOfLatestToast()));

        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("\"1\",\"10101\",\"10101\",\"1002\",\"Salma Khatun\",\"100210301\","));
        assertTrue(lines.get(1), lines.get(1).endsWith(",\"200\",\"1\",\"0\",\"0\""));
    }

    @Test
    public void exportWithNothingAddedSaysSo() {
        exportYes(detail(importSheetAndAccounts()));
        // Online mode reports the empty export asynchronously, so the toast is awaited; file mode
        // shows its differently worded toast at once.
        await(() -> "Sorry!you have no data to export.Please load data first to export".equals(ShadowToast.getTextOfLatestToast()));

        exportYes(detail(startMain("File")));
        assertEquals("Sorry! You have no data to export.Please load data first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedExportsShowTheirMessagesAndCloseTheProgress() {
        MainActivity main = importSheetAndAccounts();
        AccountTransactionDetail detail = detail(main);
        findAndSave(detail, "1002", "200");
        // Renumbering the saved row to 999910301 makes the server answer with the failure dialog.
        MainActivity.mydb.execSQL("UPDATE myTable SET Accountno=999910301 WHERE Accountno=100210301");
        exportYes(detail);
        awaitDialog("Failed to  Export Data to Server.");
        // With the server stopped, the request fails and the dialog shows the connection-refused
        // error.
        server.stop();
        exportYes(detail);
        awaitDialog("refused");

        // A directory with the CSV's name makes the file write fail with "Is a directory",
        // followed by the export-failed toast.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").mkdirs());
        exportYes(detail(startMain("File")));
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Is a directory");
        await(() -> "Export failed".equals(ShadowToast.getTextOfLatestToast()));
        // After every failure path, no progress dialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void openedForACentreWithNoRowsOnTheDayStarts() {
        importedSheet();
        // The extras name a centre with no rows and an empty date; the screen must still open
        // without finishing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountTransactionDetail.class)
                .putExtra("ID", "Center").putExtra("CenterName", "none").putExtra("InputDate", "");
        assertFalse(Robolectric.buildActivity(AccountTransactionDetail.class, intent).setup().get().isFinishing());
    }

    @Test
    public void accountListFromTheMenuFiltersBySearchAndShowsTheTappedAccount() {
        MainActivity main = importedSheet();
        shadowOf(main).clickMenuItem(R.id.action_accountList);
        AccountTransactionActivity list = next(main, AccountTransactionActivity.class);
        RecyclerView recycler = list.findViewById(R.id.myRecycler);
        // The list starts with all 14 accounts of the imported sheet.
        assertEquals(14, recycler.getAdapter().getItemCount());

        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("1002", false);
        // Filtering runs off the main thread, so the test waits until one row remains.
        await(() -> recycler.getAdapter().getItemCount() == 1);
        // Idling the main looper lays out the row before the click, and then runs the click that
        // shows the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100210101", text(list, com.google.android.material.R.id.snackbar_text));
    }
}
