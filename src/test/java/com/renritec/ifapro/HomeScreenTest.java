/*
 * Tests the jobs started from MainActivity's home cards and navigation drawer: header and totals,
 * settings, online and CSV-file import and export, old-data export and delete, and the
 * account-list import. A test either builds MainActivity directly or calls startMain with a mode
 * or importedSheet(). The helpers at the end write rows straight into MainActivity.mydb so a job
 * runs on known data. Results are read back through views, count queries, toasts, dialogs, the
 * file on external storage and the FieldServer report endpoint.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import fieldservice.FieldServer;

/** Home screen jobs, started from MainActivity as the launcher starts it. */
public class HomeScreenTest extends JobTestBase {
    /**
     * A branch date in the same /Date(millis+offset)/ form as SERVER_DATE, used by the header
     * test; other rows are added on a different day.
     */
    static final String BRANCH_DATE = "/Date(1797444000000+0600)/";
    static final String SERVER_DATE = "/Date(1618164000000+0600)/"; // 2021-04-12, the server's branch date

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
        // The first setup creates the database, so rows can be inserted before a second
        // MainActivity reads them.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.mydb.execSQL("INSERT INTO branchInfo VALUES (?,?,?)", new Object[]{"Central Branch", "A. Organizer", BRANCH_DATE});
        String insert = "INSERT INTO myTable (id, Accountno, Amount, AccUpdFlg, currentDate) VALUES (?,?,?,?,?)";
        MainActivity.mydb.execSQL(insert, new Object[]{"1", "1001010001", 300, 1, BRANCH_DATE});
        MainActivity.mydb.execSQL(insert, new Object[]{"2", "1001020001", 120, 1, BRANCH_DATE});
        // AccUpdFlg 0 marks an unedited row, so its 999 is left out of the totals.
        MainActivity.mydb.execSQL(insert, new Object[]{"3", "1001010002", 999, 0, BRANCH_DATE});
        // A row dated on another day is left out too, so the totals are 300 savings plus 120 loan,
        // giving 420.
        MainActivity.mydb.execSQL(insert, new Object[]{"4", "1001010003", 500, 1, "/Date(1796839200000+0600)/"});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Central Branch", text(main, R.id.textView1));
        assertEquals("A. Organizer", text(main, R.id.textView4));
        assertEquals("Thursday, Dec 17, 2026", text(main, R.id.textView5));
        assertEquals("300", text(main, R.id.savingsEditTxt));
        assertEquals("120", text(main, R.id.loanEditTxt));
        assertEquals("420", text(main, R.id.total));
    }

    @Test
    public void settingsSaveIsStoredAndShownOnNextOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer choices are made by calling the activity's listener with the menu item, without
        // opening the drawer.
        main.onNavigationItemSelected(drawerItem(main, R.id.nav_settings));
        Settings settings = next(main, Settings.class);
        settings.findViewById(R.id.OnlineRadioButton).performClick();
        settings.findViewById(R.id.HTTPRadioButton).performClick();
        ((EditText) settings.findViewById(R.id.ServerNameTextBox)).setText("127.0.0.1:" + server.port());
        ((EditText) settings.findViewById(R.id.ServiceNameTextBox)).setText(FieldServer.DATA_SOURCE);
        ((EditText) settings.findViewById(R.id.UserIdTextBox)).setText(FieldServer.USER_ID);
        ((EditText) settings.findViewById(R.id.PasswordTextBox)).setText(FieldServer.PASSWORD);
        // Saving asks for confirmation and then starts a new MainActivity, which next() picks up
        // before the settings are reopened to check they were stored.
        settings.findViewById(R.id.SaveSettingButton).performClick();
        press(AlertDialog.BUTTON_POSITIVE);

        main = next(settings, MainActivity.class);
        main.onNavigationItemSelected(drawerItem(main, R.id.nav_settings));
        settings = next(main, Settings.class);

        assertTrue(((RadioButton) settings.findViewById(R.id.OnlineRadioButton)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.HTTPRadioButton)).isChecked());
        assertEquals("127.0.0.1:" + server.port(), text(settings, R.id.ServerNameTextBox));
        assertEquals(FieldServer.USER_ID, text(settings, R.id.UserIdTextBox));
    }

    @Test
    public void onlineImportFillsSheetAndHeader() {
        MainActivity main = importedSheet();

        // All 14 server rows arrive unedited (AccUpdFlg 0) under the server date, so the total
        // stays 0, since only edited rows are counted.
        assertEquals(14, count("SELECT COUNT(*) FROM myTable WHERE currentDate=? AND AccUpdFlg=0", SERVER_DATE));
        assertEquals("Kashipur Branch", text(main, R.id.textView1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());
        assertEquals("Abdul Karim", text(main, R.id.textView4));
        assertEquals("Monday, Apr 12, 2021", text(main, R.id.textView5));
        assertEquals("0", text(main, R.id.total));
    }

    @Test
    public void fileImportLoadsSheetAndBranch() throws Exception {
        // The header names the import's columns; the first data row carries AccUpdFlg 1 and the
        // second carries 0, with a disbursed amount of 11000.
        String file = csv("CategoryType", "CategoryId", "CategoryName", "MemberId", "MemberName", "AccountNo", "Balance", "Installment",
                "Amount", "Collected", "Dueinstnum", "account_id", "branch_id", "id", "progarm_organizer_id", "working_id", "currentDate",
                "ProgOrgName", "branchName", "CenterName", "AccUpdFlg", "DueAmount", "DisburseAmountSC")
                + csv("1", "10101", "Kashipur Center", "1001", "Rahima Begum", "100110101", "1400", "50", "50", "1", "0", "AC-100110101",
                "BR-0207", "S1", "PO-2117", "10101", SERVER_DATE, "Abdul Karim", "Kashipur Branch", "10101", "1", "0", "0")
                + csv("1", "10101", "Kashipur Center", "1001", "Rahima Begum", "100120101", "1000", "250", "250", "2", "0", "AC-100120101",
                "BR-0207", "L1", "PO-2117", "10101", SERVER_DATE, "Abdul Karim", "Kashipur Branch", "10101", "0", "0", "11000");
        // File mode reads Fieldcollection.csv from the root of external storage.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").toPath(), file.getBytes(StandardCharsets.UTF_8));
        MainActivity main = startMain("File");

        main.findViewById(R.id.ImportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Load successful!".equals(ShadowToast.getTextOfLatestToast()));

        // Branch name, organizer and date are taken from the file's rows, and each row keeps its
        // id, Collected count and disbursed amount.
        assertEquals(1, count("SELECT COUNT(*) FROM branchInfo WHERE branchName='Kashipur Branch' AND ProgOrgName='Abdul Karim' AND datetime=?", SERVER_DATE));
        assertEquals(1, count("SELECT COUNT(*) FROM myTable WHERE id='S1' AND Accountno=100110101 AND Collected=1 AND AccUpdFlg=1 AND currentDate=?", SERVER_DATE));
        assertEquals(1, count("SELECT COUNT(*) FROM myTable WHERE id='L1' AND Collected=2 AND DisburseAmountSC=11000 AND currentDate=?", SERVER_DATE));
    }

    @Test
    public void fileImportOfTheAppsOwnExportSaysLoadFailed() throws Exception {
        // The file has only the twelve columns the export writes, not the import's columns, so
        // loading fails with the SD-card message.
        String file = csv("CategoryType", "CategoryId", "CategoryName", "MemberId", "MemberName", "AccountNo", "Balance", "Installment",
                "Amount", "Collected", "Dueinstnum", "IsCollectionSheet")
                + csv("1", "10101", "Kashipur Center", "1001", "Rahima Begum", "100110101", "1200", "50", "75", "1", "0", "1");
        Files.write(new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv").toPath(), file.getBytes(StandardCharsets.UTF_8));
        MainActivity main = startMain("File");

        main.findViewById(R.id.ImportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Load failed..Check the file in SDCard ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineExportRecordsEditedAmountsOnServer() throws Exception {
        MainActivity main = importedSheet();
        // Editing a row directly marks it as changed; in online mode the export card uploads
        // without a confirmation dialog.
        MainActivity.mydb.execSQL("UPDATE myTable SET Amount=75, AccUpdFlg=1 WHERE Accountno=100110101");

        main.findViewById(R.id.ExportCardView).performClick();
        awaitDialog("Successfully Exported Data to Server.");

        // The report URL is built from the fixture's port, data source and user id; it must show
        // the opening balance 1400 and the deposit 75 on the branch day.
        String report = new String(new URL("http://127.0.0.1:" + server.port() + "/" + FieldServer.DATA_SOURCE
                + "/AndroidService.svc/GetMemberTransactionsReportData?user_Id=" + FieldServer.USER_ID + "&accountNo=100110101")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("\"transdate\":\"2021-04-12\",\"opBalance\":1400,\"Deposit\":75,"));
    }

    @Test
    public void refusedUploadIsNotReportedAsExported() {
        MainActivity main = startMain("Online");
        addBranch(SERVER_DATE);
        addRow("999990101", SERVER_DATE); // an account the server does not know: it answers false

        main.findViewById(R.id.ExportCardView).performClick();
        awaitDialog("Failed to  Export Data to Server.");
    }

    @Test
    public void exportNeedsTheServerDate() {
        MainActivity main = startMain("Online");
        addBranch("/Date(1617559200000+0600)/"); // 2021-04-05
        addRow("100110101", "/Date(1617559200000+0600)/");

        main.findViewById(R.id.ExportCardView).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not matching with server date"));
    }

    @Test
    public void fileExportAndOldDataExportWriteTwelveColumnsOfAllRows() throws Exception {
        MainActivity main = startMain("File");
        addRow("100110101", SERVER_DATE);
        addRow("100120101", "/Date(1614708000000+0600)/");
        File file = new File(Environment.getExternalStorageDirectory(), "Fieldcollection.csv");

        main.findViewById(R.id.ExportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Export successful!".equals(ShadowToast.getTextOfLatestToast()));
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(3, lines.size());
        assertEquals(csv("CategoryType", "CategoryId", "CategoryName", "MemberId", "MemberName", "AccountNo", "Balance", "Installment",
                "Amount", "Collected", "Dueinstnum", "IsCollectionSheet").trim(), lines.get(0));
        assertEquals(csv("1", "10101", "Kashipur Center", "1001", "Rahima Begum", "100110101", "1200", "50", "75", "1", "0", "1").trim(), lines.get(1));

        // Deleting the file and resetting toasts make the second check depend on a new write and a
        // new toast.
        file.delete();
        ShadowToast.reset();
        main.onNavigationItemSelected(drawerItem(main, R.id.nav_OldDataExport));
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Export successful!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lines, Files.readAllLines(file.toPath()));
    }

    @Test
    public void fileExportWithoutDataSaysSo() {
        MainActivity main = startMain("File");
        main.findViewById(R.id.ExportCardView).performClick();
        assertEquals("Sorry! You have no data to export.Please load data first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOldDataKeepsTheLastMonth() {
        MainActivity main = startMain("File");
        addBranch(SERVER_DATE);
        addRow("100110101", SERVER_DATE);
        addRow("100120101", "/Date(1616436000000+0600)/"); // 2021-03-23
        addRow("100210101", "/Date(1614708000000+0600)/"); // 2021-03-03

        main.onNavigationItemSelected(drawerItem(main, R.id.nav_OldDataDelete));
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Old Data Successfully Deleted.");

        assertEquals(2, count("SELECT COUNT(*) FROM myTable"));
        assertEquals(0, count("SELECT COUNT(*) FROM myTable WHERE Accountno=100210101"));
    }

    @Test
    public void accountListImportFillsBranchAndAccounts() {
        MainActivity main = startMain("Online");
        main.findViewById(R.id.AccountTransactionImport).performClick();
        awaitDialog("Do you really want to import?");
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Successfully Imported");
        await(() -> count("SELECT COUNT(*) FROM branchInfo WHERE branchName='Kashipur Branch' AND datetime=?", SERVER_DATE) == 1);

        assertEquals(17, count("SELECT COUNT(*) FROM tblactiveAccountInfo"));
        assertEquals(1, count("SELECT COUNT(*) FROM tblactiveAccountInfo WHERE Accountno='100120101' AND somityName='General Loan'"));
    }

    @Test
    public void accountListImportIsOnlineOnly() {
        MainActivity main = startMain("File");
        main.findViewById(R.id.AccountTransactionImport).performClick();
        assertEquals("Under Constraction . Now Available for only Online", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importErrorsShowTheirMessages() {
        MainActivity main = startMain("Online");
        MainActivity.mydb.execSQL("UPDATE settingTable SET PassWord='wrong'");
        main.findViewById(R.id.ImportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Invalid");

        server.stop();
        main.findViewById(R.id.ImportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("End of input");
        boolean refused = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) assertFalse(d.isShowing());
            else refused |= message((AlertDialog) d).contains("Connection refused");
        }
        assertTrue(refused);
    }

    /**
     * Finds the menu item in the NavigationView so tests can pass it to onNavigationItemSelected.
     */
    private static MenuItem drawerItem(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    /**
     * Quotes every value and joins them with commas, ending with a newline: csv("a","b") gives
     * "a","b" and a line break. The trim() in the asserts drops that break to match the lines from
     * readAllLines.
     */
    private static String csv(String... values) {
        return "\"" + String.join("\",\"", values) + "\"\n";
    }

    /**
     * Values go in table column order: branch name, organizer name, date.
     */
    private static void addBranch(String date) {
        MainActivity.mydb.execSQL("INSERT INTO branchInfo VALUES (?,?,?)", new Object[]{"Kashipur Branch", "Abdul Karim", date});
    }

    /** A sheet row with an edited amount of 75. */
    private static void addRow(String accountNo, String date) {
        // The id joins account number and date, so rows for different accounts or days get
        // different ids. Amount, Collected, AccUpdFlg and IsCollectionSheet are set so the row
        // counts as an edited collection-sheet row for totals and exports.
        MainActivity.mydb.execSQL("INSERT INTO myTable (CategoryType, CategoryID, CategoryName, CustomerId, CustomerName, Accountno, Balance, "
                + "Installment, Amount, Collected, Dueinstnum, id, AccUpdFlg, currentDate, IsCollectionSheet, somityName) "
                + "VALUES (1, 10101, 'Kashipur Center', 1001, 'Rahima Begum', ?, 1200, 50, 75, 1, '0', ?, 1, ?, 1, 'Regular Savings')",
                new Object[]{accountNo, accountNo + date, date});
    }
}
