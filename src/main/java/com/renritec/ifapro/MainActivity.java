package com.renritec.ifapro;

import Helper.ApiClient;
import Helper.ApiInterface;
import Helper.ImportData;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.opencsv.CSVWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {


    private TextView branchname;

    private TextView organizerName;

    private TextView currentDate;

    /**
     * Dashboard tiles. All of them except CollectionSheetCardView get this activity as their click
     * listener in onCreate, and onClick tells them apart by view id.
     */
    private CardView CollectionSheetCardView;
    private CardView AccountTransaction;
    private CardView ImportCardView;
    private CardView AccountTransactionImport;
    private CardView ExportCardView;
    private CardView ExportCardViewReport;

    /**
     * Table names are spliced into SQL text. Several queries also spell myTable, branchInfo and
     * settingTable literally, so renaming a table means changing both the constant and those
     * literals.
     */
    private static String DBNAME = "mydb.db";
    private static  String TABLE = "myTable";
    private static  String SETTING_TABLE = "settingTable";
    private static  String BRANCH_TABLE = "branchInfo";
    private static  String EDITED_TABLE = "myTableEdited";
    private static int TYPE;
    private static String tblactiveAccountInfo = "tblactiveAccountInfo";

    /**
     * Opened writable in onCreate and used through this static reference by the activity and by
     * every inner task, some of which run queries and deletes from doInBackground.
     */
    public static SQLiteDatabase mydb;
    DatabaseHelper MyDatabaseHelper;



    /**
     * Reassigned whenever the settings are re-read; only its last row is ever consumed.
     */
    Cursor settingsCursor;
    Spinner spnCenter;
    TextView vs;
    private ArrayAdapter<String> arradapter;


    private int STORAGE_PERMISSION_CODE = 1;
    final Context context = this;
    /**
     * Mode value in settings column 4 that selects the server route. Any other value sends import
     * and export through the CSV file instead, and the comparison is exact and case-sensitive.
     */
    String online= "Online";
    Boolean isSuccessColSheetExport = false;
    List<String> osList = new ArrayList<>();

    private EditText edtSavingsTotal;
    private EditText edtLoanTotal;
    private EditText edtShowDate;
    private EditText Total;

    /**
     * savingsTotal and loanTotal are parsed from the two edit boxes in PopulateData and keep their
     * previous values whenever parsing fails.
     */
    Intent intent;
    long savingsTotal;
    long loanTotal;





    /**
     * Raw branch date text exactly as stored in branchInfo, not the formatted one. It is set by
     * Do_user_information_query and is public static so it can be read without an instance.
     */
    public static String preForMattedDate;
    /**
     * Captured once when the class loads, before onCreate installs ExceptionHandler. It therefore
     * holds the handler that was in place earlier, so forwarding to it never reaches
     * ExceptionHandler again, even after the activity is recreated.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Copies of settings row columns 0, 4, 2, 1, 3 and 6, trimmed. The online URLs and the export
     * payload are built from them, so they must be refreshed before each action that uses them.
     */
    String servername,  radio, userpasword, userid,datasource,radiotmode;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is inflated, so a crash during the rest of setup also passes
        // through it.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(MainActivity.this));
        setContentView(R.layout.activity_main);

        branchname = findViewById(R.id.textView1);

        organizerName = findViewById(R.id.textView4);

        currentDate = findViewById(R.id.textView5);

        edtSavingsTotal = findViewById(R.id.savingsEditTxt);
        edtLoanTotal = findViewById(R.id.loanEditTxt);
        edtShowDate = findViewById(R.id.editText1);
        Total = findViewById(R.id.total);


        MyDatabaseHelper = new DatabaseHelper(this);
        mydb = MyDatabaseHelper.getWritableDatabase();

        Intent startIntent = getIntent();
        String setserver = startIntent.getStringExtra("server_id");
        String setUserID = startIntent.getStringExtra("user_id");
        String setPassWord = startIntent.getStringExtra("password_id");
        String setDataSource = startIntent.getStringExtra("datasource_id");
        String setradio = startIntent.getStringExtra("radio_id");
        String setradioexp = startIntent.getStringExtra("radioexp_id");
        String setradiomode = startIntent.getStringExtra("radiotmode_id");

        // Each launch appends one settings row. String.valueOf turns a missing extra into the text
        // "null", so a row is still written; readers use moveToLast, so the newest row wins.
        String insert = " insert into " + SETTING_TABLE + " (ServerName,UserId,PassWord,DataSource,Radio,ExportType,TransferMode) VALUES (?,?,?,?,?,?,?)";
        // A failed insert is ignored on purpose, and the most recent earlier row is then used as
        // the settings.
        try {
            mydb.execSQL(insert, new Object[]{String.valueOf(setserver), String.valueOf(setUserID), String.valueOf(setPassWord),
                    String.valueOf(setDataSource), String.valueOf(setradio), String.valueOf(setradioexp), String.valueOf(setradiomode)});

            Toast.makeText(getBaseContext(),"Settings Successful" ,Toast.LENGTH_LONG).show();

        }catch (Exception e){

        }

        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();


        // Settings columns by position: 0 server, 1 user id, 2 password, 3 data source, 4 mode, 6
        // transfer mode. Column 5, the export type, is read only by ExportDatabaseOnline.
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource =settingsCursor.getString(3).trim();
        radio= settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();


        Toolbar toolbar = findViewById(R.id.toolbar);
        CollectionSheetCardView = findViewById(R.id.CollectionsSheetCardView);
        AccountTransaction = findViewById(R.id.AccountTransaction);
        ImportCardView = findViewById(R.id.ImportCardView);
        ExportCardView = findViewById(R.id.ExportCardView);
        AccountTransactionImport = findViewById(R.id.AccountTransactionImport);
        ExportCardViewReport = findViewById(R.id.ExportCardViewReport);



        // Only these five tiles are routed to onClick; other dashboard entries use the
        // View-argument methods further down.
        setSupportActionBar(toolbar);
        ExportCardViewReport.setOnClickListener(this);
        ExportCardView.setOnClickListener(this);
        ImportCardView.setOnClickListener(this);
        AccountTransaction.setOnClickListener(this);
        AccountTransactionImport.setOnClickListener(this);

        // The toggle wires the toolbar's hamburger icon to the drawer, and syncState sets its
        // initial open or closed look.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);




        // Header first, then totals. Both read the branchInfo row, so until an import has filled
        // it the header is hidden and the totals are computed for the fallback date.
        Do_user_information_query();
        PopulateData();

    }

    /**
     * Recomputes the totals every time the activity comes back to the foreground, so amounts
     * changed on other screens show up here without a manual refresh.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        PopulateData();
    }

    /**
     * Fills the three header views from the first branchInfo row: column 0 branch name, 1
     * organizer, 2 raw date. Any failure, including an empty table where reading the row throws or
     * a date getDateFromJSON can't parse, hides the three views instead.
     */
    private void Do_user_information_query() {

        String  mSQL = "SELECT  * FROM  "+BRANCH_TABLE+" ";
        Cursor c = mydb.rawQuery(mSQL, null);

        if (c != null ) {
            c.moveToFirst();

                try {
                    String s = "<font color=" + "#49a178" + ">" + "Branch Name : " + "</font> <font color=" + "#141469" + ">" + c.getString(0) + "</font>";
                    branchname.setText(c.getString(0));
                    String s1 = "<font color=" + "#49a178" + ">" + "Program Organizer : " + "</font> <font color=" + "#141469" + ">" + c.getString(1) + "</font>";
                    organizerName.setText(c.getString(1));
                    // Only the displayed date is formatted; the raw column text is what other
                    // queries compare against, so that is what preForMattedDate keeps.
                    String dateFromJSON = getDateFromJSON(c.getString(2));
                    Log.e("branchcurrentDate", dateFromJSON);
                    String str = c.getString(2);
                    String s2 = "<font color=" + "#49a178" + ">" + "Current Date : " + "</font> <font color=" + "#141469" + ">" + dateFromJSON + "</font>";
                    currentDate.setText(dateFromJSON);
                    preForMattedDate = str;
                    branchname.setVisibility(View.VISIBLE);
                    organizerName.setVisibility(View.VISIBLE);
                    currentDate.setVisibility(View.VISIBLE);


                }catch (Exception e){
                    branchname.setVisibility(View.INVISIBLE);
                    organizerName.setVisibility(View.INVISIBLE);
                    currentDate.setVisibility(View.INVISIBLE);

                }

                // Closed on both the success and the failure path, because the catch sits inside
                // the null check.
                c.close();


        }


    }
    /**
     * Computes the day's savings and loan sums for the branch date, shows each one, and shows
     * their sum in Total.
     */
    public void PopulateData() {

        // Fallback used when branchInfo is empty; it then matches only rows whose currentDate
        // holds exactly this text, usually none.
        String currentDatePre = "2018-01-01";
        Cursor c = mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            currentDatePre = c.getString(2);
        }

        TextView txtCollectionType = findViewById(R.id.txtCollectionType);
        txtCollectionType.setText("Today's Collection");



        // The account type is the first of the last five characters of accountNo.
        // substr(accountNo, length-4, 5) takes the tail, since SQLite substr is 1-based, and the
        // outer substr keeps its first character. For a ten-character number ending in 10001,
        // start 6 yields 10001 and the type is 1, counted as savings; type 2 is counted as loan.
        // Only rows flagged AccUpdFlg=1 on the branch date are summed, and ifnull turns an empty
        // sum into 0.
        Cursor savingsCursor = mydb.rawQuery("SELECT ifnull(sum(Amount),0) FROM  "+TABLE+" where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '1' and AccUpdFlg=1 and currentDate=? ", new String[]{String.valueOf(currentDatePre)});

        // savingsCursor is used only for its single aggregate row; when reading it fails, the box
        // shows 0 instead.
        if (savingsCursor != null ) {
            savingsCursor.moveToFirst();
            try {

                edtSavingsTotal.setText(savingsCursor.getString(0));
            }catch (Exception e){
                edtSavingsTotal.setText("0");
            }

            savingsCursor.close();
        }else {
            edtSavingsTotal.setText("");
            edtLoanTotal.setText("");
        }

        String savingsText = edtSavingsTotal.getText().toString();

        // A decimal sum such as 12.5 fails Long.parseLong, and savingsTotal then keeps its
        // previous value.
        try {
            savingsTotal = Long.parseLong(savingsText);
        } catch (Exception e) {

        }

        // Same tail-character rule as the savings query, selecting type 2.
        Cursor loanCursor = mydb.rawQuery("SELECT ifnull(sum(Amount),0) FROM  "+TABLE+" where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '2' and AccUpdFlg=1 and currentDate=? ", new String[]{String.valueOf(currentDatePre)});

        if (loanCursor != null ) {
            loanCursor.moveToFirst();
            try {
                edtLoanTotal.setText(loanCursor.getString(0));
            }catch(Exception e){
                edtLoanTotal.setText("0");
            }


            loanCursor.close();

        }

        String loanText = edtLoanTotal.getText().toString();

        // Total is written only when the loan text parses. For example, 1500 savings and 2500 loan
        // show 4000, while a non-numeric loan sum leaves the old Total on screen.
        try {
            loanTotal = Long.parseLong(loanText);
            Total.setText(String.valueOf(savingsTotal + loanTotal));



        } catch (Exception e) {

        }

    }



    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The first back press only closes an open drawer; the next one leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_accountList is the only menu item handled here; anything else goes to the default
        // handling.
        if (id == R.id.action_accountList) {
            startActivity(new Intent(this, AccountTransactionActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Settings are re-read on every drawer pick, so a change saved in the Settings screen
        // takes effect in the URLs without a restart.
        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();


        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource =settingsCursor.getString(3).trim();
        radio= settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home does nothing except close the drawer below.
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_export) {
            ExportCardViewOnClick();

        } else if (id == R.id.nav_import) {
            ImportCardViewOnClick();
        }else if (id == R.id.nav_OldDataExport) {
            ExportOldDataCardViewOnClick();
        }else if (id == R.id.nav_report) {
            ReportOnClick();
        }else if (id == R.id.nav_OldDataDelete) {
            DeleteOldDataCardViewOnClick();
        }
        else if (id == R.id.nav_collectionSheet) {
            Intent intent = new Intent(this, CollectionSheet.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        } else if (id == R.id.nav_accountTransaction) {
            Intent intent = new Intent(this, AccountTransactionDetail.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_importAccountTransaction) {
            ImportCardViewforATransactionOnClick();
        }


        // The drawer is closed for every item. Returning true tells the NavigationView to show the
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Resets every Amount on the branch date to 0, then copies in the amounts from
     * tblFutureCollectionSheet by AccountNo. For example, a future row with 500 for one account
     * sets only that account to 500, and accounts absent from the future sheet stay at 0.
     */
    public void updateWithAdvancecollectionSheet() {
        String currentDatePre = "";
        Cursor c = mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
        if (c != null) {
            c.moveToFirst();
            currentDatePre = c.getString(2);

        }
        // The reset runs first so that accounts without a future entry do not keep an older
        // amount.
        mydb.execSQL("update myTable SET Amount = 0 where currentDate=?", new Object[]{String.valueOf(currentDatePre)});
        Cursor futureCursor = mydb.rawQuery("SELECT Amount,AccountNo FROM  "+"tblFutureCollectionSheet"+" where currentDate=?", new String[]{String.valueOf(currentDatePre)});
        futureCursor.moveToFirst();
        for (int i = 0; i < futureCursor.getCount(); i++) {
            // The amount is read with getInt and written into the SQL text, so a fractional future
            // amount is truncated to its whole part.
            mydb.execSQL("update myTable SET Amount = "+futureCursor.getInt(0)+" where AccountNo=? and currentDate=? ",
                    new Object[]{String.valueOf(futureCursor.getString(1)), String.valueOf(currentDatePre)});
            futureCursor.moveToNext();
        }
    }

    @Override
    public void onClick(View v) {

        // Re-read on every tile click for the same reason as in onNavigationItemSelected.
        settingsCursor = mydb.rawQuery("select * from settingTable", null);

        settingsCursor.moveToLast();

        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource =settingsCursor.getString(3).trim();
        radio= settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();

        switch (v.getId()) {
            case R.id.AccountTransaction:
                Intent intent = new Intent(MainActivity.this, AccountTransactionDetail.class);
                startActivity(intent);
                break;

            // Goes through the variant that re-reads the settings once more before the import.
            case R.id.AccountTransactionImport:
                ImportCardViewULforATransactionOnClick();

                break;
            case R.id.ExportCardView:
                ExportCardViewOnClick();
                break;

            case R.id.ExportCardViewReport:
                Intent intent1 = new Intent(MainActivity.this, ReportActivity.class);
                startActivity(intent1);
                break;

            case R.id.ImportCardView:
                ImportCardViewOnClick();
                break;


        }

    }

    public void ImportCardViewforATransactionOnClick(){


        // The branch-info fetch starts at once, without waiting for the confirmation below, so
        // branchInfo is replaced even if the user then answers No.
        if(radio.contentEquals(online)){
            String url = (radiotmode.equals("HTTPS") ? "https" : "http") + "://" + servername + "/" + datasource + "/AndroidService.svc/GetBranchInfoForAndroid?" + "user_Id=" + userid + "&user_Pass=" + userpasword;
            new HttpasyncTaskForGettingBranchInfo().execute(url);
        }

        if (radio.contentEquals(online)) {

            // URL layout: the scheme is https only when the transfer mode is exactly HTTPS,
            // otherwise http. Then come the server, the data-source path segment, the service
            // method, and user_Id and user_Pass as query parameters. Every online call in this
            // class follows this pattern.
            final String url = (radiotmode.equals("HTTPS") ? "https" : "http") + "://" + servername + "/" + datasource + "/AndroidService.svc/GetAccountListForAndroid?" + "user_Id=" + userid + "&user_Pass=" + userpasword;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Server data will be imported on this device.");
            alertDialogBuilder
                    .setMessage("Do you really want to import?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            try {

                                // Runs only after Yes; the task replaces rows in
                                // tblactiveAccountInfo id by id.
                                new HttpasyncTaskForAccountTransaction().execute(url);
                            } catch (Exception e) {
                                messageBox("Exception!! MainActivity ImportCardViewforATransactionOnClick method", e.getMessage());
                            }

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();

                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }else {
            // Offline mode has no file route for account transactions; the user only gets a
            // notice.
            Toast.makeText(getApplicationContext(),"Under Constraction . Now Available for only Online" , Toast.LENGTH_SHORT).show();

        }

    }

    public void ImportCardViewULforATransactionOnClick(){

        // Refreshes the settings fields before delegating, because the delegate reads them
        // directly.
        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource =settingsCursor.getString(3).trim();
        radio= settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();

        ImportCardViewforATransactionOnClick();

    }

    /**
     * The View parameter gives this method the signature that an android:onClick layout attribute
     * requires; the same holds for the other View-argument launchers below.
     */
    public void CardViewforImportFutureCSOnClick(View view) {

        Intent intent = new Intent(this, ImportFutureCS.class);
        startActivity(intent);

    }



    /**
     * Uses the application context; starting an activity from it works here because this method
     * runs while the activity is in front.
     */
    public void ReportOnClick() {

        Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
        startActivity(intent);

    }

    private void requestStoragePermission() {
        // When the system says a rationale is due, a dialog explains first and the request is made
        // only after OK; otherwise the request goes straight out. Either way the answer arrives in
        // onRequestPermissionsResult under STORAGE_PERMISSION_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed because of this and that")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // A grant immediately retries the old-data CSV export. An empty result array, which
            // happens when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ExportOldDataCardViewOnClick();
            } else {
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Also used for success notices, so those too are logged under a tag beginning with EXCEPTION.
     * The dialog can't be dismissed by Back or by touching outside it; only OK closes it.
     */
    public void messageBox(final String method, final String message) {
        Log.d("EXCEPTION: " + method, message);
        // the background tasks call it too: dialogs can only be shown from the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder messageBox = new AlertDialog.Builder(MainActivity.this);
                messageBox.setTitle(method);
                messageBox.setMessage(message);
                messageBox.setCancelable(false);
                messageBox.setNeutralButton("OK", null);
                messageBox.show();
            }
        });
    }

    /**
     * Null input gives null. The ParsePosition overload of parse returns null on unparsable text
     * instead of throwing, and the format uses the default locale.
     */
    private Date stringToDate(String aDate, String aFormat) {
        if (aDate == null) return null;

        // Parsing starts at index 0; trailing text after a complete match is accepted.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpledateformat = new SimpleDateFormat(aFormat);
        return simpledateformat.parse(aDate, pos);
    }



    /**
     * Ignores the activity it receives and simply forwards every uncaught exception to the handler
     * captured in defaultHandler. When none was captured, the exception is swallowed.
     */
    private class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        public ExceptionHandler(MainActivity activity) {
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Downloads a JSON array and imports it much like HttpasyncTask, but without the somityName
     * and ProductCode columns, and it first shows the raw response in a toast.
     */
    private class AsyncTaskExample extends AsyncTask<String, Void, String> {
        String result = "";

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        protected String doInBackground(String... urls) {

            return GET(urls[0]);
        }

        /**
         * Returns an empty string when the request throws and "Did not work!" when the entity has
         * no stream. Both make the JSONArray parse in onPostExecute fail and end in the error
         * dialog.
         */
        private String GET(String url) {

            String result = "";

            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();

                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);

                InputStream inputStream = httpResponse.getEntity().getContent();

                if (inputStream != null) {
                    result = convertInputStreamToString(inputStream);


                } else
                    result = "Did not work!";

            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            Toast.makeText(MainActivity.this, "" + result, Toast.LENGTH_SHORT).show();
            try {
                // The body must be a JSON array of flat row objects; optString yields an empty
                // string for any missing key.
                JSONArray json = new JSONArray(result);


                int rowCount = json.length();
                String currentDate = "";

                for (int i = 0; i < rowCount; i++) {

                    JSONObject jObj = json.getJSONObject(i);

                    String del;
                    // The first element's currentDate picks which day's rows are deleted before
                    // the insert, so re-importing the same day replaces rows instead of
                    // duplicating them, and other days are kept.
                    if (i == 0) {
                        del = jObj.optString("currentDate").toString();
                        mydb.execSQL("DELETE FROM mytable where currentDate=?", new Object[]{del});


                    }
                    String id = jObj.optString("id").toString();
                    String categoryType = jObj.optString("categoryType").toString();
                    String categoryId = jObj.optString("categoryId").toString();
                    String categoryName = jObj.optString("categoryName").toString();
                    String memberId = jObj.optString("memberId").toString();
                    String memberName = jObj.optString("memberName").toString();
                    String accountno = jObj.optString("accountNo").toString();
                    String balance = jObj.optString("balance").toString();
                    String installment = jObj.optString("installment").toString();
                    String amount = jObj.optString("amount").toString();
                    // Same type rule as the SQL in PopulateData. For 1234510001, substring(5) is
                    // 10001 and the type is 1. Account numbers need at least five characters.
                    String accountType = accountno.substring(accountno.length() - 5).substring(0, 1);
                    String dueInstNum = jObj.optString("dueInstNum").toString();
                    String branch_id = jObj.optString("branch_id").toString();
                    String progarm_organizer_id = jObj.optString("progarm_organizer_id").toString();
                    String working_id = jObj.optString("working_id").toString();
                    String customer_id = jObj.optString("customer_id").toString();
                    String account_id = jObj.optString("account_id").toString();
                    String centId = jObj.optString("centId").toString();
                    String dueAmount = jObj.optString("dueAmount").toString();
                    String DisburseAmountSC = jObj.optString("disburseamountsc").toString();
                    DisburseAmountSC =  (DisburseAmountSC == "null")?"0":DisburseAmountSC;



                    // branchInfo is cleared and refilled from the first element alone, and that
                    // element's date is used for every row inserted in this loop.
                    if (i == 0) {
                        mydb.execSQL("DELETE FROM " + BRANCH_TABLE);
                        String branchDate = jObj.optString("currentDate").toString();
                        currentDate = jObj.optString("currentDate").toString();
                        String po = jObj.optString("programOrgName").toString();
                        String bn = jObj.optString("branchName").toString();

                        String insert2 = " insert into " + BRANCH_TABLE + " (branchName,ProgOrgName,datetime) VALUES (?,?,?)";

                        try {
                            mydb.execSQL(insert2, new Object[]{bn, po, branchDate});
                        } catch (Exception e) {
                            messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());


                        }


                    }

                    // The literals set AccUpdFlg to 0 and IsCollectionSheet to 1 on every imported
                    // row. The Collected column receives the account type character, and the 21
                    // placeholders match the 21 values bound below.
                    String insert = " insert into " + TABLE + " (CategoryType,CategoryID,CategoryName,CustomerId,CustomerName,Accountno," +
                            "Balance,Installment,Amount,Collected,Dueinstnum,account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,CenterName,AccUpdFlg,DueAmount,DisburseAmountSC,currentDate,IsCollectionSheet) " +
                            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,1)";

                    try {
                        // numericArg turns numeric text into Long or Double, so SQLite stores a
                        // number rather than text. A failing row shows a dialog and the loop goes
                        // on with the next row.
                        mydb.execSQL(insert, new Object[]{numericArg(categoryType), numericArg(categoryId), categoryName, numericArg(memberId), memberName,
                                numericArg(accountno), numericArg(balance), numericArg(installment), numericArg(amount), accountType, dueInstNum,
                                account_id, branch_id, customer_id + " ", " " + id, progarm_organizer_id, working_id, centId,
                                numericArg(dueAmount), numericArg(DisburseAmountSC), currentDate});
                    } catch (Exception e) {
                        messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());


                    }
                }

                // Shown after the loop finishes, even when individual rows failed and were
                // reported separately.
                messageBox("Successful", "Successfully Imported Server Data on this Device.");


            } catch (JSONException e) {

                messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void CollectionsSheetCardViewOnClick(View view) {

        Intent intent = new Intent(this, CollectionSheet.class);
        startActivity(intent);

    }

    public void FutureCollectionsSheetCardViewOnClick(View view) {

        Intent intent = new Intent(this, FutureCollectionSheetMst.class);
        startActivity(intent);

    }


    public void AccountTransactionCardViewOnClick(View view) {

        Intent intent = new Intent(this, AccountTransactionDetail.class);
        startActivity(intent);

    }


    public void ImportCardViewOnClick() {


        // Online asks for confirmation and then downloads FieldCollectionListForAndroid; any other
        // mode asks for confirmation and then loads the CSV file from external storage.
        if (radio.contentEquals(online)) {
            // Built from the fields re-read by the caller, following the scheme, path and query
            // layout described in ImportCardViewforATransactionOnClick.
            String url = (radiotmode.equals("HTTPS") ? "https" : "http") + "://" + servername + "/" + datasource + "/AndroidService.svc/FieldCollectionListForAndroid?" + "user_Id=" + userid + "&user_Pass=" + userpasword;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Server data will be imported on this device.");
            alertDialogBuilder
                    .setMessage("Do you really want to import?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            try {
                                new HttpasyncTask().execute(url);
                            } catch (Exception e) {
                                messageBox("Exception!! MainActivity ImportCardViewOnClick method", e.getMessage());
                            }

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();

                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("File data will be imported on this device.");
            alertDialogBuilder
                    .setMessage("Do you really want to import?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The task only loads the branch row; on success its onPostExecute
                            // inserts the collection rows.
                            new MainActivity.LoadDatabaseCSVTask().execute(new java.lang.String[]{""});


                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();

                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }




    }
    /**
     * Fetches ImportData through Retrofit with fixed arguments and a fixed base address instead of
     * the settings fields. enqueue runs the call off the main thread, and Retrofit on Android
     * delivers onResponse and onFailure on the main thread, so the toasts are allowed. The parsed
     * array and the list stay local and are not written to the database.
     */
    private void getImportDataByRetrofit(String url) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("retrofitRunning");
        progress.show();

        ApiClient apiClient = new ApiClient();
         ApiInterface apiInterface = apiClient.getApiClient( "http://203.0.113.10/fieldservice/AndroidService.svc/").create(ApiInterface.class);

        Call<ImportData> call = apiInterface.importData("65","65");

        // A non-2xx HTTP status still arrives in onResponse, with isSuccessful false; onFailure is
        // reserved for network or conversion errors.
        call.enqueue(new Callback<ImportData>() {
            @Override
            public void onResponse(Call<ImportData> call, Response<ImportData> response) {
                int statusCode = response.code();
             String hi =   String.valueOf(statusCode);
                if(response.isSuccessful()){
                    progress.dismiss();
                    Toast.makeText(context, "yes", Toast.LENGTH_LONG).show();
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response.body().getAccountId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<ImportData> importDataList = new ArrayList<>();
                    importDataList.add(response.body());
                    Toast.makeText(context, ""+importDataList.size(), Toast.LENGTH_LONG).show();

                    progress.dismiss();
                }else {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ImportData> call, Throwable t) {
                Log.i("errrrror",""+t);

            }
        });


    }
    /**
     * Reached from importCurrentBranchDate once the dates match. It re-reads the mode and, in
     * Online mode, starts the POST only when the main table has rows for that date; in any other
     * mode it does nothing.
     */
    public void export(String currentDate) {
        String mode = null;

        Cursor settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();

        // Column 4 is the same Online/offline mode that the radio field holds.
        mode =  settingsCursor.getString(4).trim();

        /************ Exporting data Online **********************/
        if (mode.contentEquals("Online")) {

            // Rows from other days don't count; only rows stamped with the matched date can be
            // exported.
            Cursor c = mydb.rawQuery("SELECT COUNT(*) FROM "+ TABLE + " where currentDate=?", new String[]{String.valueOf(currentDate)});
            if (c != null) {
                c.moveToFirst();
                if (c.getInt(0) > 0) {



                    // The empty argument array is fine because ExportDatabaseOnline reads
                    // everything it needs from the database and fields.
                    new ExportDatabaseOnline().execute(new String[0]);

                } else {
                    Toast.makeText(getBaseContext(), "Sorry!you have no data to export.Please load data first to export", Toast.LENGTH_LONG).show();

                }
            }
        }

    }
    /**
     * Online export is a chain: this GET of the server date, then export(date) after the date
     * check, then ExportDatabaseOnline. Offline export writes the whole table to CSV after
     * confirmation.
     */
    public void ExportCardViewOnClick() {

        String url =null;
        if (radio.contentEquals(online)) {
            // The server's current branch date must match the local one before anything is sent;
            // the check happens in importCurrentBranchDate.
            url = (radiotmode.equals("HTTPS") ? "https" : "http") + "://" + servername + "/" + datasource + "/AndroidService.svc/CurrentBranchDateForAndroid?" + "user_Id=" + userid + "&user_Pass=" + userpasword;


            new importCurrentBranchDate().execute(url);
        } else {

            // The offline check counts every row regardless of date, matching the CSV export,
            // which writes the whole table.
            Cursor c = mydb.rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
            if (c != null) {
                c.moveToFirst();
                if (c.getInt(0) > 0) {



                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Data will be exported to File on this device.");
                    alertDialogBuilder
                            .setMessage("Do you really want to export")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    new MainActivity.ExportDatabaseCSVTask().execute(new java.lang.String[]{""});


                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.cancel();

                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(getBaseContext(), "Sorry! You have no data to export.Please load data first.", Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * Offers to write the whole main table to the CSV file, using the same task as the offline
     * export. It is also re-run automatically when the storage permission is granted.
     */
    public void ExportOldDataCardViewOnClick() {

        Cursor c2 = mydb.rawQuery("SELECT COUNT(*) FROM "+ "myTable", null);


                if (c2 != null) {

                    c2.moveToFirst();

                    if (c2.getInt(0) > 0) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle("Old Data will be exported to File.");
                        alertDialogBuilder
                                .setMessage("Do you really want  to export old data?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        // The file is rewritten from scratch, so an earlier export
                                        // with the same name is replaced.
                                        new MainActivity.ExportDatabaseCSVTask().execute(new java.lang.String[]{""});


                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        dialogInterface.cancel();

                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    }else {
                        Toast.makeText(getBaseContext(), "Sorry! You have no data to export.Please load data first to export.", Toast.LENGTH_LONG).show();

                    }


        }

    }
    /**
     * After confirmation, deletes main-table rows dated more than one month before the branch
     * date. Any failure, such as an empty branchInfo table or a date that can't be parsed, ends in
     * the catch and is shown as a dialog.
     */
    public void DeleteOldDataCardViewOnClick() {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Old Data will be Deleted.");
        alertDialogBuilder
                .setMessage("Do you really want  to Delete old data?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {

                            String  currentDatePre = "";
                            Cursor c = mydb.rawQuery("SELECT  * FROM  branchInfo ",null);
                            if(c != null) {
                                c.moveToFirst();
                                currentDatePre = c.getString(2);
                            }
                            if (!currentDatePre.equals("")) {
                                // Cuts the millisecond digits out of the raw date. For
                                // /Date(1500000000000+0600)/, indexOf("(")+1 is 6 and indexOf(")")
                                // is 24; minus 5 for the zone suffix gives 19, so substring(6, 19)
                                // is 1500000000000. This expects a five-character zone suffix such
                                // as +0600.
                                Long createdDate= Long.valueOf(currentDatePre.substring(currentDatePre.indexOf("(")+1,currentDatePre.indexOf(")")-5));
                                Format formatter;
                                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                // DateFormat.format accepts a Number and treats it as milliseconds
                                // since the epoch, so the Long is formatted directly as local
                                // date-time text.
                                currentDatePre =  formatter.format(createdDate);
                            }

                            // Round-trips through text so that Calendar can subtract a month; the
                            // format must match the one used just above.
                            Date startDate= stringToDate(currentDatePre,"yyyy-MM-dd HH:mm:ss");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(startDate);
                            // Calendar month arithmetic clamps the day, so a date on the 31st
                            // moves to the last day of a shorter previous month.
                            cal.add(Calendar.MONTH, -1);
                            String aMonthAgo =    DateFormat.format("yyyy-MM-dd HH:mm:ss", cal.getTime()).toString();

                            // substr(currentdate,7,10) skips the six characters of /Date( and
                            // takes ten digits, the whole seconds of a 13-digit millisecond value,
                            // for example 1500000000. datetime(..., 'unixepoch') renders those
                            // seconds as yyyy-MM-dd HH:mm:ss text, and the text comparison orders
                            // correctly because both sides share that layout.
                            mydb.execSQL("DELETE FROM "+TABLE+" where datetime(substr(currentdate,7,10), 'unixepoch')<'" + aMonthAgo + "'");
                            messageBox("Successful!!", "Old Data Successfully Deleted.");

                        }catch (Exception e){

                            messageBox("Exception at DeleteOldDataCardView", e.getMessage());
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.cancel();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        }

    /**
     * Turns a raw /Date(...)/ string into display text such as a full weekday, short month, day
     * and year. The input must contain a zone part after + or -, because dateParts[1] is read
     * unconditionally.
     */
    public String getDateFromJSON(String jsonDateString) {

        // "/Date(millis+zone)/": the first part is the timestamp, the second the time zone
        String[] dateParts = jsonDateString.replace("/Date(", "").replace(")/", "").split("[+-]");

        // Only the millisecond part sets the instant.
        Long timestamp = Long.parseLong(dateParts[0]);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        // Setting a zone keeps the same instant; the SimpleDateFormat below formats in the
        // device's default zone and locale.
        cal.setTimeZone(TimeZone.getTimeZone(dateParts[1]));
        timestamp = cal.getTimeInMillis();
        Date date = cal.getTime();

        return (new SimpleDateFormat("EEEE, MMM dd, yyyy")).format(date);
    }
    /**
     * Online import of the day's collection list. It downloads a JSON array, replaces the branch
     * row and that day's rows, inserts one row per element, then refreshes the header and totals
     * on the UI thread.
     */
    private class HttpasyncTask extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        protected String doInBackground(String... urls) {

            return GET(urls[0]);
        }


        private String GET(String url) {

            String result = "";
            // Only the part before the query string is logged, so the user id and password in the
            // query don't reach logcat.
            Log.e("url",url.split("\\?")[0]);
            try {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);

                InputStream inputStream = httpResponse.getEntity().getContent() ;

                if (inputStream != null) {
                    result = convertInputStreamToString(inputStream);
                    Log.e("result",result);

                } else
                    result = "Did not work!";

            } catch (Exception e) {
                // Runs on the worker thread; messageBox posts the dialog to the UI thread itself.
                messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());
                Log.d("InputStream", e.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {


            pDialog.dismiss();


            // A response body containing this host-lookup error text is read as bad settings and
            // gets a hint instead of a JSON parse attempt.
            if (result.contains("No such host is known")){
                Toast.makeText(context,"Please enter valid User Id/Password from Settings.",Toast.LENGTH_SHORT).show();
            }else{

                try {
                    // An empty or non-array body throws here and ends in the error dialog without
                    // touching the database.
                    JSONArray json = new JSONArray(result);

                    int rowCount=json.length();
                    Log.e("resultLength",""+rowCount);
                    String branchDate="";

                    for (int i = 0; i < rowCount; i++) {

                        JSONObject jObj = json.getJSONObject(i);

                        String del;
                        // Deleting only the first element's date lets earlier days survive a
                        // re-import; every element is assumed to carry the same date.
                        if(i==0){
                            del = jObj.optString("currentDate").toString();
                            mydb.execSQL("DELETE FROM mytable where currentDate=?", new Object[]{del});
                        }
                        String id=jObj.optString("id").toString();
                        String categoryType = jObj.optString("categoryType").toString();
                        String categoryId=jObj.optString("categoryId").toString();
                        String categoryName= jObj.optString("categoryName").toString();
                        String memberId=jObj.optString("memberId").toString();
                        String memberName=jObj.optString("memberName").toString();
                        String accountno=jObj.optString("accountNo").toString();
                        String balance=jObj.optString("balance").toString();
                        String installment=jObj.optString("installment").toString();
                        String amount=jObj.optString("amount").toString();
                        // Same five-character-tail type rule as in PopulateData.
                        String accountType=accountno.substring(accountno.length()-5).substring(0,1);

                        String dueInstNumber=jObj.optString("dueInstNum").toString();
                        String branch_id=jObj.optString("branch_id").toString();
                        String progarm_organizer_id=jObj.optString("progarm_organizer_id").toString();
                        String working_id=jObj.optString("working_id").toString();
                        String customer_id=jObj.optString("customer_id").toString();
                        String account_id=jObj.optString("account_id").toString();
                        String centId=jObj.optString("centId").toString();
                        String dueAmount=jObj.optString("dueAmount").toString();
                        // The keys cross over: programid is stored in ProductCode and productName
                        // in somityName, in the order bound in the insert below.
                        String productName = jObj.optString("programid");
                        String productSomitName = jObj.optString("productName").toString();
                        String DisburseAmountSC = jObj.optString("disburseamountsc").toString();
                        DisburseAmountSC =  (DisburseAmountSC == "null")?"0":DisburseAmountSC;


                        // Only the first element supplies branch name, organizer and date, and
                        // branchDate then stamps every row of this import.
                        if(i==0){
                            mydb.execSQL("DELETE FROM " + BRANCH_TABLE);
                            branchDate=jObj.optString("currentDate").toString();
                            String d1= jObj.optString("currentDate").toString();
                            String po= jObj.optString("programOrgName").toString();
                            String bn= jObj.optString("branchName").toString();

                            String insert2 = " insert into " + BRANCH_TABLE + " (branchName,ProgOrgName,datetime) VALUES (?,?,?)";

                            try {
                                mydb.execSQL(insert2, new Object[]{bn, po, branchDate});
                            } catch (Exception e) {
                                messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());


                            }


                        }
                        // Same layout as the import in AsyncTaskExample, plus somityName and
                        // ProductCode; 23 placeholders match the 23 values bound below.
                        String insert = " insert into " +  TABLE + " (CategoryType,CategoryID,CategoryName,CustomerId,CustomerName, Accountno, " +
                                "Balance,Installment,Amount,Collected,Dueinstnum,account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,CenterName,AccUpdFlg,DueAmount,DisburseAmountSC,currentDate,IsCollectionSheet,somityName,ProductCode) " +
                                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,1,?,?)";

                        try {
                            // Customer id gets a trailing space and id a leading space before
                            // storage, so any lookup on those columns has to include the same
                            // padding.
                            mydb.execSQL(insert, new Object[]{numericArg(categoryType), numericArg(categoryId), categoryName, numericArg(memberId), memberName,
                                    numericArg(accountno), numericArg(balance), numericArg(installment), numericArg(amount), accountType, dueInstNumber,
                                    account_id, branch_id, customer_id + " ", " " + id, progarm_organizer_id, working_id, centId,
                                    numericArg(dueAmount), numericArg(DisburseAmountSC), branchDate, productSomitName, productName});
                        } catch (Exception e) {
                            messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());


                        }


                    }
                    // Header and totals are re-read only after all rows are in, so they show the
                    // freshly imported branch row and amounts.
                    messageBox("Successful", "Successfully Imported Server Data on this Device.");
                    Do_user_information_query();
                    PopulateData();

                }
                catch (JSONException e) {

                    messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());
                    e.printStackTrace();
                }

            }




        }
    }

    // convert InputStream to String
    public String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Lines are joined without their line breaks, which JSON bodies don't need, and the reader
        // decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Converts a JSON text value for binding. Null or the text null becomes SQL NULL, 42 becomes
     * Long 42, 12.50 fails the Long parse and becomes Double 12.5. Non-numeric text, including an
     * empty string, makes Double.valueOf throw NumberFormatException, which the callers' per-row
     * catch turns into a dialog.
     */
    private static Object numericArg(String value) {
        if (value == null || value.equals("null")) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(value.trim());
        }
    }

    /**
     * Inserts the collection rows of Fieldcollection.csv into the main table after
     * LoadDatabaseCSVTask has loaded the branch row. It runs on the UI thread from that task's
     * onPostExecute.
     */
    void InsertMytable() {

        String sd = "";
        // An empty child name means the root of external storage, so the file is looked up there.
        File sdCARD = new File(Environment.getExternalStorageDirectory(), sd);

        if (!sdCARD.exists()) {

            sdCARD.mkdirs();
        }
        FileReader file = null;
        try {

            if (new File(sdCARD, "Fieldcollection.csv").exists()) {
                file = new FileReader(new File(sdCARD, "Fieldcollection.csv"));
            }


        } catch (FileNotFoundException e) {
            Log.e("MainActivity", e.getMessage(), e);

        }
        BufferedReader buffer = new BufferedReader(file);
        String row = null;
        // This insert sets no currentDate; updateDate stamps the new rows afterwards.
        String insertSql = "INSERT INTO "+ TABLE+" (CategoryType, CategoryID, CategoryName, CustomerId, CustomerName, AccountNo, " +
                "Balance, Installment, Amount, Collected, Dueinstnum, account_id, branch_id,id,progarm_organizer_id,working_id," +
                "CenterName,AccUpdFlg,DueAmount,DisburseAmountSC) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        String  currentDatePre = "";
        Cursor c = mydb.rawQuery("SELECT  * FROM  branchInfo ",null);
        if(c != null) {
            c.moveToFirst();
            currentDatePre = c.getString(2);
        }
        // Removes the branch date's rows first, so loading the same file again does not duplicate
        // them.
        mydb.execSQL("DELETE FROM "+ TABLE+" where currentDate=?", new Object[]{String.valueOf(currentDatePre)});
        try {


            while ((row = buffer.readLine()) != null) {

                // A plain comma split, so fields must not contain commas themselves. Each data row
                // needs at least 23 columns, because index 22 is read.
                String[] fields = row.split(",");
                if (fields.length == 0) {
                    return;
                }

                // Twenty values in insert order: columns 0 to 8, the derived type, 10 to 15, then
                // 19 to 22; columns 9 and 16 to 18 are skipped. The type uses six characters from
                // the end because the account field still has its closing quote. For a quoted
                // 1234510001, substring(6) is 10001 plus the quote, and the type is 1.
                String[] values = {fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8],
                        fields[5].substring(fields[5].length() - 6).substring(0, 1), fields[10], fields[11],
                        fields[12], fields[13], fields[14], fields[15], fields[19], fields[20], fields[21], fields[22]};
                for (int k = 0; k < values.length; k++) {
                    // Quotes are stripped only after the type has been derived, which is why the
                    // derivation counts the quote.
                    values[k] = values[k].replace("\"", "");
                }

                // The header row is recognised by the text AccountNo in its account column and is
                // not inserted.
                if (!fields[5].contains("AccountNo")){
                    mydb.execSQL(insertSql, values);
                }

            }

        } catch (SQLException ex) {
            Log.e("MainActivity", ex.getMessage(), ex);

        } catch (IOException e) {
            Log.e("MainActivity", e.getMessage(), e);

        }


    }


    /**
     * Stamps every row without a currentDate with the branch date. It must run after
     * InsertMytable, whose rows are inserted without one, so that PopulateData and the online
     * export can find them by date.
     */
    void updateDate() {
        String currentDatePre = "";
        Cursor c = mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
        if (c != null) {
            c.moveToFirst();
            currentDatePre = c.getString(2);

        }
        // Rows that already have a date are left as they are.
        mydb.execSQL("update myTable SET currentDate=? where currentDate is null ", new Object[]{String.valueOf(currentDatePre)});
    }

    /**
     * Writes the whole main table to Fieldcollection.csv at the root of external storage, with a
     * twelve-name header and one line per row.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
        // can use UI thread here

        protected void onPreExecute() {
            this.dialog.setMessage("Please wait...");
            this.dialog.setTitle("Exporting Database To File.");
            this.dialog.show();
        }

        protected Boolean doInBackground(final String... args) {
            File exportDir = new File(Environment.getExternalStorageDirectory(), "");
            if (!exportDir.exists()) {

                exportDir.mkdirs();
            }

            // FileWriter without append truncates an existing file, so each export replaces the
            // previous one.
            File file = new File(exportDir, "Fieldcollection.csv");
            try {

                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // No date filter, unlike the online export; every stored day goes into the file.
                Cursor curCSV = mydb.rawQuery("select * from "+ TABLE, null);
                csvWrite.writeNext(new String[]{"CategoryType", "CategoryId", "CategoryName", "MemberId", "MemberName", "AccountNo",
                        "Balance", "Installment", "Amount", "Collected", "Dueinstnum","IsCollectionSheet"});
                while (curCSV.moveToNext()) {
                    // Columns 0 to 10 by position, plus column 22, which the header labels
                    // IsCollectionSheet. The positions must follow the table's column order.
                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5),
                            curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(22)};
                    csvWrite.writeNext(arrStr);

                }

                csvWrite.close();
                curCSV.close();

                // The true result only reaches onPostExecute, which chooses the toast.
                return true;
            } catch (SQLException sqlEx) {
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
         * Runs on the UI thread, so it can close the dialog and show a toast directly.
         */
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(MainActivity.this, "Export successful!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Export failed", Toast.LENGTH_SHORT).show();
            }



        }
    }

    /**
     * Offline import, first half. It clears the main table and branchInfo, stores the branch row
     * from the first data line of Fieldcollection.csv, and on success hands over to InsertMytable
     * and updateDate.
     */
    public class LoadDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(MainActivity.this);


        protected void onPreExecute() {
            this.dialog.setMessage("Please wait...");
            this.dialog.setTitle("Loading Database From File");
            this.dialog.show();
        }

        protected Boolean doInBackground(final String... args) {
            String sd = "";

            File sdCARD = new File(Environment.getExternalStorageDirectory(), sd);


            if (!sdCARD.exists()) {

                sdCARD.mkdirs();
            }


            FileReader file = null;
            try {

                // A missing file returns false, which produces the load-failed toast before any
                // table is cleared.
                if (new File(sdCARD, "Fieldcollection.csv").exists()) {

                    file = new FileReader(new File(sdCARD, "Fieldcollection.csv"));
                } else return false;


            } catch (FileNotFoundException e) {
                Log.e("MainActivity", e.getMessage(), e);
            }
            BufferedReader buffer = new BufferedReader(file);
            String row = null;
            String insertSql = "INSERT INTO "+ TABLE+" (CategoryType, CategoryID, CategoryName, CustomerId, CustomerName, AccountNo, " +
                    "Balance, Installment, Amount, Collected, Dueinstnum, account_id, branch_id,id,progarm_organizer_id,working_id," +
                    "CenterName,AccUpdFlg,DueAmount,DisburseAmountSC) values(";
            // Both tables are emptied before reading, so a file that fails partway leaves them
            // empty.
            mydb.execSQL("DELETE FROM "+ TABLE);
            String insertBranchSql = "INSERT INTO "+ BRANCH_TABLE+" (branchName, ProgOrgName, datetime) values(?,?,?)";
            mydb.execSQL("DELETE FROM "+ BRANCH_TABLE);
            boolean br = false;
            try {

                while ((row = buffer.readLine()) != null) {
                    StringBuilder sb = new StringBuilder(insertSql);

                    // The same comma split and 23-column requirement as InsertMytable applies.
                    String[] fields = row.split(",");
                    if (fields.length == 0) {
                        return true;
                    }

                    sb
                            .append("'" + fields[0] + "','")
                            .append(fields[1] + "','")
                            .append(fields[2] + "','")
                            .append(fields[3] + "','")
                            .append(fields[4] + "','")
                            .append(fields[5] + "','")
                            .append(fields[6] + "','")
                            .append(fields[7] + "','")
                            .append(fields[8] + "','")
                            .append(fields[5].substring(fields[5].length() - 6).substring(0, 1) + "','")
                            .append(fields[10] + "','")
                            .append(fields[11] + "','")

                            .append(fields[12] + "','")
                            .append(fields[13] + "','")
                            .append(fields[14] + "','")
                            .append(fields[15] + "','")
                            .append(fields[19] + "','")
                            .append(fields[20] + "','")
                            .append(fields[21] + "','")
                            .append(fields[22] + "'")
                            .append(");");

                    // only the branch info of the first data row is stored here; the collection rows are loaded by InsertMytable()
                    if (fields[5].contains("AccountNo") || br) {
                        continue;
                    }

                    // Branch name comes from column 18, organizer from column 17 and the date from
                    // column 16, each with its quotes removed.
                    mydb.execSQL(insertBranchSql, new Object[]{fields[18].replace("\"", ""), fields[17].replace("\"", ""), fields[16].replace("\"", "")});
                    br = true;
                }

            } catch (SQLException ex) {
                Log.e("MainActivity", ex.getMessage(), ex);
                return false;
            } catch (IOException | ArrayIndexOutOfBoundsException e) {
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {


            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Order matters: InsertMytable re-reads the file into the main table, then updateDate
            // stamps those rows with the branch date stored above.
            if (success) {
                InsertMytable();
                updateDate();
                Toast.makeText(MainActivity.this, "Load successful!", Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(MainActivity.this, "Load failed..Check the file in SDCard ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the branch date's rows to the FieldAssistant service as one JSON POST and reports the
     * outcome in a dialog.
     */
    public class ExportDatabaseOnline extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
        // can use UI thread here

        protected void onPreExecute() {
            this.dialog.setMessage("Please wait...");
            this.dialog.setTitle("Exporting Database To Server");
            this.dialog.show();
        }

        protected Boolean doInBackground(final String... args) {



            try {
                String exportType =null;
                JSONObject mResultsObject = new JSONObject();
                JSONArray mResultArray = new JSONArray();
                // Column 5 of the newest settings row is the export type, which decides whether
                // unmarked rows keep their amount.
                Cursor settingsCursor = mydb.rawQuery("select * from settingTable", null);
                settingsCursor.moveToLast();
                exportType =  settingsCursor.getString(5).trim();
                String programOrganizerId = null;
                String currentDate = "";
                String branchId = null;


                // The first branchInfo row's raw date selects which rows are sent and is also sent
                // as currentDate.
                Cursor c = mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
                if (c != null) {
                    c.moveToFirst();
                    currentDate = c.getString(2);
                }


                // Only rows whose currentDate equals the branch date text exactly are included.
                Cursor curCSV = mydb.rawQuery("select * from "+ TABLE + " where currentDate=?", new String[]{String.valueOf(currentDate)});

                while (curCSV.moveToNext()) {
                    JSONObject j = new JSONObject();
                    j.put("categoryType", curCSV.getString(0));
                    j.put("categoryId", curCSV.getString(1));
                    j.put("categoryName", curCSV.getString(2));
                    j.put("memberId", curCSV.getString(3));
                    j.put("memberName", curCSV.getString(4));
                    j.put("accountNo", curCSV.getString(5));
                    j.put("balance", curCSV.getString(6));
                    j.put("installment", curCSV.getString(7));
                    j.put("amount", curCSV.getString(8));
                    // Column 18 is the position AccUpdFlg takes in the import's column list.
                    // Flagged rows always send their amount; unflagged rows send it only when the
                    // export type is All and send 0 otherwise. For example, an unflagged 300 row
                    // under any other export type is sent as 0.
                    if (Integer.valueOf(curCSV.getString(18))==1){
                        j.put("amount", curCSV.getString(8));
                    }else if (exportType.contentEquals("All")){
                        j.put("amount", curCSV.getString(8));
                    }else{
                        j.put("amount", 0);

                    }

                    // Every row is reported as collected, whatever its stored Collected value.
                    j.put("collected","Yes");
                    j.put("dueInstNum", curCSV.getString(10));
                    j.put("account_id", curCSV.getString(11));
                    j.put("branch_id",curCSV.getString(12));
                    j.put("customer_id", curCSV.getString(13));
                    j.put("id", curCSV.getString(14));
                    j.put("progarm_organizer_id", curCSV.getString(15));
                    j.put("working_id", curCSV.getString(16));
                    j.put("IsCollectionSheet", curCSV.getString(22));




                    mResultArray.put(j);
                    // The organizer and branch ids in the envelope come from the last row read, so
                    // they are null when no rows match.
                    programOrganizerId = curCSV.getString(15);
                    branchId = curCSV.getString(12);

                }

                Log.i("sizee",""+mResultArray.length());
                // These key names, including fildCollections as spelled, form the payload the
                // service reads and must stay unchanged.
                mResultsObject.put("fildCollections", mResultArray);
                mResultsObject.put("programOrganizerId", programOrganizerId);
                mResultsObject.put("branchId", branchId);
                mResultsObject.put("androidUserPass", userpasword);
                mResultsObject.put("androidUserId", userid);
                mResultsObject.put("currentDate", currentDate);



                // Same scheme and path layout as the GET calls, but without credentials in the
                // query; they travel in the body.
                String url = (radiotmode.equals("HTTPS") ? "https" : "http") + "://" + servername + "/" + datasource + "/AndroidService.svc/FieldAssistant";

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost(url);
                // The body is sent as UTF-8 JSON with matching content-type headers.
                StringEntity stringEntity = new StringEntity(mResultsObject.toString(), "UTF-8");
                Log.i("expoort",String.valueOf(mResultArray));
                stringEntity.setContentType("application/json;charset=UTF-8");
                stringEntity.setContentEncoding(new BasicHeader("Content-Type", "application/json;charset=UTF-8"));
                post.setEntity(stringEntity);
                HttpResponse response = httpClient.execute(post);

                try {
                    // Success means a response body of exactly true; any other text counts as
                    // failure.
                    String ckeckSuccess = EntityUtils.toString(response.getEntity());

                    if (ckeckSuccess.contentEquals("true")){
                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                    }else {

                        if (this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        return false;
                    }
                } catch (ClientProtocolException e) {
                    messageBox("Exception!! MainActivity ExportDatabaseOnline method", e.getMessage());
                    e.printStackTrace();
                    return false;



                }


                return true;
            } catch (Exception sqlEx) {

                // Any failure, including a missing settings or branch row, ends here as false plus
                // a dialog.
                messageBox("Exception!! MainActivity ExportDatabaseOnline method", sqlEx.getMessage());
                Log.e("ActivityB", sqlEx.getMessage(), sqlEx);
                return false;
            }
        }

        /**
         * The dialog check is needed because doInBackground may already have dismissed it.
         */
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
     * Imports the account list from GetAccountListForAndroid into tblactiveAccountInfo, replacing
     * each row whose id appears in the response and leaving all other rows as they are.
     */
    private class HttpasyncTaskForAccountTransaction extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        protected String doInBackground(String... urls) {

            return GETAaccountT(urls[0]);
        }

        private String GETAaccountT(String url) {

            String result = "";

            try {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);

                InputStream inputStream = httpResponse.getEntity().getContent();




                if (inputStream != null) {
                    result = convertInputStreamToString(inputStream);


                } else
                    result = "Did not work!";

            } catch (Exception e) {
                messageBox("Exception!! MainActivity HttpasyncTaskAT method", e.getMessage());
                Log.d("InputStream", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();

            try {

                JSONArray json = new JSONArray(result);
                int rowCount=json.length();
                Log.e("sizeAcc",""+rowCount);

                for (int i = 0; i < rowCount; i++) {

                    JSONObject jObj = json.getJSONObject(i);
                    // Delete-then-insert by id makes a repeated import update rows instead of
                    // duplicating them.
                    String del = jObj.optString("id").toString();

                    mydb.execSQL("Delete from "+tblactiveAccountInfo+" where id=?", new Object[]{del});

                    String insert;
                    String id=jObj.optString("id").toString();
                    String CustomerId = jObj.optString("CustomerId").toString();
                    String CustomerName = jObj.optString("CustomerName").toString();
                    String Accountno = jObj.optString("Accountno").toString();

                    String branch_id = jObj.optString("branch_id").toString();
                    String customer_id = jObj.optString("customer_id").toString();
                    String progarm_organizer_id = jObj.optString("progarm_organizer_id").toString();
                    String working_id= jObj.optString("working_id").toString();
                    String CenterId = jObj.optString("CenterId").toString();
                    String PaidAmount = jObj.optString("PaidAmount").toString();
                    String productName = jObj.optString("productName");
                    Log.i("productName",jObj.optString("productName").toString());


                    // productName from the response is stored in the somityName column; all values
                    // are bound as text.
                    insert = " insert into " + tblactiveAccountInfo + " (id,CustomerId,CustomerName,Accountno,branch_id,customer_id," +
                            "progarm_organizer_id,working_id,CenterId,PaidAmount,somityName) " +
                            "VALUES (?,?,?,?,?,?,?,?,?,?,?)";


                    try {

                        mydb.execSQL(insert, new Object[]{id, CustomerId, CustomerName, Accountno, branch_id, customer_id,
                                progarm_organizer_id, working_id, CenterId, PaidAmount, productName});
                    } catch (Exception e) {

                        messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());

                    }

                }

                // Shown once after the loop, even if some rows were reported as failed.
                messageBox("Successful", "Successfully Imported Server Data on this Device.");


            } catch (JSONException e) {

                messageBox("Exception!! MainActivity HttpasyncTask method", e.getMessage());
                e.printStackTrace();
            }



        }
    }

    /**
     * Downloads a single JSON object with the branch name, organizer and current date, and
     * replaces the branchInfo row with it.
     */
    private class HttpasyncTaskForGettingBranchInfo extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Getting Branch Info ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        protected String doInBackground(String... urls) {

            return GETBranchInfo(urls[0]);
        }

        private String GETBranchInfo(String url) {

            String result = "";

            try {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                InputStream inputStream = httpResponse.getEntity().getContent();

                if (inputStream != null) {
                    result = convertInputStreamToString(inputStream);


                } else
                    result = "Did not work!";

            } catch (Exception e) {
                messageBox("Exception!! MainActivity HttpasyncTaskForGettingBranchInfo method", e.getMessage());
                Log.d("InputStream", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {


            pDialog.dismiss();
            try {

                // Unlike the collection list this endpoint returns one object, and its date key is
                // branchcurrentDate rather than currentDate.
                JSONObject jObj = new JSONObject(result);

                String bn = jObj.optString("branchName").toString();
                String po = jObj.optString("programOrgName").toString();
                String branchDate = jObj.optString("branchcurrentDate").toString();

                // The branch table keeps exactly one row after this delete and insert.
                mydb.execSQL("Delete from branchInfo");
                String insert2 = " insert into " + BRANCH_TABLE + " (branchName,ProgOrgName,datetime) VALUES (?,?,?)";
                mydb.execSQL(insert2, new Object[]{bn, po, branchDate});

            } catch (JSONException e) {

                messageBox("Exception!! MainActivity HttpasyncTaskForGettingBranchInfo method", e.getMessage());
                e.printStackTrace();
            }

        }

    }
    /**
     * First step of the online export. It downloads the server's current branch date and lets
     * export run only when it matches the stored one.
     */
    private class importCurrentBranchDate extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setTitle("Exporting Data");
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        protected String doInBackground(String... urls) {

            return GET(urls[0]);
        }


        private String GET(String url) {

            String result = "";

            try {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                InputStream inputStream = httpResponse.getEntity().getContent();

                if (inputStream != null) {
                    result = convertInputStreamToString(inputStream);

                } else
                    result = "Did not work!";

            } catch (Exception e) {
                // A failed request leaves the result empty, the JSON parse below then throws, and
                // only a stack trace is printed.
                Log.d("InputStream", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {


            pDialog.dismiss();

            try {
                JSONObject jsonObject = new JSONObject(result);
                String _currentDate = jsonObject.optString("currentDate").toString();
                String  _branchDate = "";
                // Reads the stored raw date from column 2 of the first branchInfo row.
                Cursor c = mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
                if (c != null) {
                    c.moveToFirst();
                    _branchDate = c.getString(2);
                }
                // Both dates are compared as raw strings, so both sides must use the same text
                // form; any difference blocks the export with a toast.
                if (_branchDate.equals(_currentDate)){

                    // The stored date is passed on, and export limits both the row count check and
                    // the upload to rows carrying it.
                    export(_branchDate);
                }else {
                    Toast.makeText(getBaseContext(),"Sorry!android date is not matching with server date" ,Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }







}
