/*
 * Shows a daily summary report for one date taken from the launching intent. onCreate reads the
 * branch name and the newest saved server settings from local SQLite tables. When the device is
 * online and the settings say "Online", it builds the service base URL and URL-encoded credentials
 * in fields and calls getInfos. getInfos fetches the report asynchronously with Retrofit, and its
 * callback fills the grand-total views and rebuilds the recycler list. The pdf and excel click
 * handlers are attached only after Dexter grants storage permission, and they reuse the stored URL
 * to fetch again.
 */
package com.renritec.ifapro.activity;

import Helper.ApiClient;
import Helper.ApiInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.print.PrintJob;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.renritec.ifapro.ConnectionDetector;
import com.renritec.ifapro.DatabaseHelper;
import com.renritec.ifapro.MainActivity;
import com.renritec.ifapro.R;
import com.renritec.ifapro.adapter.BaseActivity;
import com.renritec.ifapro.adapter.RepDailySummListRecyclerAdapter;
import com.renritec.ifapro.databinding.ActivityRepDailySumBinding;
import com.renritec.ifapro.model.CashAndBankInfoForApp;
import com.renritec.ifapro.model.DailySummaryResponse;
import com.renritec.ifapro.model.DropdownDataInfo;
import com.renritec.ifapro.model.ProgramInfo;
import com.renritec.ifapro.model.SubTotal;
import com.renritec.ifapro.model.Validation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepDailySummaryActivity extends BaseActivity {

    public static String getLang;
    ActivityRepDailySumBinding binding;
    RepDailySummListRecyclerAdapter recyclerAdapter;

    Cursor settingsCursor;
    String servername, userid, userpasword, datasource,radio,radiotmode;
    static SQLiteDatabase mydb;
    private int START = 0;
    private int SECTOR = 10000;
    private int END = SECTOR;
    private WebView mWebView;
    ConnectionDetector cd ;
    String id;

    DatabaseHelper MyDatabaseHelper;
    List<SubTotal> dataModelListforPdf  ;
    Bitmap bmp, scaledbmp;
    List<PrintJob> printJobs;
    boolean isInternetAvailable = false;
    private boolean IS_MANY_PDF_FILE;
    private boolean pdfTag = false;
    private boolean excelTag = false;
    private int NO_OF_PDF_FILE = 1;
    private int NO_OF_FILE;
    private int LIST_SIZE;
    Calendar openDate = Calendar.getInstance();
    Calendar toDate = Calendar.getInstance();
    int  pagewith = 1200;
    private String outletId = null;
    private String outletName = "";
    Toolbar toolbar ;
    String online="Online";
    /**
     * Checked by the pdf and excel click handlers: when it is empty they fetch again instead of
     * opening the print screen.
     */
    List<SubTotal> dataModelList = new ArrayList<>();
    /**
     * Refilled in place on every successful response, so the adapter built in onResponse always
     * reads the latest subtotals.
     */
    List<SubTotal> subTotalList = new ArrayList<>();
    /**
     * Holds the program rows of all subtotals flattened into one list, in subtotal order.
     */
    List<ProgramInfo> programInfoList = new ArrayList<>();
    List<CashAndBankInfoForApp> customerInfoAppsList;
    private DatePickerDialog mDatePickerDialog, mDatePickerDialog2;
    private int mYear, mMonth, mDay, mHour, mMinute;
    private List<DropdownDataInfo> proCatList;
    private ProgressDialog progressDialog ;
    String customerName;
    /**
     * Set only in the online branch of onCreate and then read by getInfos; they stay empty strings
     * otherwise.
     */
    String userIdDb = "", userPWDb = "", currentDateDb = "";
    /**
     * baseUrl stays null unless online mode was configured, and both click handlers check it
     * before fetching.
     */
    String account_id, selectedReportDate, baseUrl;
    DailySummaryResponse dailySummaryResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rep_daily_sum);
        // All later report fields are reached through this binding rather than through
        // findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rep_daily_sum);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dataModelListforPdf = new ArrayList<>();
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_black_24dp);
        printJobs = new ArrayList<>();
        cd = new ConnectionDetector(this);
        // Connectivity is sampled once here; if it is false, no settings are read, no fetch is
        // made and no toast is shown.
        isInternetAvailable = cd.isConnectingToInternet();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("wait");

        mWebView = findViewById(R.id.idwebview);
        toolbar = findViewById(R.id.toolbar);

        // Requires the launching intent to carry extras, because getExtras() is dereferenced
        // directly; the date string is sent to the service unchanged.
        selectedReportDate = getIntent().getExtras().getString("SelectedReportDate");
        // Apache POI on Android: use the Aalto StAX factories
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl");

        // A VM policy built with no detect calls detects nothing, replacing whatever VM policy was
        // active before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Configuration config = getBaseContext().getResources().getConfiguration();
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = config.orientation;
        }

        binding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Column 0 of the first branchInfo row is shown as the branch name; on an empty table
        // getString throws, the catch swallows it, and the label keeps its layout text.
        Cursor branchCursor = MainActivity.mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
        if (branchCursor != null) {
            branchCursor.moveToFirst();
            try {

                binding.brName.setText("Branch Name: " + branchCursor.getString(0));
            } catch (Exception e) {


            }
            branchCursor.close();
        }
        if (isInternetAvailable) {
            MyDatabaseHelper = new DatabaseHelper(this);
            //getting data from setting
            mydb = MyDatabaseHelper.getWritableDatabase();
            // settingTable must hold at least one row, because getString is called without
            // checking whether moveToLast succeeded.
            settingsCursor = mydb.rawQuery("select * from settingTable", null);
            // Taking the last row means the most recently inserted settings win. Columns used are
            // 0 server, 1 user, 2 password, 3 data source, 4 mode and 6 transport; column 5 is not
            // read.
            settingsCursor.moveToLast();
            servername = settingsCursor.getString(0).trim();
            userid = settingsCursor.getString(1).trim();
            userpasword = settingsCursor.getString(2).trim();
            datasource = settingsCursor.getString(3).trim();
            radio = settingsCursor.getString(4).trim();
            radiotmode = settingsCursor.getString(6).trim();
            settingsCursor.close();
            String protocol="";
            // The comparison is exact and case-sensitive against "Online".
            if (radio.contentEquals(online)) {
                if (radiotmode.equals("HTTPS")) {
                    protocol="https";
                } else {
                    protocol="http";
                }
                baseUrl = protocol+"://" +servername + "/" + datasource + "/AndroidService.svc/";
                // The one-argument encode uses the platform default charset and turns spaces into
                // '+'.
                userIdDb = URLEncoder.encode(userid);
                userPWDb = URLEncoder.encode(userpasword);
                currentDateDb = selectedReportDate;

                binding.date.setText("Date: " + currentDateDb);

                // This catch only covers exceptions thrown synchronously while building the
                // request, such as a base URL Retrofit rejects; it dismisses the dialog that
                // getInfos already showed.
                try {
                    getInfos(baseUrl);
                } catch ( Exception e) {
                    progressDialog.dismiss();
                }

            } else {
                // Reached only when connectivity was detected but the saved mode is not "Online".
                Toast.makeText(getApplicationContext(), "You are not in Online Mode or your device is not connecter to internet.", Toast.LENGTH_LONG).show();
            }

        }
        binding.tvexcel.setText("excel");
        binding.tvpdf.setText("print");

        dataModelListforPdf = new ArrayList<>();
        // The pdf and excel listeners exist only after permission is granted. A permanent denial
        // closes the screen, and the rationale callback simply continues the request without
        // showing any explanation.
        Dexter.withActivity(RepDailySummaryActivity.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                //pdf click
                binding.llPdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        // With rows present it opens PrintRepCashBookActivity with extra rep=cb;
                        // otherwise it fetches again when a URL exists, and pdfTag stays true.
                        pdfTag = true;
                        if (dataModelList.size() > 0) {
                            pdfTag = false;
                            startActivity(new Intent(RepDailySummaryActivity.this, PrintRepCashBookActivity.class).putExtra("rep", "cb"));
                        } else if (baseUrl != null) getInfos(baseUrl);

                    }
                });

                //excel click
                binding.llexcel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        excelTag = true;
                        // Only triggers a fetch when the list is empty and a URL was built; with
                        // data present the tap sets excelTag and does nothing else here.
                        if (dataModelList.size() < 1 && baseUrl != null) getInfos(baseUrl);
                    }
                });
            }


            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    finish();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();


    }





    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view, so the toolbar found there is ready to be
        // titled.
        setToolbar(toolbar, "Daily Summary Report");
    }

    @SuppressLint("WrongConstant")
    private void initRecyclerLayout() {
        recyclerAdapter = new RepDailySummListRecyclerAdapter(this, RepDailySummaryActivity.this, dataModelList,programInfoList);
        // One span with a vertical grid lays the rows out as a single-column list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1, OrientationHelper.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(recyclerAdapter);
    }








    /**
     * Shows the dialog, builds the API for the given base URL and enqueues an async call with the
     * encoded user, password and report date. Retrofit on Android delivers the callbacks on the
     * main thread, so they can touch views directly. Every callback path dismisses the dialog.
     */
    private void getInfos(String baseUrl) {
        progressDialog.setMessage("wait");
        progressDialog.show();
        dataModelListforPdf.clear();
        ApiInterface apiService = ApiClient.getApiClient(baseUrl).create(ApiInterface.class);
        Call<DailySummaryResponse> call = apiService.GetDailySummaryReportForAndroid(userIdDb, userPWDb, currentDateDb);

        Log.e("url", baseUrl + "?=" +  userIdDb + currentDateDb);

        call.enqueue(new Callback<DailySummaryResponse>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(@NonNull Call<DailySummaryResponse> call, @NonNull Response<DailySummaryResponse> response) {

                if (response.isSuccessful()) {

                    // isSuccessful accepts any 2xx code, but only exactly 200 fills the screen; a
                    // 204, for example, just dismisses the dialog.
                    String responseCode = String.valueOf(response.code());
                    Log.e("responseCode", responseCode);

                    if (responseCode.equals("200")) {
                        /**
                         *  Grand totals
                         */
                        try {
                            // A null body or null total throws here. The catch skips the remaining
                            // totals after the failing one, and the list section below still runs.
                            dailySummaryResponse = response.body();
                            binding.ploan.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndloanCol().toString()));
                            binding.pregular.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndrsCol().toString()));
                            binding.psecurity.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndssCol().toString()));
                            binding.pVoluntary.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndvsCol().toString()));
                            binding.ptotal.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndtsCol().toString()));
                            binding.ptotCollection.setText(Validation.getThSeparatedTextResult(dailySummaryResponse.getGrndtotCol().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        /**
                         *  Recycler View Group
                         */
                        try {
                            // Clearing before addAll stops rows from a previous fetch from piling
                            // up. Two subtotals with 3 and 2 programs give 5 program entries, the
                            // first subtotal's first.
                            subTotalList.clear();
                            programInfoList.clear();
                            subTotalList.addAll(response.body().getSubTotalList());
                            for (int i=0; i<subTotalList.size(); i++){
                                programInfoList.addAll(response.body().getSubTotalList().get(i).getProgramInfoList());
                            }
                            // A new adapter and layout manager are set on every response, so the
                            // list always shows this response's data.
                            recyclerAdapter = new RepDailySummListRecyclerAdapter(RepDailySummaryActivity.this, RepDailySummaryActivity.this, subTotalList, programInfoList);
                            binding.recyclerView.setLayoutManager(new GridLayoutManager(RepDailySummaryActivity.this, 1, OrientationHelper.VERTICAL, false));
                            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                            binding.recyclerView.setAdapter(recyclerAdapter);
                            recyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached whether or not either try block failed, so the dialog never
                        // stays open after a 200.
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DailySummaryResponse> call, @NonNull Throwable t) {
                // Called for network errors or body conversion failures; the screen keeps whatever
                // values it showed before.
                Log.e("urlCode", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
            }
        });
    }


}
