package com.renritec.ifapro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renritec.ifapro.adapter.BaseActivity;

import com.opencsv.CSVWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the account transaction screen. It implements View.OnClickListener so that a single
 * onClick switch serves Next, Previous, Find, Back and Save, while the export button gets its own
 * anonymous listener in onCreate. Many navigation fields are static, so their values carry over
 * into the next instance of this activity until something reassigns them.
 */
public class AccountTransactionDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Cursor that navigation walks and the paint methods read. It is replaced in onCreate, by
     * Find, by the Next-button sync and by showDataPrevious after a find, and it is closed in
     * onDestroy. The Find query aliases tblactiveAccountInfo columns into the same index layout as
     * myTable, so the paint code can read either kind of row with the same column numbers.
     */
    Cursor c;
    /**
     * Last row of settingTable, read once in onCreate for server, credentials, data source, mode
     * and scheme.
     */
    Cursor settingsCursor;
    /**
     * Local collection table that every navigation query and the non-AT(ACS) save read and write.
     * The value is concatenated into SQL text, so it has to stay a plain table name.
     */
    private static String TABLE = "myTable";
    /**
     * Customer number of the row that Next or Previous landed on. showDataPrevious uses it to
     * choose the header colour in place of c's current row.
     */
    private static String CustId;
    /**
     * Table holding the branch record. Column 2 of its first row is the branch current date, which
     * getDateFromJSON parses, so it is stored in the /Date(millis+offset)/ form.
     */
    private static String BRANCH_TABLE = "branchInfo";
    /**
     * Customer number (column 3) of the customer on screen, set by each paint method. Next and
     * Previous skip rows whose column 3 equals it, and the Next-button sync searches for it to
     * repaint the same customer. It starts as an empty string and, being static, keeps its last
     * value across instances.
     */
    private static String id = "";
    /**
     * Index in c of the last account row painted. The paint loops advance it as they fill slots
     * two to seven, and they leave c's own pointer further on. That is why Next and Previous call
     * moveToPosition(position) before they step.
     */
    private static int position;
    /**
     * Copy of position taken when Find is pressed. The first Previous press after a find restores
     * it.
     */
    private static int positionFind;
    /**
     * Row count of c, refreshed by onCreate, Next, Previous and Find. It caps the number of passes
     * in each paint loop.
     */
    private static int total;
    /**
     * CategoryType filter value: 1 when the ID extra is Center, 2 otherwise. It is spliced
     * directly into the category query text.
     */
    private static int TYPE;
    /**
     * Prefix for the type total label. It stays empty when no extras arrive, so the label then
     * reads just " Total:".
     */
    private static String typeText = "";
    /**
     * Set to 1 by Find and back to 0 by the next Previous press. While it is 1, Previous restores
     * positionFind, and showDataPrevious reloads the date cursor before painting.
     */
    private int btnFind;
    /**
     * true after Previous and false after Next. updateDataForNextButtonByAccNo reads it when
     * choosing the row to repaint.
     */
    private static boolean previousTrack;

    private TextView typeTxt;
    private TextView centerTxt;
    private TextView customerNoTxt;
    private TextView accNameTxt;
    private TextView typeTextView;
    private TextView accNoTxt;
    private TextView accNoTxt2;
    private TextView accNoTxt3;
    private TextView accNoTxt4;
    private TextView accNoTxt5;
    private TextView accNoTxt6;
    private TextView accNoTxt7;

    /**
     * Each code view shows column 22 of its account row. Some paths show that value whole, and
     * others pass it through getLastFive first.
     */
    private TextView accNoTextViewCode;
    private TextView accNoTextViewCode2;
    private TextView accNoTextViewCode3;
    private TextView accNoTextViewCode4;
    private TextView accNoTextViewCode5;
    private TextView accNoTextViewCode6;
    private TextView accNoTextViewCode7;

    /**
     * Balance views show column 6 as stored. When column 9 is "2" they show column 20 minus column
     * 6 instead, printed with no decimals.
     */
    private TextView balanceTxt;
    private TextView balanceTxt2;
    private TextView balanceTxt3;
    private TextView balanceTxt4;
    private TextView balanceTxt5;
    private TextView balanceTxt6;
    private TextView balanceTxt7;

    /**
     * Due views show column 19 of the row unchanged.
     */
    private TextView dueTxt;
    private TextView dueTxt2;
    private TextView dueTxt3;
    private TextView dueTxt4;
    private TextView dueTxt5;
    private TextView dueTxt6;
    private TextView dueTxt7;
    Button exportAccountTransaction;

    /**
     * Scheme views show the AccountNoSchemePair value for the row's full account number, which is
     * empty text when the account has no entry.
     */
    private TextView schemeTxt;
    private TextView schemeTxt2;
    private TextView schemeTxt3;
    private TextView schemeTxt4;
    private TextView schemeTxt5;
    private TextView schemeTxt6;
    private TextView schemeTxt7;

    /**
     * Editable amount per account, filled from column 8. Save and the Next-button sync read these
     * by the same index as the accNo views, so slot i of both arrays must describe the same
     * account.
     */
    private EditText amountTxt;
    private EditText amountTxt2;
    private EditText amountTxt3;
    private EditText amountTxt4;
    private EditText amountTxt5;
    private EditText amountTxt6;
    private EditText amountTxt7;

    /**
     * Collect views show a single character taken from the account number, as the paint methods
     * compute it.
     */
    private TextView collectTxt;
    private TextView collectTxt2;
    private TextView collectTxt3;
    private TextView collectTxt4;
    private TextView collectTxt5;
    private TextView collectTxt6;
    private TextView collectTxt7;

    Toolbar toolbar;
    private EditText findTxt;
    private Button nextBtn;
    private Button findBtn;
    private Button previousBtn;
    private Button backBtn;
    private Button saveBtn;
    /**
     * Sum of the stored amounts of the painted accounts, recomputed after each slot is filled.
     */
    private EditText cusTotalEdit;
    /**
     * Sum of the stored amounts over the current row's category on the collection date.
     */
    private EditText cenTotalEdit;
    /**
     * Column 8 amounts of the painted accounts in row order, cleared and rebuilt on every paint.
     */
    private ArrayList<String> ammountList = new ArrayList<>();
    /**
     * Full account numbers of the painted rows, cleared on every paint. Its size, at most seven,
     * sets how many amount slots Save and the Next-button sync process.
     */
    private ArrayList<String> accountList = new ArrayList<>();

    private TextView payableView;
    private TextView payableView1;
    private TextView payableView2;
    private TextView payableView3;
    private TextView payableView4;
    private TextView payableView5;
    private TextView payableView6;
    private TextView payableView7;
    private TextView payableView8;

    /**
     * Label switched between center and samity wording in onCreate.
     */
    private TextView totalCS;
    /**
     * Shows the branch current date in readable form; dataDate shows the collection date taken
     * from the extras.
     */
    private TextView currentDate;
    private TextView dataDate;
    /**
     * Collection date used by every date filter, held in /Date(...)/ form. It comes from the
     * InputDate extra after conversion, or from branchInfo column 2 when that extra is empty or
     * there are no extras.
     */
    private String inputDate = "";
    private RadioGroup radioGroup;
    private RadioButton radiobutton;
    /**
     * Filled from settingTable columns 0, 1, 2, 3, 4 and 6, in that order. radio selects online or
     * file export, and radiotmode selects https when it equals HTTPS and http otherwise.
     */
    String userid, userpasword, radiotmode, servername, datasource, radio;
    /**
     * Maps each Accountno from tblactiveAccountInfo to its PaidAmount text. The paint methods put
     * that value in the scheme views.
     */
    Map<String, String> AccountNoSchemePair = new HashMap<String, String>();
    /**
     * Value of radio that selects the online export path. It is compared with contentEquals, so
     * case and spacing must match exactly.
     */
    String online = "Online";

    /**
     * Wires every view, reads the settings and lookup data, and then opens c and paints the first
     * customer. The order matters: the settings row and the pair map must be loaded before any
     * paint reads them, and inputDate must be final before the cursor queries bind or inline it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because window features cannot
        // be requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_account_transaction_detail);

        toolbar = findViewById(R.id.toolbar);
        currentDate = findViewById(R.id.textView4);
        cusTotalEdit = findViewById(R.id.cusTotaleditTxt);
        cenTotalEdit = findViewById(R.id.cenTotaleditTxt);
        exportAccountTransaction = findViewById(R.id.exportAccountTransaction);
        // Removing the key listeners makes both total fields display-only, while the code can
        // still set their text.
        cusTotalEdit.setKeyListener(null);
        cenTotalEdit.setKeyListener(null);

        typeTxt = findViewById(R.id.typetextView);
        typeTextView = findViewById(R.id.typeTotalTextView);
        centerTxt = findViewById(R.id.centerTextView);
        customerNoTxt = findViewById(R.id.cusNoTextView);
        accNameTxt = findViewById(R.id.cusNameTextView);
        accNoTxt = findViewById(R.id.accNoTextView);
        accNoTextViewCode = findViewById(R.id.accNoTextViewCode);
        balanceTxt = findViewById(R.id.balanceTextView);
        dueTxt = findViewById(R.id.dueTextView);
        schemeTxt = findViewById(R.id.SchemeTextView);
        amountTxt = findViewById(R.id.amountTextView);
        collectTxt = findViewById(R.id.collectTextView);

        accNoTxt2 = findViewById(R.id.accNoTextView2);
        accNoTextViewCode2 = findViewById(R.id.accNoTextViewCode2);
        balanceTxt2 = findViewById(R.id.balanceTextView2);
        dueTxt2 = findViewById(R.id.dueTextView2);
        schemeTxt2 = findViewById(R.id.SchemeTextView2);
        amountTxt2 = findViewById(R.id.amountTextView2);
        collectTxt2 = findViewById(R.id.collectTextView2);

        accNoTxt3 = findViewById(R.id.accNoTextView3);
        accNoTextViewCode3 = findViewById(R.id.accNoTextViewCode3);
        balanceTxt3 = findViewById(R.id.balanceTextView3);
        dueTxt3 = findViewById(R.id.dueTextView3);
        schemeTxt3 = findViewById(R.id.SchemeTextView3);
        amountTxt3 = findViewById(R.id.amountTextView3);
        collectTxt3 = findViewById(R.id.collectTextView3);

        accNoTxt4 = findViewById(R.id.accNoTextView4);
        accNoTextViewCode4 = findViewById(R.id.accNoTextViewCode4);
        balanceTxt4 = findViewById(R.id.balanceTextView4);
        dueTxt4 = findViewById(R.id.dueTextView4);
        schemeTxt4 = findViewById(R.id.SchemeTextView4);
        amountTxt4 = findViewById(R.id.amountTextView4);
        collectTxt4 = findViewById(R.id.collectTextView4);

        accNoTxt5 = findViewById(R.id.accNoTextView5);
        accNoTextViewCode5 = findViewById(R.id.accNoTextViewCode5);
        balanceTxt5 = findViewById(R.id.balanceTextView5);
        dueTxt5 = findViewById(R.id.dueTextView5);
        schemeTxt5 = findViewById(R.id.SchemeTextView5);
        amountTxt5 = findViewById(R.id.amountTextView5);
        collectTxt5 = findViewById(R.id.collectTextView5);

        accNoTxt6 = findViewById(R.id.accNoTextView6);
        accNoTextViewCode6 = findViewById(R.id.accNoTextViewCode6);
        balanceTxt6 = findViewById(R.id.balanceTextView6);
        dueTxt6 = findViewById(R.id.dueTextView6);
        schemeTxt6 = findViewById(R.id.SchemeTextView6);
        amountTxt6 = findViewById(R.id.amountTextView6);
        collectTxt6 = findViewById(R.id.collectTextView6);

        accNoTxt7 = findViewById(R.id.accNoTextView7);
        accNoTextViewCode7 = findViewById(R.id.accNoTextViewCode7);
        balanceTxt7 = findViewById(R.id.balanceTextView7);
        dueTxt7 = findViewById(R.id.dueTextView7);
        schemeTxt7 = findViewById(R.id.SchemeTextView7);
        amountTxt7 = findViewById(R.id.amountTextView7);
        collectTxt7 = findViewById(R.id.collectTextView7);

        payableView = findViewById(R.id.payableView);
        payableView2 = findViewById(R.id.payableView2);
        payableView3 = findViewById(R.id.payableView3);
        payableView4 = findViewById(R.id.payableView4);
        payableView5 = findViewById(R.id.payableView5);
        payableView6 = findViewById(R.id.payableView6);
        payableView7 = findViewById(R.id.payableView7);
        totalCS = findViewById(R.id.textView1);
        findTxt = findViewById(R.id.findEditText);

        nextBtn = findViewById(R.id.nextBtn);
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        nextBtn.setOnClickListener(this);

        previousBtn = findViewById(R.id.previousBtn);
        previousBtn.setOnClickListener(this);

        findBtn = findViewById(R.id.findBtn);
        findBtn.setOnClickListener(this);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        saveBtn = findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(this);

        radioGroup = findViewById(R.id.transType);
        // The group starts on radioCS. Saves and the Next-button sync switch to
        // tblFutureCollectionSheet only when the checked button's text is exactly AT(ACS).
        radioGroup.check(R.id.radioCS);
        dataDate = findViewById(R.id.textView2);

        settingsCursor = MainActivity.mydb.rawQuery("select * from " + "settingTable", null);
        // moveToLast makes the most recent settings row win. If settingTable is empty, the
        // getString calls below throw and onCreate fails; a NULL in any of these columns throws at
        // trim.
        settingsCursor.moveToLast();
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource = settingsCursor.getString(3).trim();
        radio = settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();

        // Export asks for confirmation first and then hands off to ExportCardViewOnClick, which
        // chooses between the online path and the file path.
        exportAccountTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AccountTransactionDetail.this);
                builder
                        .setTitle("Export account transaction data")
                        .setMessage("Do you want to export today's data")
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Any exception thrown while starting the export is caught and
                                // dropped here, so a failure at this stage shows nothing to the
                                // user.
                                try {
                                    ExportCardViewOnClick();
                                } catch (Exception d) {
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

            }
        });
        // SQLite's printf formats PaidAmount with no decimals, so a stored 1250.6 becomes the text
        // 1251. If an Accountno appears in several rows, the map keeps the value of the last row
        // read.
        Cursor pairSchemeAccountNo = MainActivity.mydb.rawQuery("SELECT Accountno,printf(\"%.0f\", PaidAmount) PaidAmount FROM  tblactiveAccountInfo", null);
        while (pairSchemeAccountNo.moveToNext()) AccountNoSchemePair.put(pairSchemeAccountNo.getString(0), pairSchemeAccountNo.getString(1));

        Cursor cursor = MainActivity.mydb.rawQuery("SELECT  * FROM  " + BRANCH_TABLE + " ", null);
        if (cursor != null) {
            cursor.moveToFirst();
            // Html.fromHtml colours the label and the value separately. The value is branchInfo
            // column 2 run through getDateFromJSON, so that column must be in /Date(...)/ form or
            // parsing throws here.
            currentDate.setText(Html.fromHtml("<font color=#49a178>" + "Current Date : " + "</font> <font color=#141469>" + getDateFromJSON(cursor.getString(2)) + "</font>"));
        }
        // Extras arrive when another screen opens this one for a chosen center or samity. Without
        // them, the category block is skipped and only the date-wide query below runs.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String Id = b.getString("ID");
            String CenterName = b.getString("CenterName");
            // The extras must carry InputDate, possibly empty. A missing key gives null, and the
            // equals call below then throws.
            inputDate = b.getString("InputDate");
            if (!inputDate.equals("")) {
                dataDate.setText(Html.fromHtml("<font color=#49a178>" + "Collection Date : " + "</font> <font color=#141469>" + inputDate + "</font>"));
                JSONObject js = new JSONObject();
                // The Z pattern prints the device's zone offset for the parsed date as a sign and
                // four digits, for example +0600.
                SimpleDateFormat sdf = new SimpleDateFormat("Z");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date dt = null;
                try {
                    // inputDate must be yyyy-MM-dd and is read in the device zone as local
                    // midnight. A ParseException is only printed and leaves dt null for the next
                    // step.
                    dt = formatter.parse(inputDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Builds /Date(<millis><offset>)/, the same shape as the stored branch date,
                    // so that the currentDate comparisons in later queries can match stored rows.
                    // For a device at +0600, millis is local midnight of inputDate, followed by
                    // +0600.
                    js.put("inputDate", "/Date(" + String.valueOf(dt.getTime()) + sdf.format(dt) + ")/");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSONObject serves only as a holder here; optString reads back the same
                // string that was put in.
                inputDate = js.optString("inputDate").toString();
            }
            Cursor cursor1 = MainActivity.mydb.rawQuery("SELECT  * FROM  " + BRANCH_TABLE + " ", null);
            if (cursor1 != null) {
                cursor1.moveToFirst();
                String current_date = cursor1.getString(2);
                // An empty InputDate falls back to the branch current date, which is already in
                // the stored form.
                if (inputDate.equals("")) {
                    inputDate = current_date;
                }
            }
            // An ID extra equal to Center selects CategoryType 1 and center labels. Any other
            // value selects type 2 and samity labels.
            if (Id.equals("Center")) {
                TYPE = 1;
                typeText = "Center";
                // Ordering by CategoryID, then CustomerId, then Accountno keeps each customer's
                // accounts adjacent. The paint loops and the Next and Previous skipping depend on
                // that adjacency.
                c = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where CategoryType=" + TYPE + " and  CenterName=? and currentDate=? order by CategoryID,CustomerId,Accountno asc", new String[]{CenterName, inputDate});
                c.moveToFirst();
                position = c.getPosition();
                total = c.getCount();
                // The first customer is painted only when the query found rows, because the paint
                // methods read c straight away.
                if (total > 0) showDataNext();
                totalCS.setText("CENTER TOTAL :");
            } else {
                TYPE = 2;
                typeText = "Samity";
                c = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where CategoryType=" + TYPE + " and  CenterName=? and currentDate=? order by CategoryID,CustomerId,Accountno asc", new String[]{CenterName, inputDate});
                c.moveToFirst();
                position = c.getPosition();
                total = c.getCount();
                if (total > 0) showDataNext();
                totalCS.setText("SAMITY TOTAL :");
            }
        }

        // This block runs whether or not extras were present. The category cursor opened above is
        // therefore replaced, and navigation always covers every IsCollectionSheet=0 row of
        // inputDate; when that query has rows, its paint overwrites the category one.
        Cursor cursor1 = MainActivity.mydb.rawQuery("SELECT  * FROM  " + BRANCH_TABLE + " ", null);
        if (cursor1 != null) {
            String current_date = "";
            // moveToFirst is checked here, so an empty branchInfo leaves current_date empty
            // instead of throwing.
            if (cursor1.moveToFirst()) {
                current_date = cursor1.getString(2);
            }
            if (inputDate.equals("")) {
                inputDate = current_date;
            }
        }
        // Same ordering as the category query, so whole customers stay together for paging.
        c = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where currentDate='" + inputDate + "' and IsCollectionSheet=0 order by CategoryID,CustomerId,Accountno asc", null);
        c.moveToFirst();
        position = c.getPosition();
        total = c.getCount();
        if (total > 0) {
            showDataNext();
        }
    }

    /**
     * Hands the toolbar and its title to setToolbar from BaseActivity once creation has finished.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setToolbar(toolbar, "Account Transaction");
    }

    /**
     * First step of export, chosen by the saved mode. Online mode asks the server for its branch
     * date, and the actual post happens only after importCurrentBranchDate compares the dates.
     * File mode counts local rows and, if there are any, confirms and starts the CSV task.
     */
    public void ExportCardViewOnClick() {
        String URL = "";
        // radio holds settingTable column 4 as read in onCreate. export re-reads the same column
        // before posting.
        if (radio.contentEquals(online)) {
            if (radiotmode.equals("HTTPS")) {
                URL = "https://";
            } else {
                URL = "http://";
            }
            // The URL is the scheme, then server name, then data source, then the service path,
            // with the user id and password appended as query parameters. The values are
            // concatenated as they are, with no URL encoding.
            URL = URL + servername + "/" + datasource + "/AndroidService.svc/CurrentBranchDateForAndroid?user_Id=" + userid + "&user_Pass=" + userpasword;
            new importCurrentBranchDate().execute(URL);

        } else {
            // The file path counts IsCollectionSheet='0' rows across all dates, not only
            // inputDate, which matches the rows the CSV task writes.
            String countQuery = "SELECT COUNT(*) FROM " + TABLE + "  where IsCollectionSheet ='0'";
            Cursor cursor = MainActivity.mydb.rawQuery(countQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                if (count > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Data will be exported to File on this device.");
                    builder.setMessage("Do you really want to export").setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                final DialogInterface dialog,
                                                final int id) {
                                            // The empty string argument is never read by the task.
                                            new ExportDatabaseCSVTask().execute("");


                                        }

                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                final DialogInterface dialog,
                                                final int id) {
                                            dialog.cancel();
                                        }
                                    });
                    final AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    // Shown when the count is zero, so no file is created or overwritten.
                    Toast.makeText(this.getBaseContext(), "Sorry! You have no data to export.Please load data first.", Toast.LENGTH_LONG).show();
                }

            }
        }
    }


    /**
     * Second gate of the online export, reached from importCurrentBranchDate once the server date
     * equals the local branch date. It rechecks that the latest settings row is still Online and
     * counts rows for the given date before starting ExportDatabaseOnline. The date only drives
     * this count; the task reads its own date from branchInfo, which is where the caller's date
     * came from as well.
     */
    public void export(String date) {
        Cursor cursor = MainActivity.mydb.rawQuery("select * from " + "settingTable", null);
        cursor.moveToLast();
        // When the mode is no longer Online, the method returns without any message.
        if (cursor.getString(4).trim().contentEquals("Online")) {
            // The date is quoted into the SQL text, so it must be in the same /Date(...)/ form
            // stored in currentDate for any row to count.
            String countQuery = "SELECT COUNT(*) FROM " + TABLE + " where currentDate='" + date + "'  and IsCollectionSheet='0'";
            Cursor cursor1 = MainActivity.mydb.rawQuery(countQuery, null);
            if (cursor1 != null) {
                cursor1.moveToFirst();
                int count = cursor1.getInt(0);
                if (count > 0) {
                    new ExportDatabaseOnline().execute();
                } else {
                    Toast.makeText(this.getBaseContext(), "Sorry!you have no data to export.Please load data first to export", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Fetches the server's branch date in the background and, back on the UI thread, proceeds to
     * export only when it equals the local one. Its progress dialog is the only feedback shown
     * while the request runs.
     */
    private class importCurrentBranchDate extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AccountTransactionDetail.this);
            pDialog.setTitle("Exporting Data");
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Because the dialog is cancelable, back only hides it; the request keeps running and
            // onPostExecute still follows.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {

            return GET(urls[0]);
        }

        /**
         * Blocking GET with a fresh DefaultHttpClient on each call. The whole body is read
         * regardless of the HTTP status code, so an error page also comes back as the result.
         */
        private String GET(String url) {
            InputStream inputStream = null;
            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
                inputStream = httpResponse.getEntity().getContent();
                // When the entity has no content stream the result becomes a fixed message, which
                // then fails JSON parsing in onPostExecute.
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";

            } catch (Exception e) {
                // On any exception, result stays empty and messageBox shows the detail.
                // onPostExecute then fails to parse the empty string and only prints a stack
                // trace.
                Log.d("InputStream", e.getLocalizedMessage());
                messageBox("Exception!! AccountTransactionDetail importCurrentBranchDate method", e.getMessage());
            }

            return result;
        }

        /**
         * Runs on the UI thread after the GET. It dismisses the dialog first, so the dialog closes
         * on every outcome, including the parse failures caught below.
         */
        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            try {
                // Expects a JSON object whose currentDate field holds the server branch date. If
                // the field is absent, optString yields an empty string, so the dates differ and
                // the mismatch toast appears.
                JSONObject jsonObject = new JSONObject(result);
                String ServerCurrentdate = jsonObject.optString("currentDate").toString();
                String current_date = "";
                Cursor cursor = MainActivity.mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    current_date = cursor.getString(2);
                }
                // This is an exact text comparison. Both sides must use the same /Date(...)/
                // spelling, including the offset part, or the export is refused even when they
                // name the same instant.
                if (current_date.equals(ServerCurrentdate)) {
                    export(current_date);
                } else {
                    Toast.makeText(AccountTransactionDetail.this.getBaseContext(), "Sorry!android date is not matching with server date", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the stream line by line with the platform default charset and joins the lines with
     * nothing between them, so "a\nb" becomes "ab". It closes the input stream before returning;
     * an IOException while reading propagates to the caller.
     */
    public String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) result += line;
        inputStream.close();
        return result;
    }

    /**
     * Posts every IsCollectionSheet='0' row of the branch current date as one JSON request to the
     * FieldAssistant service. It reports success only when the server answers with the exact text
     * true.
     */
    public class ExportDatabaseOnline extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog is created together with the task, so a task instance belongs to this
         * activity and is meant to be executed once.
         */
        private final ProgressDialog dialog = new ProgressDialog(AccountTransactionDetail.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Please wait...");
            this.dialog.setTitle("Exporting Database To Server");
            this.dialog.show();

        }

        /**
         * Runs on a background thread. Database reads, JSON building and the blocking POST all
         * happen here, and any exception is turned into a false result.
         */
        @Override
        protected Boolean doInBackground(final String... args) {
            try {

                JSONObject jsonObj = new JSONObject();
                JSONArray postData = new JSONArray();
                String ProgramOrganizerId = null;
                String BranchId = null;
                String current_date = "";
                // Settings are read again instead of using the fields loaded in onCreate, so a
                // settings row added since then takes effect here.
                Cursor cursor = MainActivity.mydb.rawQuery("select * from settingTable", null);
                cursor.moveToLast();
                // Column 5 of the last settings row decides whether rows that were never edited
                // still send their amount. It is compared with All exactly.
                String radioOption = cursor.getString(5).trim();
                // The export date comes from branchInfo column 2, not from inputDate, so the rows
                // sent can differ from the date being viewed on screen.
                Cursor c = MainActivity.mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
                if (c != null) {
                    c.moveToFirst();
                    current_date = c.getString(2);
                }
                // Columns are read by index, so the JSON fields below depend on myTable's column
                // order staying as it is.
                Cursor EXCRT = MainActivity.mydb.rawQuery("select * from " + TABLE + " where currentDate='" + current_date + "' and  IsCollectionSheet = '0'", null);
                while (EXCRT.moveToNext()) {
                    JSONObject child = new JSONObject();
                    // The key names form the request format the service reads, so they must stay
                    // spelled exactly as written.
                    child.put("categoryType", EXCRT.getString(0));
                    child.put("categoryId", EXCRT.getString(1));
                    child.put("categoryName", EXCRT.getString(2));
                    child.put("memberId", EXCRT.getString(3));
                    child.put("memberName", EXCRT.getString(4));
                    child.put("accountNo", EXCRT.getString(5));
                    child.put("balance", EXCRT.getString(6));
                    child.put("installment", EXCRT.getString(7));
                    child.put("amount", EXCRT.getString(8));
                    // Column 18 is the same flag whose value "1" turns amounts blue on screen.
                    // Example: a row with amount 500 sends 500 when column 18 is 1 or the option
                    // is All, and 0 otherwise. A NULL or non-numeric column 18 makes
                    // Integer.valueOf throw, which fails the whole export.
                    if (Integer.valueOf(EXCRT.getString(18)) == 1) {
                        child.put("amount", EXCRT.getString(8));
                    } else {
                        if (radioOption.contentEquals("All"))
                            child.put("amount", EXCRT.getString(8));
                        else child.put("amount", 0);
                    }
                    // Every exported row is sent as collected, whatever column 9 holds.
                    child.put("collected", "Yes");
                    child.put("dueInstNum", EXCRT.getString(10));
                    child.put("account_id", EXCRT.getString(11));
                    child.put("branch_id", EXCRT.getString(12));
                    child.put("customer_id", EXCRT.getString(13));
                    child.put("id", EXCRT.getString(14));
                    child.put("progarm_organizer_id", EXCRT.getString(15));
                    child.put("working_id", EXCRT.getString(16));
                    // Taken from column 22, read as text.
                    child.put("IsCollectionSheet", EXCRT.getString(22));
                    // Both header ids come from the last row read. When no rows match they stay
                    // null, and org.json's put with a null value leaves those keys out of the
                    // object.
                    ProgramOrganizerId = EXCRT.getString(15);
                    BranchId = EXCRT.getString(12);
                    postData.put(child);
                }
                // Logs only the row count.
                Log.i("sizee", postData.length() + "");
                // Header fields go beside the row array; the user id and password come from the
                // settings read in onCreate.
                jsonObj.put("fildCollections", postData);
                jsonObj.put("programOrganizerId", ProgramOrganizerId);
                jsonObj.put("branchId", BranchId);
                jsonObj.put("androidUserPass", userpasword);
                jsonObj.put("androidUserId", userid);
                jsonObj.put("currentDate", current_date);
                String URL = null;
                if (radiotmode.equals("HTTPS")) {
                    URL = "https://";
                } else {
                    URL = "http://";
                }
                // Same scheme rule as the date request, followed by the POST endpoint path.
                URL = URL + servername + "/" + datasource + "/AndroidService.svc/FieldAssistant";
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(URL);
                StringEntity input = new StringEntity(jsonObj.toString());
                // the request body holds the user's password, so only the collections are logged
                Log.i("expoort", String.valueOf(postData));
                // The type is set both on the entity and as the content encoding header, both
                // naming JSON in UTF-8.
                input.setContentType("application/json;charset=UTF-8");
                input.setContentEncoding(new BasicHeader("Content-Type", "application/json;charset=UTF-8"));
                postRequest.setEntity(input);
                // A blocking call; exceptions from it reach the outer catch and end the task with
                // false.
                HttpResponse response = httpClient.execute(postRequest);
                try {
                    HttpEntity resEntity = response.getEntity();
                    String msg = EntityUtils.toString(resEntity);
                    // Only a body of exactly true counts as success. A body such as "true" with
                    // quotes, or true followed by a newline, returns false.
                    if (msg.contentEquals("true")) {
                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                    } else {
                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        return false;
                    }
                } catch (ClientProtocolException e) {
                    // Reports protocol errors raised while reading the response; execution then
                    // continues to the return below.
                    messageBox(
                            "Exception!! MainActivity ExportDatabaseOnline method",
                            e.getMessage());

                    e.printStackTrace();
                }
                return true;
            } catch (Exception ex) {
                // messageBox posts its dialog to the UI thread, so it is callable from here; the
                // false result then also shows the failure box in onPostExecute.
                messageBox("Exception!! MainActivity ExportDatabaseOnline method", ex.getMessage());
                Log.e("ActivityB", ex.getMessage(), ex);
                return false;
            }

        }

        /**
         * Runs on the UI thread. It closes the dialog if it is still open and shows a success or
         * failure box chosen by the background result.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                messageBox("Congratulations!", "Successfully Exported Data to Server.");
            } else {
                messageBox("Sorry!", "Failed to  Export Data to Server.");
            }
        }
    }

    /**
     * Writes every IsCollectionSheet='0' row, across all dates, to Fieldcollection.csv in the
     * external storage root. It reports the outcome with a toast.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(AccountTransactionDetail.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Please wait...");
            this.dialog.setTitle("Exporting Database To File.");
            this.dialog.show();

        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // Uses the root of external storage as the folder; mkdirs runs only when that root
            // does not exist.
            File folder = new File(Environment.getExternalStorageDirectory() + "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file;
            FileWriter fw;
            try {
                String csvFile = "Fieldcollection.csv";
                file = new File(folder, csvFile);
                // createNewFile does nothing when the file already exists, and FileWriter opened
                // without append truncates it, so every export replaces the previous file.
                file.createNewFile();
                fw = new FileWriter(file);
                CSVWriter csvWrite = new CSVWriter(fw);
                // No date filter is applied here, matching the count used by
                // ExportCardViewOnClick.
                Cursor curCSV = MainActivity.mydb
                        .rawQuery("select * from " + TABLE + " where IsCollectionSheet='0'", null);
                // The header has twelve names, one for each value written in the rows below.
                csvWrite
                        .writeNext(new String[]{"CategoryType", "CategoryId", "CategoryName",
                                "MemberId", "MemberName", "AccountNo", "Balance",
                                "Installment", "Amount", "Collected", "Dueinstnum", "IsCollectionSheet"});
                while (curCSV.moveToNext()) {
                    // Columns 0 to 10 go out in table order, followed by column 22 under the
                    // IsCollectionSheet header.
                    String arrStr1[] = {curCSV.getString(0), curCSV.getString(1),
                            curCSV.getString(2), curCSV.getString(3), curCSV.getString(4),
                            curCSV.getString(5), curCSV.getString(6), curCSV.getString(7),
                            curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(22)};
                    csvWrite.writeNext(arrStr1);
                }
                // Closing the CSVWriter flushes it and closes the FileWriter underneath, so the
                // file is complete only after this line.
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (SQLException sqlEx) {
                // Only SQLException and IOException are caught. Any other exception escapes
                // doInBackground, so onPostExecute does not run and the dialog stays open.
                messageBox("Exception!! MainActivity ExportDatabaseCSVTask method", sqlEx.getMessage());
                Log.e("ActivityB", sqlEx.getMessage(), sqlEx);
                return false;
            } catch (IOException e) {
                messageBox("Exception!! MainActivity ExportDatabaseCSVTask method", e.getMessage());
                Log.e("ActivityB", e.getMessage(), e);
                return false;
            }
        }

        /**
         * Closes the dialog if it is open and shows a short toast with the outcome.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(AccountTransactionDetail.this, "Export successful!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AccountTransactionDetail.this, "Export failed", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Single handler for the five buttons. Next, Previous and Find all move through the shared
     * cursor c and the static position, while Back and Save act on the screen as it stands.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Next saves any edited amounts, then moves to the first row of the following customer
            // and paints from there.
            case R.id.nextBtn:
                if (c != null) {
                    total = c.getCount();
                    if (total > 0) {
                        // There must be a row after position. Example: with total 10 and position
                        // 9, nothing happens; with position 6, rows 7 to 9 remain.
                        if (total > position + 1) {
                            //save deposit amount if changed
                            updateDataForNextButtonByAccNo();
                            findTxt.setText("");
                            previousTrack = false;
                            // The paint loop left c's pointer past position, so it is reset before
                            // stepping forward.
                            c.moveToPosition(position);
                            boolean moved = c.moveToNext();
                            try {
                                // Any exception from reading the row is ignored, leaving CustId as
                                // it was.
                                CustId = c.getString(3);
                            } catch (Exception ex) {
                            }
                            // Once a customer has more than seven accounts, the rows past slot
                            // seven are skipped here along with the rest of that customer.
                            boolean movedPast = false;
                            // skip the remaining rows of the customer already shown
                            while (moved && c.getString(3).equals(id)) {
                                moved = c.moveToNext();
                                movedPast = moved;
                            }
                            // If stepping ran off the end, position and the screen stay as they
                            // are.
                            if (moved || movedPast) {
                                position = c.getPosition();
                                showDataNext();
                            }
                        }
                    }
                }
                break;
            // Previous moves to the first row of the customer before the current one. Immediately
            // after a Find, it instead returns to the position saved by Find.
            case R.id.previousBtn:
                if (c != null) {
                    total = c.getCount();
                    // btnFind is 0 unless Find was the last navigation step.
                    if (btnFind == 0) {
                        if (total > 0) {
                            findTxt.setText("");
                            previousTrack = true;
                            // The step back starts from the last painted row of the current
                            // customer, and the loop skips that customer's remaining rows.
                            c.moveToPosition(position);
                            boolean moved = c.moveToPrevious();
                            System.out.println("b value" + moved);
                            boolean movedPast = false;
                            while (moved && c.getString(3).equals(id)) {
                                moved = c.moveToPrevious();
                                movedPast = moved;
                            }
                            if (moved || movedPast) {
                                position = c.getPosition();
                                // Counts the rows of the customer just reached, with the same
                                // center, date and IsCollectionSheet filters. The result is used
                                // to find where that customer starts.
                                Cursor cursor = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where CenterName='" + c.getString(17) + "' and CustomerId=" + c.getString(3) + " and currentDate=? and IsCollectionSheet=0", new String[]{inputDate});
                                // jump back to the first row of that customer
                                position = position + 1;
                                // Example: the previous customer's rows sit at indexes 3, 4 and 5,
                                // the step back lands on 5 and the count is 3, so position becomes
                                // 5 + 1 - 3 = 3. This holds only while all of that customer's
                                // counted rows are adjacent in c.
                                position = position - cursor.getCount();
                                c.moveToPosition(position);
                                CustId = c.getString(3);
                                showDataPrevious();
                            }

                        }
                    } else {
                        // After a find, position is reset to its value from before the find, and
                        // the count below uses the row that c currently points to.
                        position = positionFind;
                        try {
                            // This count has no date or IsCollectionSheet filter. Any exception in
                            // this block is swallowed, and btnFind is reset in either case.
                            Cursor cursor = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where CenterName='" + c.getString(17) + "' and CustomerId=" + c.getString(3) + " ", null);
                            position = position + 1;
                            position = position - cursor.getCount();
                            c.moveToPosition(position);
                            showDataPrevious();
                        } catch (Exception ex) {

                        }
                        // The next Previous press uses the normal customer-to-customer stepping
                        // again.
                        btnFind = 0;
                    }
                }
                break;
            case R.id.findBtn:
                // Marks find mode and saves the current position so that Previous can return to
                // it.
                btnFind = 1;
                positionFind = position;
                String customerNo = findTxt.getText().toString().trim();
                // Lists every active account whose number is not already in myTable for this date
                // and the typed customer number, with columns aliased into the myTable order.
                // Amount, Balance, Installment and AccUpdFlg are the constant 0, and Collected is
                // 2.
                c = MainActivity.mydb.rawQuery("select substr(centerId,3,1) CategoryType,CenterId CategoryId,CenterId CategoryName,CustomerId,CustomerName,Accountno,0 Balance,0 Installment,0 Amount, 2 Collected,0 Dueinstnum, Id account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,CenterId CenterName,0 AccUpdFlg,0 DueAmount, 0 IsCollectionSheet,PaidAmount,somityName from tblactiveAccountInfo where accountno not in(SELECT accountno FROM  " + TABLE + " where currentDate=? and customerid=?) order by Accountno asc", new String[]{inputDate, customerNo});
                // Empty input, or a query with no rows, leaves c swapped to the new cursor but
                // paints nothing.
                if (c.moveToFirst() && !customerNo.isEmpty()) {
                    while (true) {
                        // The match is a substring test on the trimmed customer number, and it
                        // stops at the first match in Accountno order. Example: typing 12 matches
                        // a customer 312 if that customer's account sorts before customer 12's
                        // accounts.
                        if (c.getString(3).trim().contains(customerNo)) {
                            total = c.getCount();
                            position = c.getPosition();
                            findData();
                            break;
                        }
                        if (!c.moveToNext())
                            break;
                    }
                }
                break;
            case R.id.backBtn:
                // Closes the screen without saving, so any amount edits not yet saved are dropped.
                finish();
                break;
            case R.id.saveBtn:
                // Writes every visible amount slot to the table selected by the radio group.
                updateDataByAccNo();
                break;
        }
    }

    /**
     * Turns a /Date(millis+offset)/ string into readable text. It strips the wrapper, splits the
     * remainder at the first sign, and formats the millisecond part with the device's default
     * locale.
     */
    public String getDateFromJSON(String jsonTime) {
        // Example: "/Date(1000+0000)/" becomes "1000+0000", which splits into "1000" and "0000"; a
        // minus sign splits the same way. With no offset part, parts[1] does not exist and the
        // call throws ArrayIndexOutOfBoundsException.
        String[] parts = jsonTime.replace("/Date(", "").replace(")/", "").split("[+-]");
        Calendar calendar = Calendar.getInstance();
        // A non-numeric first part makes parseLong throw NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(parts[0]));
        calendar.setTimeZone(TimeZone.getTimeZone(parts[1]));
        calendar.getTimeInMillis();
        Date date = calendar.getTime();
        // The output is the full weekday name, a short month name, a two-digit day and a
        // four-digit year, in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy");
        return formatter.format(date);
    }

    /**
     * Saves each visible amount for the customer on screen. It looks up the account's details in
     * tblactiveAccountInfo, inserts a row for inputDate into either tblFutureCollectionSheet or
     * myTable depending on the radio choice, and then forces Amount and AccUpdFlg=1 onto that row.
     * Nothing here catches a failed lookup, so it propagates out of onClick.
     */
    private void updateDataByAccNo() {
        final EditText[] colTxts2 = {amountTxt, amountTxt2, amountTxt3,
                amountTxt4, amountTxt5, amountTxt6, amountTxt7};
        final TextView[] accTxts2 = {accNoTxt, accNoTxt2, accNoTxt3, accNoTxt4,
                accNoTxt5, accNoTxt6, accNoTxt7};
        // One pass for each painted account, at most seven, in the order they were painted.
        for (int i = 0; i < accountList.size(); i++) {
            // The full account number is rebuilt as the customer number followed by the last five
            // characters shown. Example: customer 1001 with 00012 shown gives 100100012, so this
            // works only for accounts numbered that way.
            String insertAccCode = customerNoTxt.getText().toString() + accTxts2[i].getText().toString();
            // If no account matches, moveToFirst finds nothing and the first getString throws.
            Cursor c = MainActivity.mydb.rawQuery("SELECT * FROM  tblactiveAccountInfo where Accountno=" + insertAccCode + " ", null);
            c.moveToFirst();
            // Characters 3 of the center id become CategoryType, the same choice as
            // substr(centerId,3,1) in the Find query. Example: 12345 gives 3.
            String CategoryType = c.getString(8).substring(2, 3);
            // Category id, category name and center name all take column 8 of
            // tblactiveAccountInfo.
            String CategoryID = c.getString(8);
            String CategoryName = c.getString(8);
            String CustomerId = c.getString(1);
            String CustomerName = c.getString(2);
            String Accountno = insertAccCode;
            String account_id = c.getString(0);
            String branch_id = c.getString(4);
            String customer_id = c.getString(5);
            String id = c.getString(0);
            String progarm_organizer_id = c.getString(6);
            String working_id = c.getString(7);
            String CenterName = c.getString(8);
            String somityName = c.getString(10);
            // An empty field is stored as empty text on this path, unlike the Next-button sync,
            // which stores 0.
            String Amount = colTxts2[i].getText().toString().trim();
            // The checked radio button is looked up on every pass, though it cannot change while
            // the loop runs.
            radiobutton = findViewById(radioGroup.getCheckedRadioButtonId());
            String selectedText = radiobutton.getText().toString().trim();
            // AT(ACS) sends the save to tblFutureCollectionSheet, which also receives somityName
            // as productName.
            if (selectedText.contentEquals("AT(ACS)")) {
                // Balance, Installment, Dueinstnum, DueAmount, DisburseAmountSC and
                // IsCollectionSheet are fixed at 0, Collected at '1' and AccUpdFlg at 1. Only the
                // identity columns, Amount and currentDate vary.
                String sql = " insert into tblFutureCollectionSheet (CategoryType,CategoryID,"
                        + "CategoryName,CustomerId,"
                        + "CustomerName,Accountno,Balance,Installment,Amount,Collected,Dueinstnum,account_id,"
                        + "branch_id,customer_id,id" + ",progarm_organizer_id,working_id,CenterName,AccUpdFlg,"
                        + "DueAmount,DisburseAmountSC,currentDate,IsCollectionSheet,productName) "
                        + "VALUES (?,?,?,?,?,?,0,0,?,'1','0',?,?,?,?,?,?,?,1,0,0,?,0,?)";
                try {
                    MainActivity.mydb.execSQL(sql, new Object[]{CategoryType, CategoryID, CategoryName, CustomerId, CustomerName, Accountno, Amount,
                            account_id, branch_id, customer_id, id, progarm_organizer_id, working_id, CenterName, inputDate, somityName});
                } catch (Exception ex) {
                    // If the insert throws, the row is treated as existing and only its Amount for
                    // inputDate is updated.
                    MainActivity.mydb.execSQL("update tblFutureCollectionSheet SET Amount=? where Accountno=? and currentDate=? ", new Object[]{Amount, insertAccCode, inputDate});
                }

                // Runs after either branch, so an existing row also ends up with AccUpdFlg=1,
                // which is what turns it blue on the next paint.
                MainActivity.mydb.execSQL("update tblFutureCollectionSheet SET Amount=?,AccUpdFlg=1 where Accountno=? and currentDate=? ", new Object[]{colTxts2[i].getText().toString().trim(), customerNoTxt.getText().toString() + accTxts2[i].getText(), inputDate});
            } else {
                // Any other radio choice saves into myTable with the same fixed column values as
                // above, but without productName.
                String sql = " insert into " + TABLE + " (CategoryType,CategoryID,"
                        + "CategoryName,CustomerId,"
                        + "CustomerName,Accountno,Balance,Installment,Amount,Collected,Dueinstnum,account_id,"
                        + "branch_id,customer_id,id" + ",progarm_organizer_id,working_id,CenterName,AccUpdFlg,"
                        + "DueAmount,DisburseAmountSC,currentDate,IsCollectionSheet) "
                        + "VALUES (?,?,?,?,?,?,0,0,?,'1','0',?,?,?,?,?,?,?,1,0,0,?,0)";
                try {
                    MainActivity.mydb.execSQL(sql, new Object[]{CategoryType, CategoryID, CategoryName, CustomerId, CustomerName, Accountno, Amount,
                            account_id, branch_id, customer_id, id, progarm_organizer_id, working_id, CenterName, inputDate});
                } catch (Exception ex) {
                    MainActivity.mydb.execSQL("update " + TABLE + " SET Amount=? where Accountno=? and currentDate=? ", new Object[]{Amount, insertAccCode, inputDate});
                }
                String count = "SELECT count(*)  FROM " + TABLE;
                Cursor mcursor = MainActivity.mydb.rawQuery(count, null);
                // Same finishing update as the AT(ACS) branch, applied to myTable.
                MainActivity.mydb.execSQL("update " + TABLE + " SET Amount=?,AccUpdFlg=1 where Accountno=? and currentDate=? ", new Object[]{colTxts2[i].getText().toString().trim(), customerNoTxt.getText().toString() + accTxts2[i].getText(), inputDate});
            }
            // One toast per account, so saving three accounts shows three toasts in a row.
            Toast.makeText(getBaseContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs before Next moves on. It writes back only the slots whose text differs from the stored
     * Amount, then reloads c over inputDate and repaints the current customer, which leaves
     * position on that customer's last painted row for Next to step from. Any exception anywhere
     * ends the method silently, skipping the remaining slots and the repaint.
     */
    private void updateDataForNextButtonByAccNo() {
        try {
            final EditText[] colTxts2 = {amountTxt, amountTxt2, amountTxt3,
                    amountTxt4, amountTxt5, amountTxt6, amountTxt7};
            final TextView[] accTxts2 = {accNoTxt, accNoTxt2, accNoTxt3, accNoTxt4,
                    accNoTxt5, accNoTxt6, accNoTxt7};
            // Slots are handled in painted order, and each account uses the table chosen by the
            // radio group at that moment.
            for (int i = 0; i < accountList.size(); i++) {
                String customer_AccountNo = customerNoTxt.getText().toString() + accTxts2[i].getText().toString();
                radiobutton = findViewById(radioGroup.getCheckedRadioButtonId());
                String selectedText = radiobutton.getText().toString().trim();
                Cursor c;
                // The stored amount is read from the same table that the update below writes to.
                if (selectedText.contentEquals("AT(ACS)")) {
                    c = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where Accountno=" + customer_AccountNo + "  and currentDate='" + inputDate + "' and IsCollectionSheet=0 ", null);
                } else {
                    c = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where Accountno=" + customer_AccountNo + "  and currentDate='" + inputDate + "' and IsCollectionSheet=0 ", null);
                }
                c.moveToFirst();
                String previousAmt = null;
                // A customer number plus suffix with no stored row leaves the cursor empty, so
                // getString throws and the method ends here.
                if (c.getString(0) != null) {
                    previousAmt = c.getString(0);
                }
                String newAmt = null;
                if (colTxts2[i].getText() != null) {
                    newAmt = colTxts2[i].getText().toString().trim();
                }
                // Example: stored 500 and typed 500 skips the write; typed 450 writes 450; an
                // empty field writes 0. A NULL stored Amount makes previousAmt null and the call
                // throws.
                if (!previousAmt.equals(newAmt)) {
                    if (selectedText.contentEquals("AT(ACS)")) {
                        // An empty amount is written as 0 instead of empty text.
                        if (colTxts2[i].getText().toString().trim().length() == 0) {
                            if (accTxts2[i].getText() != null) {
                                MainActivity.mydb.execSQL("update tblFutureCollectionSheet SET Amount = 0,AccUpdFlg=1 where Accountno='" + customerNoTxt.getText().toString() + accTxts2[i].getText() + "'  and currentDate='" + inputDate + "' ");
                                Toast.makeText(this.getBaseContext(), "Successfully Updated", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "no account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            MainActivity.mydb.execSQL("update tblFutureCollectionSheet SET Amount=?,AccUpdFlg=1 where Accountno=? and currentDate=? ", new Object[]{colTxts2[i].getText().toString().trim(), customerNoTxt.getText().toString() + accTxts2[i].getText(), inputDate});
                            Toast.makeText(this.getBaseContext(), "Successfully Updated", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // myTable follows the same empty-to-zero rule as tblFutureCollectionSheet
                        // above.
                        if (colTxts2[i].getText().toString().trim().length() == 0) {
                            MainActivity.mydb.execSQL("update " + TABLE + " SET Amount = 0,AccUpdFlg=1 where Accountno='" + customerNoTxt.getText().toString() + accTxts2[i].getText() + "'  and currentDate='" + inputDate + "' ");
                            Toast.makeText(this.getBaseContext(), "Successfully Updated", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivity.mydb.execSQL("update " + TABLE + " SET Amount=?,AccUpdFlg=1 where Accountno=? and currentDate=? ", new Object[]{colTxts2[i].getText().toString().trim(), customerNoTxt.getText().toString() + accTxts2[i].getText(), inputDate});
                            Toast.makeText(this.getBaseContext(), "Successfully Updated", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            getIntent().getExtras();
            // Reloads c so that the repaint shows the amounts just written. It uses the same
            // filter and order as onCreate's final query.
            c = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where currentDate='" + inputDate + "' and IsCollectionSheet=0 order by CategoryID,CustomerId,Accountno asc", null);
            if (c.getCount() > 0) {
                // Both branches scan from the top for the first row of the customer in id and
                // repaint from there.
                if (previousTrack) {
                    c.moveToFirst();
                    do {
                        String cusID = c.getString(3);
                        if (cusID.equals(id)) {
                            position = c.getPosition();
                            showDataNext();
                            break;
                        }
                    } while (c.moveToNext());
                } else {
                    c.moveToFirst();
                    do {
                        String cusID = c.getString(3);
                        if (cusID.equals(id)) {
                            position = c.getPosition();
                            showDataNext();
                            break;
                        }
                    } while (c.moveToNext());
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the last five characters of an account number, or the whole string when it is five
     * characters or shorter. Example: 1234567890 gives 67890, and 123 stays 123.
     */
    public String getLastFive(String acNo) {
        if (acNo.length() > 5) return acNo.substring(acNo.length() - 5);
        return acNo;
    }

    /**
     * Paints the customer at c's current row into slot one, then fills slots two to seven from the
     * following rows of the same customer. Callers must place c on that customer's first row
     * first. It updates id, both totals, the header colour and position, and it reads the rows by
     * the fixed column indexes of the myTable layout.
     */
    void showDataNext() {
        Cursor updatedRows;
        // The header turns blue when any of this customer's rows for inputDate has AccUpdFlg=1,
        // meaning at least one amount was saved.
        updatedRows = MainActivity.mydb.rawQuery("SELECT AccUpdFlg FROM  " + TABLE + " where CustomerId='" + c.getString(3) + "' and AccUpdFlg=1 and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
        if (updatedRows.moveToFirst()) {
            centerTxt.setTextColor(Color.BLUE);
            customerNoTxt.setTextColor(Color.BLUE);
            accNameTxt.setTextColor(Color.BLUE);
        } else {
            centerTxt.setTextColor(Color.BLACK);
            customerNoTxt.setTextColor(Color.BLACK);
            accNameTxt.setTextColor(Color.BLACK);
        }
        // Both lists are rebuilt from scratch, so the save loops see only the accounts painted
        // now.
        ammountList.clear();
        accountList.clear();

        centerTxt.setText(c.getString(1));
        customerNoTxt.setText(c.getString(3));
        // Recorded before the loop below, which compares each following row's customer against it.
        id = c.getString(3);
        accNameTxt.setText(c.getString(4));
        Log.i("acccountno", c.getString(5));
        accNoTxt.setText(getLastFive(c.getString(5)));
        accNoTextViewCode.setText(c.getString(22));
        accountList.add(c.getString(5));
        // Example: when column 9 is "2", column 20 is 5000 and column 6 is 1200, the balance shows
        // 3800.
        if (c.getString(9).equals("2")) {
            double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
            balanceTxt.setText(String.format("%.0f", balance));
        } else {
            balanceTxt.setText(c.getString(6));
        }
        dueTxt.setText(c.getString(19));
        // An account without a PaidAmount entry shows empty text, because setText(null) displays
        // nothing.
        schemeTxt.setText(AccountNoSchemePair.get(c.getString(5)));
        amountTxt.setText(c.getString(8));
        // Column 18 equal to "1" marks a saved amount in blue; any other value shows black.
        if (c.getString(18).equals("1")) amountTxt.setTextColor(Color.BLUE);
        else amountTxt.setTextColor(Color.BLACK);
        amountTxt.clearFocus();
        ammountList.add(c.getString(8));
        int collTotal = 0;
        String Account_No = null;

        // The customer total starts from the stored Amount of this account, read fresh from the
        // table instead of from c.
        Cursor cursor = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
        int firstAmount = 0;
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            firstAmount = cursor.getInt(0);
        }
        cursor.close();
        collTotal = firstAmount + collTotal;
        Account_No = c.getString(5);
        // the fifth character from the end of the account number
        String reverse = new StringBuilder(Account_No).reverse().toString();
        // Example: 1234567890 reversed is 0987654321, whose index 4 is 6. An account number
        // shorter than five characters makes charAt throw StringIndexOutOfBoundsException.
        collectTxt.setText(Character.toString(reverse.charAt(4)));
        getIntent().getExtras();
        typeTextView.setText(typeText + " Total:");
        // Sums the stored Amount of every row in this row's CategoryID for inputDate. Example:
        // 100, 200 and 50 show 350. The CategoryID value goes into the SQL unquoted.
        Cursor centerTotal = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  " + TABLE + " where CategoryID=" + c.getString(1) + " and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
        centerTotal.moveToFirst();
        cenTotalEdit.setText(centerTotal.getString(0));
        centerTotal.close();
        // At this point the total covers slot one only; each slot filled below raises it.
        cusTotalEdit.setText(Integer.toString(collTotal));
        // a flag stays true while its row is still empty
        boolean accFlag2 = true;
        boolean accFlag3 = true;
        boolean accFlag4 = true;
        boolean accFlag5 = true;
        boolean accFlag6 = true;
        boolean accFlag7 = true;

        // Walks forward, filling the lowest empty slot while rows belong to customer id. The first
        // row of another customer, or the end of the cursor, blanks that slot and all later ones,
        // then stops. Example: rows 4, 5, 6 for one customer and row 7 for another fill slots two
        // and three, clear slots four to seven, and leave position at 6. After slot seven is
        // filled, no branch matches, so the loop only advances the cursor until total passes are
        // done.
        for (int i = 0; i < total; i++) {
            // moveToNext returns false past the last row; that sends the pass into the first
            // clearing branch still open.
            boolean accFlag = c.moveToNext();
            // A row fills slot two only while slot two is still empty and the row belongs to the
            // same customer.
            if (accFlag && accFlag2 && c.getString(3).equals(id)) {
                accNoTxt2.setText(getLastFive(c.getString(5)));
                accNoTextViewCode2.setText(c.getString(22));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt2.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt2.setText(c.getString(6));
                }
                dueTxt2.setText(c.getString(19));
                schemeTxt2.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt2.setVisibility(View.VISIBLE);
                amountTxt2.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt2.setTextColor(Color.BLUE);
                else
                    amountTxt2.setTextColor(Color.BLACK);
                amountTxt2.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse2 = new StringBuilder(Account_No).reverse().toString();
                collectTxt2.setText(Character.toString(reverse2.charAt(4)));
                // The slot's stored Amount is added to the customer total; an account with no
                // stored row adds nothing.
                Cursor cursor2 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
                int amount = 0;
                if (cursor2.getCount() != 0) {
                    cursor2.moveToFirst();
                    amount = cursor2.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor2.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                // Marking the slot as filled lets the next pass fall through to the following
                // slot.
                accFlag2 = false;
                // position tracks the last filled row, which Next and Previous later step from.
                position = c.getPosition();
            } else if (accFlag2) {
                // Blanks slot two and every later slot. Without this, a customer with fewer
                // accounts than the previous one would still show the old values, and the amount
                // fields are hidden as well.
                accNoTxt2.setText("");
                accNoTextViewCode2.setText("");
                balanceTxt2.setText("");
                dueTxt2.setText("");
                schemeTxt2.setText("");
                amountTxt2.setVisibility(View.INVISIBLE);
                collectTxt2.setText("");
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag3 && c.getString(3).equals(id)) {
                // Reached only once slot two is filled, so this row is the customer's third
                // account.
                accNoTxt3.setText(getLastFive(c.getString(5)));
                accNoTextViewCode3.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt3.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt3.setText(c.getString(6));
                }
                dueTxt3.setText(c.getString(19));
                schemeTxt3.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt3.setVisibility(View.VISIBLE);
                amountTxt3.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt3.setTextColor(Color.BLUE);
                else
                    amountTxt3.setTextColor(Color.BLACK);
                amountTxt3.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse3 = new StringBuilder(Account_No).reverse().toString();
                collectTxt3.setText(Character.toString(reverse3.charAt(4)));
                Cursor cursor3 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 ", null);
                int amount = 0;
                if (cursor3.getCount() != 0) {
                    cursor3.moveToFirst();
                    amount = cursor3.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor3.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag3 = false;
                position = c.getPosition();
            } else if (accFlag3) {
                // The third slot is the first one empty, so it and all later slots are cleared
                // before the loop ends.
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag4 && c.getString(3).equals(id)) {
                // Fourth account of the same customer, painted the same way as the earlier slots.
                accNoTxt4.setText(getLastFive(c.getString(5)));
                accNoTextViewCode4.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt4.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt4.setText(c.getString(6));
                }
                dueTxt4.setText(c.getString(19));
                schemeTxt4.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt4.setVisibility(View.VISIBLE);
                amountTxt4.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt4.setTextColor(Color.BLUE);
                else
                    amountTxt4.setTextColor(Color.BLACK);
                amountTxt4.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse4 = new StringBuilder(Account_No).reverse().toString();
                collectTxt4.setText(Character.toString(reverse4.charAt(4)));
                Cursor cursor4 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
                int amount = 0;
                if (cursor4.getCount() != 0) {
                    cursor4.moveToFirst();
                    amount = cursor4.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor4.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag4 = false;
                position = c.getPosition();
            } else if (accFlag4) {
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag5 && c.getString(3).equals(id)) {
                // Fifth account, reached only when slots two to four are filled.
                accNoTxt5.setText(getLastFive(c.getString(5)));
                accNoTextViewCode5.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt5.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt5.setText(c.getString(6));
                }
                dueTxt5.setText(c.getString(19));
                schemeTxt5.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt5.setVisibility(View.VISIBLE);
                amountTxt5.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt5.setTextColor(Color.BLUE);
                else
                    amountTxt5.setTextColor(Color.BLACK);
                amountTxt5.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse5 = new StringBuilder(Account_No).reverse().toString();
                collectTxt5.setText(Character.toString(reverse5.charAt(4)));
                Cursor cursor5 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
                int amount = 0;
                if (cursor5.getCount() != 0) {
                    cursor5.moveToFirst();
                    amount = cursor5.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor5.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag5 = false;
                position = c.getPosition();
            } else if (accFlag5) {
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag6 && c.getString(3).equals(id)) {
                // Sixth account, reached only when slots two to five are filled.
                accNoTxt6.setText(getLastFive(c.getString(5)));
                accNoTextViewCode6.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt6.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt6.setText(c.getString(6));
                }
                dueTxt6.setText(c.getString(19));
                schemeTxt6.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt6.setVisibility(View.VISIBLE);
                amountTxt6.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt6.setTextColor(Color.BLUE);
                else
                    amountTxt6.setTextColor(Color.BLACK);
                amountTxt6.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse6 = new StringBuilder(Account_No).reverse().toString();
                collectTxt6.setText(Character.toString(reverse6.charAt(4)));
                Cursor cursor6 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
                int amount = 0;
                if (cursor6.getCount() != 0) {
                    cursor6.moveToFirst();
                    amount = cursor6.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor6.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag6 = false;
                position = c.getPosition();
            } else if (accFlag6) {
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag7 && c.getString(3).equals(id)) {
                // Seventh and last slot; further accounts of this customer are not painted.
                accNoTxt7.setText(getLastFive(c.getString(5)));
                accNoTextViewCode7.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt7.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt7.setText(c.getString(6));
                }
                dueTxt7.setText(c.getString(19));
                schemeTxt7.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt7.setVisibility(View.VISIBLE);
                amountTxt7.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt7.setTextColor(Color.BLUE);
                else
                    amountTxt7.setTextColor(Color.BLACK);
                amountTxt7.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse7 = new StringBuilder(Account_No).reverse().toString();
                collectTxt7.setText(Character.toString(reverse7.charAt(4)));
                Cursor cursor7 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
                int amount = 0;
                if (cursor7.getCount() != 0) {
                    cursor7.moveToFirst();
                    amount = cursor7.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor7.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                // Once this flag is false, no branch matches any more rows, so position stays on
                // this row.
                accFlag7 = false;
                position = c.getPosition();
            } else if (accFlag7) {
                // Only slot seven remains to clear when the customer has exactly six accounts.
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            }
        }
    }

    /**
     * Paints the customer that Previous placed c on, following the same slot-filling rule as
     * showDataNext. The header colour comes from CustId instead of the painted row, and errors in
     * slot one are swallowed.
     */
    void showDataPrevious() {
        Cursor updatedRows;
        // Immediately after a find, c is reloaded over inputDate and painting starts from its
        // first row.
        if (btnFind == 1) {
            c = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where currentDate='" + inputDate + "' and IsCollectionSheet=0 order by CategoryID,CustomerId,Accountno asc", null);
            c.moveToFirst();
            position = c.getPosition();
            // In this path the colour query matches any row of CustId on any date, flagged or not,
            // so the header turns blue whenever such a row exists.
            updatedRows = MainActivity.mydb.rawQuery("SELECT * FROM  " + TABLE + " where CustomerId='" + CustId + "' ", null);
        } else {
            // The normal path colours the header by saved rows of CustId for inputDate, the same
            // test showDataNext applies to its own row.
            updatedRows = MainActivity.mydb.rawQuery("SELECT AccUpdFlg FROM  " + TABLE + " where CustomerId='" + CustId + "' and AccUpdFlg=1 and currentDate='" + inputDate + "' and IsCollectionSheet=0", null);
        }
        if (updatedRows.moveToFirst()) {
            centerTxt.setTextColor(Color.BLUE);
            customerNoTxt.setTextColor(Color.BLUE);
            accNameTxt.setTextColor(Color.BLUE);
        } else {
            centerTxt.setTextColor(Color.BLACK);
            customerNoTxt.setTextColor(Color.BLACK);
            accNameTxt.setTextColor(Color.BLACK);
        }

        // The lists are cleared before the try block, so a failure in slot one still leaves them
        // empty.
        ammountList.clear();
        accountList.clear();
        int collTotal = 0;
        // If anything in slot one throws, the rest of that slot is skipped silently, while slots
        // two to seven are still painted below.
        try {
            centerTxt.setText(c.getString(1));
            customerNoTxt.setText(c.getString(3));
            id = c.getString(3);
            accNameTxt.setText(c.getString(4));
            accNoTxt.setText(getLastFive(c.getString(5)));
            accNoTextViewCode.setText(getLastFive(c.getString(22)));
            accountList.add(c.getString(5));
            if (c.getString(9).equals("2")) {
                double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                balanceTxt.setText(String.format("%.0f", balance));
            } else {
                balanceTxt.setText(c.getString(6));
            }
            dueTxt.setText(c.getString(19));
            schemeTxt.setText(AccountNoSchemePair.get(c.getString(5)));
            amountTxt.setText(c.getString(8));
            if (c.getString(18).equals("1"))
                amountTxt.setTextColor(Color.BLUE);
            else amountTxt.setTextColor(Color.BLACK);
            amountTxt.clearFocus();


            String Account_No = null;
            Cursor cursor = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
            Account_No = c.getString(5);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                // Slot one's stored amount starts the customer total; a missing row leaves it at
                // 0.
                collTotal = cursor.getInt(0);
            }
            cursor.close();
            ammountList.add(c.getString(8));
            String reverse = new StringBuilder(Account_No).reverse().toString();
            collectTxt.setText(Character.toString(reverse.charAt(4)));

            getIntent().getExtras();
            typeTextView.setText(typeText + " Total:");
            Cursor centerTotal = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  " + TABLE + " where CategoryID=" + c.getString(1) + " and currentDate='" + inputDate + "' and IsCollectionSheet=0  order by Accountno asc", null);
            centerTotal.moveToFirst();
            cenTotalEdit.setText(centerTotal.getString(0));
            centerTotal.close();
            cusTotalEdit.setText(Integer.toString(collTotal));
        } catch (Exception ex) {

        }
        // a flag stays true while its row is still empty
        boolean accFlag2 = true;
        boolean accFlag3 = true;
        boolean accFlag4 = true;
        boolean accFlag5 = true;
        boolean accFlag6 = true;
        boolean accFlag7 = true;
        String Account_No = "";
        // Same walk as in showDataNext: rows of customer id fill slots two to seven in order, and
        // the first other row or the cursor end clears what remains.
        for (int i = 0; i < total; i++) {
            boolean accFlag = c.moveToNext();
            if (accFlag && accFlag2 && c.getString(3).equals(id)) {
                accNoTxt2.setText(getLastFive(c.getString(5)));
                accNoTextViewCode2.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt2.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt2.setText(c.getString(6));
                }
                dueTxt2.setText(c.getString(19));
                schemeTxt2.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt2.setVisibility(View.VISIBLE);
                amountTxt2.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt2.setTextColor(Color.BLUE);
                else amountTxt2.setTextColor(Color.BLACK);
                amountTxt2.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse2 = new StringBuilder(Account_No).reverse().toString();
                collectTxt2.setText(Character.toString(reverse2.charAt(4)));
                Cursor cursor2 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                Account_No = c.getString(5);
                int amount = 0;
                if (cursor2.getCount() != 0) {
                    cursor2.moveToFirst();
                    amount = cursor2.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor2.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag2 = false;
                position = c.getPosition();
            } else if (accFlag2) {
                // Fewer than two accounts for this customer: every slot from two onward is cleared
                // and the amount fields are hidden.
                accNoTxt2.setText("");
                accNoTextViewCode2.setText("");
                balanceTxt2.setText("");
                dueTxt2.setText("");
                schemeTxt2.setText("");
                amountTxt2.setVisibility(View.INVISIBLE);
                collectTxt2.setText("");
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;

            } else if (accFlag && accFlag3 && c.getString(3).equals(id)) {
                // Third account of the customer reached by Previous.
                accNoTxt3.setText(getLastFive(c.getString(5)));
                accNoTextViewCode3.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt3.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt3.setText(c.getString(6));
                }
                dueTxt3.setText(c.getString(19));
                schemeTxt3.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt3.setVisibility(View.VISIBLE);
                amountTxt3.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt3.setTextColor(Color.BLUE);
                else
                    amountTxt3.setTextColor(Color.BLACK);
                amountTxt3.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse3 = new StringBuilder(Account_No).reverse().toString();
                collectTxt3.setText(Character.toString(reverse3.charAt(4)));
                Cursor cursor3 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                Account_No = c.getString(5);
                int amount = 0;
                if (cursor3.getCount() != 0) {
                    cursor3.moveToFirst();
                    amount = cursor3.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor3.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag3 = false;
                position = c.getPosition();
            } else if (accFlag3) {
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag4 && c.getString(3).equals(id)) {
                accNoTxt4.setText(getLastFive(c.getString(5)));
                accNoTextViewCode4.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt4.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt4.setText(c.getString(6));
                }
                dueTxt4.setText(c.getString(19));
                schemeTxt4.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt4.setVisibility(View.VISIBLE);
                amountTxt4.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt4.setTextColor(Color.BLUE);
                else
                    amountTxt4.setTextColor(Color.BLACK);
                amountTxt4.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse4 = new StringBuilder(Account_No).reverse().toString();
                collectTxt4.setText(Character.toString(reverse4.charAt(4)));
                Cursor cursor4 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                Account_No = c.getString(5);
                int amount = 0;
                if (cursor4.getCount() != 0) {
                    cursor4.moveToFirst();
                    amount = cursor4.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor4.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag4 = false;
                position = c.getPosition();
            } else if (accFlag4) {
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else {
                if (accFlag && accFlag5 && c.getString(3).equals(id)) {
                    accNoTxt5.setText(getLastFive(c.getString(5)));
                    accNoTextViewCode5.setText(getLastFive(c.getString(22)));
                    accountList.add(c.getString(5));
                    if (c.getString(9).equals("2")) {
                        double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                        balanceTxt5.setText(String.format("%.0f", balance));
                    } else {
                        balanceTxt5.setText(c.getString(6));
                    }
                    dueTxt5.setText(c.getString(19));
                    schemeTxt5.setText(AccountNoSchemePair.get(c.getString(5)));
                    amountTxt5.setVisibility(View.VISIBLE);
                    amountTxt5.setText(c.getString(8));
                    if (c.getString(18).equals("1"))
                        amountTxt5.setTextColor(Color.BLUE);
                    else
                        amountTxt5.setTextColor(Color.BLACK);
                    amountTxt5.clearFocus();
                    ammountList.add(c.getString(8));
                    Account_No = c.getString(5);
                    String reverse5 = new StringBuilder(Account_No).reverse().toString();
                    collectTxt5.setText(Character.toString(reverse5.charAt(4)));
                    Cursor cursor5 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                    Account_No = c.getString(5);
                    int amount = 0;
                    if (cursor5.getCount() != 0) {
                        cursor5.moveToFirst();
                        amount = cursor5.getInt(0);
                        collTotal = amount + collTotal;
                    }
                    cursor5.close();
                    cusTotalEdit.setText(Integer.toString(collTotal));
                    accFlag5 = false;
                    position = c.getPosition();
                } else if (accFlag5) {
                    accNoTxt5.setText("");
                    accNoTextViewCode5.setText("");
                    balanceTxt5.setText("");
                    dueTxt5.setText("");
                    schemeTxt5.setText("");
                    amountTxt5.setVisibility(View.INVISIBLE);
                    collectTxt5.setText("");
                    accNoTxt6.setText("");
                    accNoTextViewCode6.setText("");
                    balanceTxt6.setText("");
                    dueTxt6.setText("");
                    schemeTxt6.setText("");
                    amountTxt6.setVisibility(View.INVISIBLE);
                    collectTxt6.setText("");
                    accNoTxt7.setText("");
                    accNoTextViewCode7.setText("");
                    balanceTxt7.setText("");
                    dueTxt7.setText("");
                    schemeTxt7.setText("");
                    amountTxt7.setVisibility(View.INVISIBLE);
                    collectTxt7.setText("");
                    break;
                }
                if (accFlag && accFlag6 && c.getString(3).equals(id)) {
                    accNoTxt6.setText(getLastFive(c.getString(5)));
                    accNoTextViewCode6.setText(getLastFive(c.getString(22)));
                    accountList.add(c.getString(5));
                    if (c.getString(9).equals("2")) {
                        double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                        balanceTxt6.setText(String.format("%.0f", balance));
                    } else {
                        balanceTxt6.setText(c.getString(6));
                    }
                    dueTxt6.setText(c.getString(19));
                    schemeTxt6.setText(AccountNoSchemePair.get(c.getString(5)));
                    amountTxt6.setVisibility(View.VISIBLE);
                    amountTxt6.setText(c.getString(8));
                    if (c.getString(18).equals("1"))
                        amountTxt6.setTextColor(Color.BLUE);
                    else
                        amountTxt6.setTextColor(Color.BLACK);
                    amountTxt6.clearFocus();
                    ammountList.add(c.getString(8));
                    Account_No = c.getString(5);
                    String reverse6 = new StringBuilder(Account_No).reverse().toString();
                    collectTxt6.setText(Character.toString(reverse6.charAt(4)));
                    Cursor cursor6 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                    Account_No = c.getString(5);
                    int amount = 0;
                    if (cursor6.getCount() != 0) {
                        cursor6.moveToFirst();
                        amount = cursor6.getInt(0);
                        collTotal = amount + collTotal;
                    }
                    cursor6.close();
                    cusTotalEdit.setText(Integer.toString(collTotal));
                    accFlag6 = false;
                    position = c.getPosition();
                } else if (accFlag6) {
                    accNoTxt6.setText("");
                    accNoTextViewCode6.setText("");
                    balanceTxt6.setText("");
                    dueTxt6.setText("");
                    schemeTxt6.setText("");
                    amountTxt6.setVisibility(View.INVISIBLE);
                    collectTxt6.setText("");
                    accNoTxt7.setText("");
                    accNoTextViewCode7.setText("");
                    balanceTxt7.setText("");
                    dueTxt7.setText("");
                    schemeTxt7.setText("");
                    amountTxt7.setVisibility(View.INVISIBLE);
                    collectTxt7.setText("");
                    break;
                }
                if (accFlag && accFlag7 && c.getString(3).equals(id)) {
                    accNoTxt7.setText(getLastFive(c.getString(5)));
                    accNoTextViewCode7.setText(getLastFive(c.getString(22)));
                    accountList.add(c.getString(5));
                    if (c.getString(9).equals("2")) {
                        double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                        balanceTxt7.setText(String.format("%.0f", balance));
                    } else {
                        balanceTxt7.setText(c.getString(6));
                    }
                    dueTxt7.setText(c.getString(19));
                    schemeTxt7.setText(AccountNoSchemePair.get(c.getString(5)));
                    amountTxt7.setVisibility(View.VISIBLE);
                    amountTxt7.setText(c.getString(8));
                    if (c.getString(18).equals("1"))
                        amountTxt7.setTextColor(Color.BLUE);
                    else
                        amountTxt7.setTextColor(Color.BLACK);
                    amountTxt7.clearFocus();
                    ammountList.add(c.getString(8));
                    Account_No = c.getString(5);
                    String reverse7 = new StringBuilder(Account_No).reverse().toString();
                    collectTxt7.setText(Character.toString(reverse7.charAt(4)));
                    Cursor cursor7 = MainActivity.mydb.rawQuery("SELECT Amount FROM  " + TABLE + " where  Accountno='" + c.getString(5) + "' and currentDate='" + inputDate + "' and IsCollectionSheet=0 order by Accountno asc", null);
                    Account_No = c.getString(5);
                    int amount = 0;
                    if (cursor7.getCount() != 0) {
                        cursor7.moveToFirst();
                        amount = cursor7.getInt(0);
                        collTotal = amount + collTotal;
                    }
                    cursor7.close();
                    cusTotalEdit.setText(Integer.toString(collTotal));
                    accFlag7 = false;
                    position = c.getPosition();
                } else if (accFlag7) {
                    accNoTxt7.setText("");
                    accNoTextViewCode7.setText("");
                    balanceTxt7.setText("");
                    dueTxt7.setText("");
                    schemeTxt7.setText("");
                    amountTxt7.setVisibility(View.INVISIBLE);
                    collectTxt7.setText("");
                    break;
                }
            }
        }
    }

    /**
     * Paints the account that Find matched, using the aliased tblactiveAccountInfo cursor. Amounts
     * and both totals come out as 0 because every amount source here is the constant 0. It follows
     * the same slot-filling rule as showDataNext.
     */
    void findData() {
        Cursor updatedRows;
        // The query selects a constant, so the header is blue whenever this customer has any
        // account in tblactiveAccountInfo, whatever has been saved.
        updatedRows = MainActivity.mydb.rawQuery("SELECT 0 AccUpdFlg FROM  tblactiveAccountInfo where CustomerId='" + c.getString(3) + "' ", null);
        if (updatedRows.moveToFirst()) {
            centerTxt.setTextColor(Color.BLUE);
            customerNoTxt.setTextColor(Color.BLUE);
            accNameTxt.setTextColor(Color.BLUE);
        } else {
            centerTxt.setTextColor(Color.BLACK);
            customerNoTxt.setTextColor(Color.BLACK);
            accNameTxt.setTextColor(Color.BLACK);
        }
        ammountList.clear();
        accountList.clear();
        centerTxt.setText(c.getString(1));
        customerNoTxt.setText(c.getString(3));
        // Setting id lets the loop below, and later Next or Previous presses, group rows by this
        // customer.
        id = c.getString(3);
        accNameTxt.setText(c.getString(4));
        accNoTxt.setText(getLastFive(c.getString(5)));
        accNoTextViewCode.setText(getLastFive(c.getString(22)));
        accountList.add(c.getString(5));
        if (c.getString(9).equals("2")) {
            double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
            balanceTxt.setText(String.format("%.0f", balance));
        } else {
            balanceTxt.setText(c.getString(6));
        }
        dueTxt.setText(c.getString(19));
        schemeTxt.setText(AccountNoSchemePair.get(c.getString(5)));
        // Column 8 is the aliased constant 0, so the amount field starts at 0 for an account that
        // has no row for the date yet.
        amountTxt.setText(c.getString(8));
        if (c.getString(18).equals("1")) amountTxt.setTextColor(Color.BLUE);
        else amountTxt.setTextColor(Color.BLACK);
        amountTxt.clearFocus();
        ammountList.add(c.getString(8));
        int collTotal = 0;
        String Account_No = null;
        // Selects the constant 0, so the customer total stays 0 for every account found.
        Cursor cursor = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where Accountno='" + c.getString(5) + "'", null);
        int firstAmount = 0;
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            firstAmount = cursor.getInt(0);
            collTotal = firstAmount + collTotal;
        }
        cursor.close();
        Account_No = c.getString(5);
        String reverse = new StringBuilder(Account_No).reverse().toString();
        collectTxt.setText(Character.toString(reverse.charAt(4)));
        getIntent().getExtras();
        typeTextView.setText(typeText + " Total:");
        // Shows 0 when the center has at least one account; the center id goes into the SQL
        // unquoted.
        Cursor centerTotal = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where CenterID=" + c.getString(1) + "  order by Accountno asc", null);
        centerTotal.moveToFirst();
        cenTotalEdit.setText(centerTotal.getString(0));
        centerTotal.close();
        cusTotalEdit.setText(Integer.toString(collTotal));
        // a flag stays true while its row is still empty
        boolean accFlag2 = true;
        boolean accFlag3 = true;
        boolean accFlag4 = true;
        boolean accFlag5 = true;
        boolean accFlag6 = true;
        boolean accFlag7 = true;

        // The find cursor is ordered by Accountno only, so slots fill only while the same
        // customer's accounts are adjacent in that order.
        for (int i = 0; i < total; i++) {
            boolean accFlag = c.moveToNext();
            // The slot rules are those of showDataNext, applied to rows of the find cursor.
            if (accFlag && accFlag2 && c.getString(3).equals(id)) {
                accNoTxt2.setText(getLastFive(c.getString(5)));
                accNoTextViewCode2.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt2.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt2.setText(c.getString(6));
                }
                dueTxt2.setText(c.getString(19));
                schemeTxt2.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt2.setVisibility(View.VISIBLE);
                amountTxt2.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt2.setTextColor(Color.BLUE);
                else
                    amountTxt2.setTextColor(Color.BLACK);
                amountTxt2.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse2 = new StringBuilder(Account_No).reverse().toString();
                collectTxt2.setText(Character.toString(reverse2.charAt(4)));
                // The per-account amount is the constant 0, so the total does not grow.
                Cursor cursor2 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where  Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor2.getCount() != 0) {
                    cursor2.moveToFirst();
                    amount = cursor2.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor2.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag2 = false;
                position = c.getPosition();
            } else if (accFlag2) {
                accNoTxt2.setText("");
                accNoTextViewCode2.setText("");
                balanceTxt2.setText("");
                dueTxt2.setText("");
                schemeTxt2.setText("");
                amountTxt2.setVisibility(View.INVISIBLE);
                collectTxt2.setText("");
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag3 && c.getString(3).equals(id)) {
                accNoTxt3.setText(getLastFive(c.getString(5)));
                accNoTextViewCode3.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt3.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt3.setText(c.getString(6));
                }
                dueTxt3.setText(c.getString(19));
                schemeTxt3.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt3.setVisibility(View.VISIBLE);
                amountTxt3.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt3.setTextColor(Color.BLUE);
                else
                    amountTxt3.setTextColor(Color.BLACK);
                amountTxt3.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse3 = new StringBuilder(Account_No).reverse().toString();
                collectTxt3.setText(Character.toString(reverse3.charAt(4)));
                Cursor cursor3 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where  Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor3.getCount() != 0) {
                    cursor3.moveToFirst();
                    amount = cursor3.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor3.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag3 = false;
                position = c.getPosition();
            } else if (accFlag3) {
                accNoTxt3.setText("");
                accNoTextViewCode3.setText("");
                balanceTxt3.setText("");
                dueTxt3.setText("");
                schemeTxt3.setText("");
                amountTxt3.setVisibility(View.INVISIBLE);
                collectTxt3.setText("");
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag4 && c.getString(3).equals(id)) {
                accNoTxt4.setText(getLastFive(c.getString(5)));
                accNoTextViewCode4.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt4.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt4.setText(c.getString(6));
                }
                dueTxt4.setText(c.getString(19));
                schemeTxt4.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt4.setVisibility(View.VISIBLE);
                amountTxt4.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt4.setTextColor(Color.BLUE);
                else
                    amountTxt4.setTextColor(Color.BLACK);
                amountTxt4.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse4 = new StringBuilder(Account_No).reverse().toString();
                collectTxt4.setText(Character.toString(reverse4.charAt(4)));
                Cursor cursor4 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor4.getCount() != 0) {
                    cursor4.moveToFirst();
                    amount = cursor4.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor4.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag4 = false;
                position = c.getPosition();
            } else if (accFlag4) {
                accNoTxt4.setText("");
                accNoTextViewCode4.setText("");
                balanceTxt4.setText("");
                dueTxt4.setText("");
                schemeTxt4.setText("");
                amountTxt4.setVisibility(View.INVISIBLE);
                collectTxt4.setText("");
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag5 && c.getString(3).equals(id)) {
                accNoTxt5.setText(getLastFive(c.getString(5)));
                accNoTextViewCode5.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt5.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt5.setText(c.getString(6));
                }
                dueTxt5.setText(c.getString(19));
                schemeTxt5.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt5.setVisibility(View.VISIBLE);
                amountTxt5.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt5.setTextColor(Color.BLUE);
                else
                    amountTxt5.setTextColor(Color.BLACK);
                amountTxt5.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse5 = new StringBuilder(Account_No).reverse().toString();
                collectTxt5.setText(Character.toString(reverse5.charAt(4)));
                Cursor cursor5 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where  Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor5.getCount() != 0) {
                    cursor5.moveToFirst();
                    amount = cursor5.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor5.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag5 = false;
                position = c.getPosition();
            } else if (accFlag5) {
                accNoTxt5.setText("");
                accNoTextViewCode5.setText("");
                balanceTxt5.setText("");
                dueTxt5.setText("");
                schemeTxt5.setText("");
                amountTxt5.setVisibility(View.INVISIBLE);
                collectTxt5.setText("");
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag6 && c.getString(3).equals(id)) {
                accNoTxt6.setText(getLastFive(c.getString(5)));
                accNoTextViewCode6.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt6.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt6.setText(c.getString(6));
                }
                dueTxt6.setText(c.getString(19));
                schemeTxt6.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt6.setVisibility(View.VISIBLE);
                amountTxt6.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt6.setTextColor(Color.BLUE);
                else
                    amountTxt6.setTextColor(Color.BLACK);
                amountTxt6.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse6 = new StringBuilder(Account_No).reverse().toString();
                collectTxt6.setText(Character.toString(reverse6.charAt(4)));
                Cursor cursor6 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where  Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor6.getCount() != 0) {
                    cursor6.moveToFirst();
                    amount = cursor6.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor6.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag6 = false;
                position = c.getPosition();
            } else if (accFlag6) {
                accNoTxt6.setText("");
                accNoTextViewCode6.setText("");
                balanceTxt6.setText("");
                dueTxt6.setText("");
                schemeTxt6.setText("");
                amountTxt6.setVisibility(View.INVISIBLE);
                collectTxt6.setText("");
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            } else if (accFlag && accFlag7 && c.getString(3).equals(id)) {
                accNoTxt7.setText(getLastFive(c.getString(5)));
                accNoTextViewCode7.setText(getLastFive(c.getString(22)));
                accountList.add(c.getString(5));
                if (c.getString(9).equals("2")) {
                    double balance = (Double.parseDouble(c.getString(20)) - Double.parseDouble(c.getString(6)));
                    balanceTxt7.setText(String.format("%.0f", balance));
                } else {
                    balanceTxt7.setText(c.getString(6));
                }
                dueTxt7.setText(c.getString(19));
                schemeTxt7.setText(AccountNoSchemePair.get(c.getString(5)));
                amountTxt7.setVisibility(View.VISIBLE);
                amountTxt7.setText(c.getString(8));
                if (c.getString(18).equals("1"))
                    amountTxt7.setTextColor(Color.BLUE);
                else
                    amountTxt7.setTextColor(Color.BLACK);
                amountTxt7.clearFocus();
                ammountList.add(c.getString(8));
                Account_No = c.getString(5);
                String reverse7 = new StringBuilder(Account_No).reverse().toString();
                collectTxt7.setText(Character.toString(reverse7.charAt(4)));
                Cursor cursor7 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where  Accountno='" + c.getString(5) + "' ", null);

                int amount = 0;
                if (cursor7.getCount() != 0) {
                    cursor7.moveToFirst();
                    amount = cursor7.getInt(0);
                    collTotal = amount + collTotal;
                }
                cursor7.close();
                cusTotalEdit.setText(Integer.toString(collTotal));
                accFlag7 = false;
                position = c.getPosition();
            } else if (accFlag7) {
                accNoTxt7.setText("");
                accNoTextViewCode7.setText("");
                balanceTxt7.setText("");
                dueTxt7.setText("");
                schemeTxt7.setText("");
                amountTxt7.setVisibility(View.INVISIBLE);
                collectTxt7.setText("");
                break;
            }
        }
    }

    /**
     * Logs under a tag built from the title and shows a modal box with a single OK button. It is
     * safe to call from doInBackground because the dialog is posted to the UI thread.
     */
    private void messageBox(final String method, final String message) {
        Log.d("EXCEPTION: " + method, message);

        // Dialogs can only be shown from the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder messageBox = new AlertDialog.Builder(AccountTransactionDetail.this);
                messageBox.setTitle(method);
                messageBox.setMessage(message);
                // Not cancelable, so only OK closes the box.
                messageBox.setCancelable(false);
                messageBox.setNeutralButton("OK", null);
                messageBox.show();
            }
        });

    }

    /**
     * onCreate always assigns c, so it is non-null here unless onCreate failed before that point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        c.close();

    }

    /**
     * Hides the soft keyboard for the focused view. It must only be called while some view has
     * focus, since the window token comes from getCurrentFocus().
     */
    public void hideKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().
                getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
