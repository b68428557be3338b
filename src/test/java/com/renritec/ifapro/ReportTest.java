/*
 * Drives the report screens end to end under Robolectric against the in-process FieldServer. Most
 * tests import the day's sheet, open ReportActivity from the home screen's report card, and fill
 * its filter spinners through choose. They then tap Show, build the started view activity with
 * next, and wait on the main looper for the server's answer before checking rows. The spinners
 * depend on each other: the center radio loads centers, a center loads members, the savings radio
 * loads products and a product loads accounts, so choose is called in that order. Other tests
 * cover Excel, PDF and print output, File mode messages, error paths that must close wait dialogs,
 * and the daily summary adapter's placeholders.
 */
package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renritec.ifapro.activity.PdfViewerActivity;
import com.renritec.ifapro.activity.PrintRepCashBookActivity;
import com.renritec.ifapro.activity.RepCashBookActivity;
import com.renritec.ifapro.activity.RepDailySummaryActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Report screens, from the home screen's report card, Online against the server stand-in. */
public class ReportTest extends JobTestBase {

    /**
     * Grants the storage permission, taps the report card and builds the ReportActivity that
     * MainActivity started; next asserts the started class, so a different target fails here
     * rather than later.
     */
    private static ReportActivity openReport(MainActivity main) {
        // granted beforehand, so Dexter hands the report screens' listeners the permission at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Under Robolectric the click only records the started intent; nothing is shown until next
        // builds the activity from it.
        main.findViewById(R.id.ExportCardViewReport).performClick();
        return next(main, ReportActivity.class);
    }

    /** Waits for the spinner's items (loaded from the server), picks one and returns them all. */
    private static List<String> choose(ReportActivity report, int spinnerId, String item) {
        // Items arrive from the server on a background thread, so the spinner's adapter is absent
        // or empty at first and the helper must poll.
        Spinner s = report.findViewById(spinnerId);
        // Bounded by await's 20-second limit, after which the test fails with "timed out".
        await(() -> s.getAdapter() != null && s.getAdapter().getCount() > 0);
        // Copied in adapter order so tests can compare the whole list with an expected one, e.g.
        // "ALL" first in the member list.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++) items.add(s.getAdapter().getItem(i).toString());
        // a user picking the item already shown changes nothing (Robolectric's setSelection would fire again)
        if (s.getSelectedItemPosition() != items.indexOf(item)) s.setSelection(items.indexOf(item));
        // Idling the main looper lets the selection's listener run, which starts the dependent
        // load that the next choose waits for.
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    /**
     * Asks the adapter for the row with no recycled view, so a fresh row is inflated whether or
     * not the ListView has laid it out; rows are zero-based, so row 3 is the fourth.
     */
    private static String cell(ListView list, int row, int id) {
        return cell(list.getAdapter().getView(row, null, list), id);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reportOptionsLoadFromServerAndMemberTransactionListsTheAccount() {
        ReportActivity report = openReport(importedSheet());
        // In Online mode this starts the center list load; in File mode the same click only shows
        // a toast, as the File mode test checks.
        report.findViewById(R.id.centerRadioButton).performClick();
        assertEquals(Arrays.asList("Kashipur Center-10101", "Rampur Center-10102"),
                choose(report, R.id.center_samity_filter_spinner_id, "Kashipur Center-10101"));
        assertEquals(Arrays.asList("ALL", "1001-Rahima Begum", "1002-Salma Khatun", "1003-Nasima Akter"),
                choose(report, R.id.member_filter_spinner_id, "1001-Rahima Begum"));
        // Clicked after a member is chosen, so the product list is that member's savings products.
        report.findViewById(R.id.savingsRadioButton).performClick();
        assertEquals(Arrays.asList("Regular Savings", "Security Savings", "Voluntary Savings"),
                choose(report, R.id.Product_filter_spinner_id, "Regular Savings"));
        // The chosen member and product yield a single account, which must match the account shown
        // on the view screen.
        assertEquals(Arrays.asList("100110101"), choose(report, R.id.accountNo_filter_spinner_id, "100110101"));
        report.findViewById(R.id.showReportButton).performClick();

        // A member, a savings product and an account selected lead Show to the member transaction
        // view.
        MemberTransactionsReportViewActivity view = next(report, MemberTransactionsReportViewActivity.class);
        ListView list = view.findViewById(R.id.MemberTransactionsReportListView);
        // The list's adapter stays null until the transactions arrive from the server.
        await(() -> list.getAdapter() != null);
        assertEquals("100110101", text(view, R.id.accountNo));
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("2021-04-05", cell(list, 3, R.id.transdate));
        assertEquals("50", cell(list, 3, R.id.Deposit));
        // The fourth row's closing balance of 1400 matches the balance the pass book register
        // shows for the same member.
        assertEquals("1400", cell(list, 3, R.id.closingBalance));
    }

    @Test
    public void passBookCheckRegisterListsTheCentersAccounts() {
        ReportActivity report = openReport(importedSheet());
        report.findViewById(R.id.centerRadioButton).performClick();
        choose(report, R.id.center_samity_filter_spinner_id, "Kashipur Center-10101");
        // "ALL" members with a report name picks the center-wide register instead of one member's
        // transactions.
        choose(report, R.id.member_filter_spinner_id, "ALL");
        choose(report, R.id.report_name_spinner_id, "Pass Book Check Register");
        report.findViewById(R.id.showReportButton).performClick();

        PassBookCheckRegisterReportViewActivity view = next(report, PassBookCheckRegisterReportViewActivity.class);
        ListView list = view.findViewById(R.id.PassBookCheckRegisterReportListView);
        await(() -> list.getAdapter() != null);
        // Nine rows, one per account of the chosen center; the first belongs to member 1001.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Rahima Begum", cell(list, 0, R.id.CustomerName));
        assertEquals("101", cell(list, 0, R.id.Product_Code));
        assertEquals("1400", cell(list, 0, R.id.Balance));
    }

    @Test
    public void dailySummaryShowsTheUploadedAmountInItsTotals() {
        MainActivity main = importedSheet();
        // Changes one account's amount and sets its update flag before exporting, so the summary
        // fetched afterwards reflects the uploaded value.
        MainActivity.mydb.execSQL("UPDATE myTable SET Amount=?, AccUpdFlg=1 WHERE Accountno=?", new Object[]{777, 100110101});
        main.findViewById(R.id.ExportCardView).performClick();
        // The export must finish before the report opens, or the summary could be fetched before
        // the upload.
        awaitDialog("Successfully Exported");
        // Reuses the same MainActivity so the report sees the state left by the import and export.
        ReportActivity report = openReport(main);
        choose(report, R.id.report_name_spinner_id, "Daily Summary");
        report.findViewById(R.id.showReportButton).performClick();

        RepDailySummaryActivity summary = next(report, RepDailySummaryActivity.class);
        RecyclerView programs = summary.findViewById(R.id.recyclerView);
        // The RecyclerView has no children until its adapter is set and laid out after the server
        // answers.
        await(() -> programs.getChildCount() > 0);
        assertEquals("Date: 2021-04-12", text(summary, R.id.date));
        View program = programs.getChildAt(0);
        assertEquals("Program Name: Rural Microcredit", cell(program, R.id.programName));
        assertEquals("750", cell(program, R.id.ploan));
        assertEquals("927", cell(program, R.id.pregular));
        // The grand total row is not part of the RecyclerView: it is the sibling right after it in
        // the same parent, so reordering the layout breaks this lookup.
        ViewGroup root = (ViewGroup) programs.getParent();
        View grand = root.getChildAt(root.indexOfChild(programs) + 1);
        assertEquals("900", cell(grand, R.id.ploan));
        // Grand totals use grouping separators ("1,027") while the per-program row shows "927"
        // without them.
        assertEquals("1,027", cell(grand, R.id.pregular));
        assertEquals("1,027", cell(grand, R.id.ptotal));
        assertEquals("1,927", cell(grand, R.id.ptotCollection));
    }

    /**
     * Shared by the three cash book tests: imports, picks "Cash Book", shows it and waits until
     * the first voucher rows are laid out.
     */
    private RepCashBookActivity openCashBook() {
        ReportActivity report = openReport(importedSheet());
        choose(report, R.id.report_name_spinner_id, "Cash Book");
        report.findViewById(R.id.showReportButton).performClick();
        RepCashBookActivity cash = next(report, RepCashBookActivity.class);
        await(() -> ((RecyclerView) cash.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return cash;
    }

    @Test
    public void cashBookListsVouchersAndWritesExcel() throws Exception {
        RepCashBookActivity cash = openCashBook();
        RecyclerView rows = cash.findViewById(R.id.recyclerView);
        // Seven vouchers; findViewHolderForAdapterPosition returns only laid-out rows, so row 2
        // must fit on the default test screen.
        assertEquals(7, rows.getAdapter().getItemCount());
        View rent = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Office Rent", cell(rent, R.id.acDes));
        assertEquals("0.00", cell(rent, R.id.debit));
        assertEquals("2500.00", cell(rent, R.id.credit));
        assertEquals("7900.00", cell(rent, R.id.close));

        // The Excel tap writes the workbook and starts an activity to view it; that intent's data
        // path is the written file.
        cash.findViewById(R.id.llexcel).performClick();
        // getNextStartedActivity consumes the recorded intent.
        File xlsx = new File(shadowOf(cash).getNextStartedActivity().getData().getPath());
        // Row and cell indices are zero-based: this is the second row's fourth cell.
        try (XSSFWorkbook book = new XSSFWorkbook(xlsx)) {
            assertEquals("Opening Balance", book.getSheetAt(0).getRow(1).getCell(3).getStringCellValue());
        }
    }

    /** Records what reaches PrintManager.print: Robolectric's PrintManager has no print service. */
    @Implements(PrintManager.class)
    public static class PrintSpy {
        /**
         * Static so the test can read it after the app calls print; it keeps its value across
         * tests in this class, and only the test configured with this shadow reads it.
         */
        static String jobName;

        /**
         * Only records the job name and returns no PrintJob, so no print layout runs.
         */
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobName = name;
            return null;
        }
    }

    @Test
    @Config(shadows = PrintSpy.class)
    public void cashBookPrintsAndWritesPdf() throws Exception {
        RepCashBookActivity cash = openCashBook();
        cash.findViewById(R.id.llPdf).performClick();
        PrintRepCashBookActivity print = next(cash, PrintRepCashBookActivity.class);
        // The print screen renders the cash book as HTML into its WebView; the shadow keeps the
        // last data passed to loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) print.findViewById(R.id.idwebview)).getLastLoadDataWithBaseURL().data.contains("Office Rent"));

        print.findViewById(R.id.printBtn).performClick();
        // The print button works through the activity's private mWebView, read by reflection.
        WebView page = ReflectionHelpers.getField(print, "mWebView");
        // Robolectric does not load pages, so the test calls the client's onPageFinished itself;
        // print is only reached from there, as the next assertion shows.
        shadowOf(page).getWebViewClient().onPageFinished(page, null); // the page has loaded
        assertEquals("Field CollectionField Collection", PrintSpy.jobName);

        print.findViewById(R.id.imvpdf).performClick();
        // peekNextStartedActivity leaves the intent in place, so next below can still build the
        // PDF viewer from it.
        File pdf = new File(shadowOf(print).peekNextStartedActivity().getData().getPath());
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertTrue(new PDFTextStripper().getText(document).contains("Office Rent"));
        }
        PdfViewerActivity viewer = next(print, PdfViewerActivity.class);
        // The viewer shows the name of the file that was written.
        assertEquals(pdf.getName(), text(viewer, R.id.tvName));
    }

    @Test
    public void showWithNothingSelectedAndFileModeShowTheirMessages() {
        // Imports with an Online MainActivity first, so the report has a sheet even though the
        // second MainActivity runs in File mode.
        importedSheet();
        ReportActivity report = openReport(startMain("File"));
        report.findViewById(R.id.centerRadioButton).performClick();
        // The message text, misspelling included, must match the app's toast exactly.
        assertEquals("You are not in Online Mode or your device is not connecter to internet.", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.showReportButton).performClick();
        // Show with no report, center, member or account selected only shows this dialog and
        // starts nothing.
        AlertDialog dialog = awaitDialog("Report Name,Center/Samity,Member,Account No should be selected.");
        assertEquals("Wrong Parameter Selection!", shadowOf(dialog).getTitle());
    }

    @Test
    public void reportOpensBeforeAnyBranchDateIsKnown() {
        MainActivity main = startMain("Online");
        // preForMattedDate is static on MainActivity and is set by an import; clearing it after
        // startMain makes the report open with no branch date known.
        MainActivity.preForMattedDate = null; // a fresh start: nothing imported yet
        // The date field must come out empty rather than the screen failing on the missing date.
        assertEquals("", text(openReport(main), R.id.reportDateEditText));
    }

    @Test
    public void savingsBeforeAMemberAndShowAfterAFailedMemberListAskForTheSelection() {
        ReportActivity report = openReport(importedSheet());
        // Savings before any member chosen must still end with the product spinner given an
        // adapter.
        report.findViewById(R.id.savingsRadioButton).performClick(); // no member chosen yet
        await(() -> ((Spinner) report.findViewById(R.id.Product_filter_spinner_id)).getAdapter() != null);
        report.findViewById(R.id.centerRadioButton).performClick();
        choose(report, R.id.center_samity_filter_spinner_id, "Kashipur Center-10101");
        choose(report, R.id.member_filter_spinner_id, "1001-Rahima Begum");
        report.findViewById(R.id.savingsRadioButton).performClick();
        choose(report, R.id.Product_filter_spinner_id, "Regular Savings");
        choose(report, R.id.accountNo_filter_spinner_id, "100110101");
        // The new server listens on a fresh ephemeral port, normally not the one saved in the
        // app's settings, so the next request fails.
        server.stop(); // the server goes away: the next center's member list fails
        // Reassigned so the @After stopServer stops the new instance.
        server = fieldservice.FieldServer.start(0);
        choose(report, R.id.center_samity_filter_spinner_id, "Rampur Center-10102");
        // pd is ReportActivity's wait dialog; it must close even though the member list failed.
        await(() -> !report.pd.isShowing());
        report.findViewById(R.id.showReportButton).performClick();
        // The failed member list leaves the selection incomplete, so Show asks for it again.
        awaitDialog("Report Name,Center/Samity,Member,Account No should be selected.");
    }

    @Test
    public void reportsCloseTheirWaitDialogWhenTheServerAnswersAnError() {
        MainActivity main = importedSheet();
        // Requests now go to a data source the server does not know.
        MainActivity.mydb.execSQL("UPDATE settingTable SET DataSource=?", new Object[]{"NoSuchSource"}); // answered 404
        ReportActivity report = openReport(main);
        choose(report, R.id.report_name_spinner_id, "Daily Summary");
        report.findViewById(R.id.showReportButton).performClick();
        // Each report screen's private progressDialog, read by reflection, must close when the
        // server answers with an error.
        android.app.ProgressDialog summary = ReflectionHelpers.getField(next(report, RepDailySummaryActivity.class), "progressDialog");
        await(() -> !summary.isShowing());
        // The same ReportActivity is reused, so its spinners still hold the earlier choices.
        choose(report, R.id.report_name_spinner_id, "Cash Book");
        report.findViewById(R.id.showReportButton).performClick();
        android.app.ProgressDialog cash = ReflectionHelpers.getField(next(report, RepCashBookActivity.class), "progressDialog");
        await(() -> !cash.isShowing());
    }

    @Test
    public void dailySummaryPrintTapLoadsTheSameProgramsAgain() {
        ReportActivity report = openReport(importedSheet());
        choose(report, R.id.report_name_spinner_id, "Daily Summary");
        report.findViewById(R.id.showReportButton).performClick();
        RepDailySummaryActivity summary = next(report, RepDailySummaryActivity.class);
        RecyclerView programs = summary.findViewById(R.id.recyclerView);
        await(() -> programs.getChildCount() > 0);
        // Counted after the first load so the second load can be compared with it.
        int count = programs.getAdapter().getItemCount();
        // The print tap fetches the programs again; the count must stay equal, not grow by a
        // second copy of the rows.
        summary.findViewById(R.id.llPdf).performClick();
        android.app.ProgressDialog wait = ReflectionHelpers.getField(summary, "progressDialog");
        await(() -> !wait.isShowing());
        assertEquals(count, programs.getAdapter().getItemCount());
    }

    @Test
    public void dailySummaryPrintAndExcelTapsInFileModeDoNotCrash() {
        importedSheet();
        // File mode makes no server call, so the taps are checked straight away with no waiting.
        ReportActivity report = openReport(startMain("File"));
        choose(report, R.id.report_name_spinner_id, "Daily Summary");
        report.findViewById(R.id.showReportButton).performClick();
        RepDailySummaryActivity summary = next(report, RepDailySummaryActivity.class);
        summary.findViewById(R.id.llPdf).performClick();
        summary.findViewById(R.id.llexcel).performClick();
        // The wait dialog must not be left showing after either tap.
        assertTrue(!((android.app.ProgressDialog) ReflectionHelpers.getField(summary, "progressDialog")).isShowing());
    }

    @Test
    public void dailySummaryRowsWithoutNameOrAmountsShowAPlaceholder() {
        // Builds the adapter's input directly: a SubTotal with no program name and a named
        // SubTotal with no amounts.
        com.renritec.ifapro.model.SubTotal unnamed = new com.renritec.ifapro.model.SubTotal(), named = new com.renritec.ifapro.model.SubTotal();
        named.setProgramName("Rural Microcredit");
        com.renritec.ifapro.model.ProgramInfo info = new com.renritec.ifapro.model.ProgramInfo();
        info.setProgramName("Rural Microcredit");
        // A bare Activity serves as both context arguments the adapter takes.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView.Adapter adapter = new com.renritec.ifapro.adapter.RepDailySummListRecyclerAdapter(activity, activity,
                Arrays.asList(unnamed, named), Arrays.asList(info));
        // A plain FrameLayout is enough as the parent for inflating a row of view type 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(activity), 0);
        // The same holder is rebound for positions 0 and 1, the way a RecyclerView recycles rows.
        adapter.bindViewHolder(row, 0);
        assertEquals(" - ", cell(row.itemView, R.id.programName));
        adapter.bindViewHolder(row, 1);
        assertEquals(" - ", cell(row.itemView, R.id.totCollection));
    }

    @Test
    public void cashBookPrintPageShowsNoPlaceholderWords() {
        RepCashBookActivity cash = openCashBook();
        cash.findViewById(R.id.llPdf).performClick();
        PrintRepCashBookActivity print = next(cash, PrintRepCashBookActivity.class);
        String page = shadowOf((WebView) print.findViewById(R.id.idwebview)).getLastLoadDataWithBaseURL().data;
        // The page must contain the data and no literal "outletName", so that key is replaced when
        // the page is filled in.
        assertTrue(page.contains("Office Rent") && !page.contains("outletName"));
    }
}
