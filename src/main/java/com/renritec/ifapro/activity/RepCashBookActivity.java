/*
 * Loads a cash book report from a web service and shows it as a list, with buttons to print it or
 * export it to an Excel file. The service address is built from the last row of the local settings
 * table, and the Retrofit callback fills two lists: one for the screen and one for the export,
 * which starts with an extra header entry. The print and Excel buttons only get click handlers
 * once storage write permission is granted. If no data is loaded yet, a tap sets a pending flag
 * and starts a fetch, and the response handler then carries out the pending action.
 */
package com.renritec.ifapro.activity;

import Helper.ApiClient;
import Helper.ApiInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.print.PrintJob;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renritec.ifapro.ConnectionDetector;
import com.renritec.ifapro.DatabaseHelper;
import com.renritec.ifapro.R;
import com.renritec.ifapro.adapter.RepCashBookListRecyclerAdapter;
import com.renritec.ifapro.databinding.ActivityRepCashBookBinding;
import com.renritec.ifapro.model.CashAndBankInfoForApp;
import com.renritec.ifapro.model.DropdownDataInfo;
import com.renritec.ifapro.model.RepCashBook;
import com.renritec.ifapro.model.RepCashBookResponse;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepCashBookActivity extends AppCompatActivity {
    String id;
    ActivityRepCashBookBinding binding;
    private ProgressDialog progressDialog;
    ConnectionDetector cd;
    private int SECTOR=10000;
    private int END=SECTOR;
    List<PrintJob> printJobs;
    private int NO_OF_PDF_FILE=1;
    private List<DropdownDataInfo> proCatList;
    private boolean IS_MANY_PDF_FILE;
    private int LIST_SIZE,START,NO_OF_FILE;
    boolean isInternetAvailable=false;

    private WebView mWebView ;
    /**
     * Rebuilt by initRecyclerLayout after each successful load that returns rows, so it always
     * wraps the list from the latest fetch.
     */
    RepCashBookListRecyclerAdapter recyclerAdapter;
    List<CashAndBankInfoForApp> customerInfoAppsList;
    /**
     * Pending-action flags. A button sets one when it has to fetch first, and onResponse reads it
     * after a 200 reply. A failed or unsuccessful call leaves the flag set, so the next successful
     * load still runs the action.
     */
    private boolean pdfTag=false,excelTag=false;
    Bitmap bmp, scaledbmp;
    public static String getLang ;


    Calendar openDate= Calendar.getInstance();
    Calendar toDate= Calendar.getInstance();
    private int mYear, mMonth, mDay,mHour,mMinute;
    private DatePickerDialog mDatePickerDialog,mDatePickerDialog2;
    int pagewith=1200;
    /**
     * getInfos replaces this list with a new one instead of clearing it, so an adapter built
     * earlier keeps showing the old list until initRecyclerLayout makes a new adapter.
     */
    public static List<RepCashBook> dataModelList;
    /**
     * Index 0 always holds the header entry added in getInfos. Report entry k of dataModelList
     * sits at index k+1 here.
     */
    List<RepCashBook> exportList;
    private String outletId=null,outletName="";
    String customerName,account_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_cash_book);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_rep_cash_book);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        exportList = new ArrayList<RepCashBook>();
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_black_24dp);

        printJobs=new ArrayList<PrintJob>();

        cd = new ConnectionDetector(this);
        isInternetAvailable = cd.isConnectingToInternet();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("wait");
        mWebView= findViewById(R.id.idwebview);

        // Tells Apache POI which StAX output and event factories to use when it writes the xlsx
        // XML. It must be set before generateExcel calls workbook.write.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");

        // an empty VM policy allows handing file:// URIs to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Configuration config = getBaseContext().getResources().getConfiguration();
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = config.orientation;

        }

        dataModelList = new ArrayList<>();

        binding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The first fetch only runs if a connection was found at startup. Otherwise both lists
        // stay empty until a button tap calls getInfos.
        if (isInternetAvailable) {
            getInfos();
        }
        binding.tvexcel.setText("excel");
        binding.tvpdf.setText("print");

        // The print and Excel click handlers are attached only inside onPermissionGranted, so the
        // buttons do nothing while permission is missing. A permanent denial closes the screen.
        // When a rationale is due, the request simply continues without showing one.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        binding.llPdf.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View view) {
                                // Set before the size check. If data is already loaded, it is
                                // cleared at once and the print screen opens with extra rep=cb.
                                // Otherwise it stays set, so onResponse opens the print screen
                                // after the fetch.
                                pdfTag=true;
                                if (dataModelList.size()>0)
                                {
                                    pdfTag=false;
                                    startActivity(new Intent(RepCashBookActivity.this,
                                            PrintRepCashBookActivity.class).
                                            putExtra("rep","cb"));
                                }else {
                                    getInfos();
                                }

                            }
                        });
                        binding.llexcel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                excelTag=true;
                                // An empty list means nothing has been fetched yet, so excelTag
                                // makes onResponse call generateExcel once the rows arrive.
                                if (dataModelList.size()<1){
                                    getInfos();
                                }else {
                                    generateExcel();
                                }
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
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();



    }



    @SuppressLint("WrongConstant")
    private void initRecyclerLayout() {
        recyclerAdapter = new RepCashBookListRecyclerAdapter(this, this, dataModelList);
        // A GridLayoutManager with a span count of 1 in vertical orientation lays the rows out as
        // a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(recyclerAdapter);
    }

    private void getInfos() {
        progressDialog.setMessage("wait");
        progressDialog.show();
        // exportList is cleared in place, but dataModelList gets a fresh instance. Any adapter
        // already on screen keeps its old data until a new adapter is set.
        exportList.clear();

        dataModelList = new ArrayList<>();

        // header row placeholder for the export list
        RepCashBook dataModel = new RepCashBook("-10", "", "");
        // With this entry, generateExcel writes its "#" header into row 0, and data starts at row
        // 1.
        exportList.add(dataModel);
        Call<RepCashBookResponse> call ;
        Cursor settingsCursor = new DatabaseHelper(this).getWritableDatabase().rawQuery("select * from settingTable", null);
        // Only the last settings row is used, and the table needs at least one row for the
        // getString calls to work. Column 6 picks the scheme: only "HTTPS", after trimming and
        // matching case, gives https, and any other value gives http. Column 0 is the host and
        // column 3 is a path segment. These are joined with slashes and followed by
        // AndroidService.svc/.
        settingsCursor.moveToLast();
        String baseUrl = (settingsCursor.getString(6).trim().equals("HTTPS") ? "https" : "http") + "://" + settingsCursor.getString(0).trim() + "/" + settingsCursor.getString(3).trim() + "/AndroidService.svc/";
        settingsCursor.close();
        ApiInterface apiInterface = ApiClient.getApiClient(baseUrl).create(ApiInterface.class);
        call = apiInterface.CashBookReportForApp_lang("YOUR_APP_ID","YOUR_COMPANY_ID","en",
                "100009", "100009",
                 "YOUR_ACCOUNT_ID","2021-04-01","2021-04-15");

        // Retrofit runs these callbacks on the Android main thread, so they can touch views and
        // start activities directly.
        call.enqueue(new Callback<RepCashBookResponse>() {
            @Override
            public void onResponse(@NonNull Call<RepCashBookResponse> call, @NonNull Response<RepCashBookResponse> response) {
                    String statusCode = String.valueOf(response.code());
                    if (response.isSuccessful()) {
                        Log.e("logg", statusCode);
                        progressDialog.dismiss();
                        // isSuccessful accepts any 2xx code, but the lists are only filled on
                        // exactly 200. Other 2xx replies just close the dialog and leave the lists
                        // holding nothing but the header entry.
                        if (statusCode.equals("200")) {

                            dataModelList.addAll(response.body().getAccountingReportApp());
                            Log.e("size", String.valueOf(dataModelList.size()));
                            // Both lists get the same entries. With 3 entries, dataModelList has
                            // size 3 and exportList has size 4, because of the header at index 0.
                            exportList.addAll(response.body().getAccountingReportApp());
                            binding.llExport.setVisibility(View.VISIBLE);
                            viewWeb();
                            // This runs before the Excel check and before the adapter is set. So a
                            // tap that was waiting on the fetch opens the print screen or writes
                            // the file in the same callback that fills the list.
                            if (pdfTag && dataModelList.size() > 0) {
                                pdfTag = false;
                                startActivity(new Intent(RepCashBookActivity.this,
                                        PrintRepCashBookActivity.class).putExtra("rep", "cb"));
                            }
                            if (excelTag) {
                                generateExcel();
                                excelTag = false;
                            }
                            if (dataModelList.size() > 0)
                                initRecyclerLayout();
                            else {
                                // With no rows, the adapter is removed so the list shows nothing
                                // instead of the rows from an earlier load.
                                binding.recyclerView.setAdapter(null);
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        binding.recyclerView.setAdapter(null);

                    }
            }
            @Override
            public void onFailure(@NonNull Call<RepCashBookResponse> call, @NonNull Throwable t) {
                // On network failure the list is cleared and the dialog closed. The pending flags
                // are left untouched.
                binding.recyclerView.setAdapter(null);
                progressDialog.dismiss();
            }
        });

    }

    private void generateExcel() {
        // Cleared first so that neither the permission return nor an export error leaves a request
        // pending.
        excelTag=false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            // When permission is missing, the request is made with request code 1 and the method
            // returns without writing. The user has to tap again after granting.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            return;
        }else{
            Workbook workbook = new XSSFWorkbook();
            Sheet sheet = workbook.createSheet("Users");

            // Row i is built from exportList index i. Row 0 gets only "#" in column 0. Each data
            // row fills columns 0, 1, 3 and 5 with serial number, voucher date, account
            // description and narration, and columns 2 and 4 stay empty.
            for( int i=0; i< exportList.size();i++){
                Row row = sheet.createRow(i);

                if (i==0){
                    Cell cell = row.createCell(0);
                    cell.setCellValue("#");

                }else{
                    Cell cell = row.createCell(0);
                    cell.setCellValue(exportList.get(i).getSLNo());

                    cell = row.createCell(1);
                    cell.setCellValue(exportList.get(i).getVoucherDate());

                    cell = row.createCell(3);
                    cell.setCellValue(exportList.get(i).getAccDesc());

                    cell = row.createCell(5);
                    cell.setCellValue(exportList.get(i).getNarration());

                }
            }

            // hh is the 12-hour clock with no AM/PM marker, so 3 AM and 3 PM both give 03. An
            // export at the same minute and second twelve hours later on the same day gets the
            // same name and overwrites the earlier file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
            Calendar cal = Calendar.getInstance();
            String fileName =
                    "CashBookReport"+dateFormat.format(cal.getTime()) + ".xlsx";
            //create directory if not exist
            String dir = Environment.getExternalStorageDirectory().toString();;
            File excelReportDir = new File(dir, "Ez2count_excel_report");
            // mkdir creates only one level, so the parent folder is made before the child. If a
            // folder already exists, mkdir returns false and nothing changes.
            excelReportDir.mkdir();
            File cashBookDir = new File(dir, "Ez2count_excel_report/CashBookExcelReports");
            cashBookDir.mkdir();

            File file = new File(cashBookDir, fileName);
            try {
                // An error here is only printed. The FileOutputStream below creates or truncates
                // the file anyway.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream outputStream = null;
            try {
                // A failing write is told to the user, and no viewer is opened for the file.
                outputStream = new FileOutputStream(file);
                workbook.write(outputStream);
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                try { outputStream.close(); } catch (IOException ignored) { }
                Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the same path as the file variable, from the same directory and file name.
            final String path = Environment.getExternalStorageDirectory().toString() +
                    "/Ez2count_excel_report/CashBookExcelReports/" + fileName;

            Uri uri = Uri.fromFile(new File(path));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.ms-excel");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // If no installed app handles this type, the exception is swallowed. The file stays on
            // disk, but no viewer opens.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

            }
            excelTag=false;
        }

    }



    /**
     * Called from onResponse after both lists are filled on a 200 reply, and before the print or
     * export steps.
     */
    private void viewWeb() {
    }

}
