/*
 * Shows a cash-book report as HTML and lets the user print it or export it to PDF. The report rows
 * come from the static RepCashBookActivity.dataModelList, and the "rep" intent extra decides
 * whether report content is produced. During onCreate, viewWebCashBook builds the page into the
 * htmlDocument field and shows it in the layout's WebView, so htmlDocument is filled before any
 * button is tapped. The PDF button renders whatever htmlDocument currently holds. The print button
 * rebuilds the page in a fresh WebView and hands it to PrintManager once loading finishes.
 */
package com.renritec.ifapro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PDFPrint;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.renritec.ifapro.ConnectionDetector;
import com.renritec.ifapro.R;
import com.renritec.ifapro.databinding.ActivityPrintRepCashBookBinding;
import com.tejpratapsingh.pdfcreator.utils.FileManager;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State is per instance except for the three static strings, which all instances share.
 */
public class PrintRepCashBookActivity extends AppCompatActivity {

    ActivityPrintRepCashBookBinding binding;
    ProgressDialog dialog;
    String htmlDocument;
    public  static String outletName = "";
    public  static String fromdate = "";
    public  static String todate = "";
    /**
     * Read once from the "rep" extra. Every builder calls contains on it, so the extra must be
     * present.
     */
    String repTag;
    ConnectionDetector cd;
    boolean isInternetAvailable = false;
    private WebView mWebView;
    private String fileName = "";
    /**
     * Keeps each PrintJob this activity starts, one per print tap.
     */
    List<PrintJob> printJobs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_rep_cash_book);
        // This inflates the layout a second time and makes it the content view. The binding and
        // the findViewById lookup below both refer to this second inflation, so mWebView and
        // binding.idwebview are the same view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_print_rep_cash_book);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        repTag = getIntent().getStringExtra("rep");
        mWebView = findViewById(R.id.idwebview);
        printJobs = new ArrayList<>();

        cd = new ConnectionDetector(this);
        // Checked once at creation and not refreshed afterwards.
        isInternetAvailable = cd.isConnectingToInternet();

        dialog = new ProgressDialog(this);
        binding.imvpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap creates a new temporary .pdf file.
                final File savedPDFFile =  FileManager.getInstance().createTempFile(getApplicationContext(), "pdf", false);

                // The PDF is generated from the current htmlDocument. After a print tap, that is
                // the rebuilt page, which has the same content.
                PDFUtil.generatePDFFromHTML(getApplicationContext(), savedPDFFile, htmlDocument, new PDFPrint.OnPDFPrintListener() {
                    @Override
                    public void onSuccess(File file) {
                        Uri path = Uri.fromFile(savedPDFFile);

                        Intent pdfIntent = new Intent(PrintRepCashBookActivity.this, PdfViewerActivity.class);
                        Uri yourUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + path));
                        Intent intent = new Intent(Intent.ACTION_VIEW, path);

                        startActivity(pdfIntent.setData(path));
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PrintRepCashBookActivity.this, "PDF failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // This button just closes the screen.
        binding.news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // Builds and shows the report before the print listener is attached.
        viewWebCashBook();
        binding.printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doWebViewPrint();
            }
        });


    }

    /**
     * Builds a new, unattached WebView for printing. Printing waits for onPageFinished, because a
     * print adapter taken before the page loads would capture an empty page.
     */
    private void doWebViewPrint() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("TAG", "page finished loading " + url);
                createWebPrintJob(view);
                // Drops the reference set at the end of doWebViewPrint once the job has been
                // handed to PrintManager.
                mWebView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView follow links itself instead of passing them to
                // another app.
                return false; // Let WebView load the page
            }
        });

        // The same stylesheet text is used in viewWebCashBook.
        htmlDocument = "<html><style> p.small {\n" +
                "  font-variant: small-caps;" +"margin: 2px; " +
                " font-size: 15px;"+"text-align:center;"+"font-family: \"Lucida Console\", \"Courier New\"\n" +
                "} \n" +" table, th, td {\n" +
                "  \n" +
                "  border-collapse: collapse;\n" +
                "}\n" +
                "th, td {\n" +
                " \n" +
                "  text-align: left; font-size: 9px\n" +
                "}" + "div.a {font-size: 13px;}\n" + "\n" +
                "div.b {font-size: large;}\n" +
                "hr.new2 {\n" +
                "  border-top: 1px dashed black;\n" +
                "}"+
                "hr.new1 {\n" +
                "  border-top: .2px solid black;\n" +
                "}" + " p.small {\n" +
                "  line-height: 0.7;\n" +
                "}" +
                " \n" +
                "div.c {font-size: 150%;}\n" +
                ".center {text-align: center;" + " border: 3px solid green;}" +
                "div {" +
                "   width: 100%;" +
                " margin: auto; " + " padding: 1px;" + " font-size: 10px; " +
                " background-color: white; text-align:center;" +
                " </style> " + "<div>";
        String header = "";

        // Any tag containing "cb", such as "cb" or "rep_cb", gets the app-name heading and sets
        // fileName. Any other tag leaves the header empty and fileName as "".
        if (repTag.contains("cb")) {
            header = "<body  text-align: center;>" +
                    "   <p style=\"text-align:center; font-size: 17px;margin: 2px;\"><strong> " + getString(R.string.app_name) + "</strong></p>";

            fileName = getString(R.string.app_name);
        }



        String slNoRows = "";
        String reportRows = "";

        if (repTag.contains("cb")) {
            // Each row becomes its own single-row table. A null field is skipped together with the
            // cell tags written after it, so later values move one cell left. For example, a null
            // voucher date puts the account description in the 12% cell.
            for (int i = 0; i < RepCashBookActivity.dataModelList.size(); i++) {
                reportRows = reportRows + "<table  style=\"width:100%;\"><tr><td  style=\" table-layout: fixed; width: 11px;\">";

                slNoRows = slNoRows + "<table style=\"width:100%;><tr  style=\"text-align:left;font-size: 13px\"  ><td style=\"text-align:center;font-size: 13px; width: 6%\">";


                if (RepCashBookActivity.dataModelList.get(i).getsLNo() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getsLNo() + " </td><td style=\"text-align:center;font-size: 11px;width: 12%\">");
                    slNoRows = slNoRows + (RepCashBookActivity.dataModelList.get(i).getsLNo() + " </td></tr>" + " <tr><td style=\"text-align:left;font-size: 13px\">");

                }

                if (RepCashBookActivity.dataModelList.get(i).getVoucherDate() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getVoucherDate() + "</td><td style=\" text-align:left;font-size: 13px;width: 20%\">");
                }
                if (RepCashBookActivity.dataModelList.get(i).getAccDesc() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getAccDesc() + "</td><td style=\" text-align:left;font-size: 13px;" + "  width: 19%;\">");
                }
                if (RepCashBookActivity.dataModelList.get(i).getNarration() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getNarration() + "</td><td style=\"text-align:right;font-size: 13px;" + " ;" + "width: 14%;\">");
                }

                // Closes the row and adds a horizontal rule after each entry.
                reportRows = reportRows + "   </tr></table>" + " <hr>";

            }
        }

        // The outlet name and the date range from the static fields, then the rows.
        htmlDocument = htmlDocument + header + outletName + " " + fromdate + " " + todate + "</br>" + "</br>" + reportRows ;


        // Loading happens asynchronously. createWebPrintJob runs later, from onPageFinished.
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);
        // A strong reference keeps the WebView from being garbage-collected before onPageFinished
        // fires.
        mWebView = webView;
    }

    private void createWebPrintJob(WebView webView) {
        // Print margins are given in mils (thousandths of an inch), so these are 5 mils on each
        // side.
        PrintAttributes.Margins margins = new PrintAttributes.Margins(5, 5, 5, 5);
        PrintAttributes printAttrs;
        // A tag containing "barcode" prints on the JPN_CHOU4 envelope size, and every other tag
        // prints on A4. Both use a 110 × 100 dpi resolution, with PRINT_SERVICE as its label.
        if (repTag.contains("barcode")) {
            printAttrs = new PrintAttributes.Builder().
                    setMediaSize(PrintAttributes.MediaSize.JPN_CHOU4).
                    setResolution(new PrintAttributes.Resolution("id", PRINT_SERVICE, 110, 100)).setColorMode(PrintAttributes.COLOR_MODE_COLOR).
                    setMinMargins(margins).
                    build();

        } else {
            printAttrs = new PrintAttributes.Builder().
                    setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                    setResolution(new PrintAttributes.Resolution("id", PRINT_SERVICE, 110, 100)).setColorMode(PrintAttributes.COLOR_MODE_COLOR).
                    setMinMargins(margins).
                    build();
        }


        // Get a print adapter instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // With a "cb" tag, fileName is also the app name, so the job name is the app name twice.
        // An app name "X" gives "XX".
        String jobName = getString(R.string.app_name) + "" + fileName;
        // The named createPrintDocumentAdapter exists from API 21. Below that, null is passed as
        // the adapter.
        PrintJob printJob = printManager.print(jobName, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? webView.createPrintDocumentAdapter(jobName) : null, printAttrs);
        printJobs.add(printJob);
    }


    /**
     * Builds the same HTML as doWebViewPrint but loads it into the layout's WebView for viewing.
     * It sets no WebViewClient and does not print.
     */
    private void viewWebCashBook() {


        htmlDocument = "<html><style> p.small {\n" +
                "  font-variant: small-caps;" +"margin: 2px; " +
                " font-size: 15px;"+"text-align:center;"+"font-family: \"Lucida Console\", \"Courier New\"\n" +
                "} \n" +" table, th, td {\n" +
                "  \n" +
                "  border-collapse: collapse;\n" +
                "}\n" +
                "th, td {\n" +
                " \n" +
                "  text-align: left; font-size: 9px\n" +
                "}" + "div.a {font-size: 13px;}\n" + "\n" +
                "div.b {font-size: large;}\n" +
                "hr.new2 {\n" +
                "  border-top: 1px dashed black;\n" +
                "}"+
                "hr.new1 {\n" +
                "  border-top: .2px solid black;\n" +
                "}" + " p.small {\n" +
                "  line-height: 0.7;\n" +
                "}" +
                " \n" +
                "div.c {font-size: 150%;}\n" +
                ".center {text-align: center;" + " border: 3px solid green;}" +
                "div {" +
                "   width: 100%;" +
                " margin: auto; " + " padding: 1px;" + " font-size: 10px; " +
                " background-color: white; text-align:center;" +
                " </style> " + "<div>";
        String header = "";

        if (repTag.contains("cb")) {
            header = "<body  text-align: center;>" +
                    "   <p style=\"text-align:center; font-size: 17px;margin: 2px;\"><strong> " + getString(R.string.app_name) + "</strong></p>";

            fileName = getString(R.string.app_name);
        }



        String slNoRows = "";
        String reportRows = "";

        // Same row-by-row table building as in doWebViewPrint, including the left shift when a
        // field is null.
        if (repTag.contains("cb")) {
            for (int i = 0; i < RepCashBookActivity.dataModelList.size(); i++) {
                reportRows = reportRows + "<table  style=\"width:100%;\"><tr><td  style=\" table-layout: fixed; width: 11px;\">";

                slNoRows = slNoRows + "<table style=\"width:100%;><tr  style=\"text-align:left;font-size: 13px\"  ><td style=\"text-align:center;font-size: 13px; width: 6%\">";


                if (RepCashBookActivity.dataModelList.get(i).getsLNo() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getsLNo() + " </td><td style=\"text-align:center;font-size: 11px;width: 12%\">");
                    slNoRows = slNoRows + (RepCashBookActivity.dataModelList.get(i).getsLNo() + " </td></tr>" + " <tr><td style=\"text-align:left;font-size: 13px\">");

                }

                if (RepCashBookActivity.dataModelList.get(i).getVoucherDate() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getVoucherDate() + "</td><td style=\" text-align:left;font-size: 13px;width: 20%\">");
                }
                if (RepCashBookActivity.dataModelList.get(i).getAccDesc() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getAccDesc() + "</td><td style=\" text-align:left;font-size: 13px;" + "  width: 19%;\">");
                }
                if (RepCashBookActivity.dataModelList.get(i).getNarration() != null) {
                    reportRows = reportRows + (RepCashBookActivity.dataModelList.get(i).getNarration() + "</td><td style=\"text-align:right;font-size: 13px;" + " ;" + "width: 14%;\">");
                }

                reportRows = reportRows + "   </tr></table>" + " <hr>";

            }
        }

        // The same outlet name and date range appear before the rows here too.
        htmlDocument = htmlDocument + header + outletName + " " + fromdate + " " + todate + "</br>" + "</br>" + reportRows ;


        // Loads into the bound view, which is also mWebView from onCreate.
        binding.idwebview.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);

    }

}
