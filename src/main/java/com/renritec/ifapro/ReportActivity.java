/*
 * Builds a report-options screen that reads server settings from the local settingTable and then
 * fetches its filter lists from a web service over HTTP GET. The chosen center/samity, member,
 * account type, product and account number feed into each next request, in that order. Four
 * AsyncTask subclasses each fill a list and an adapter, and they share one progress dialog field.
 * Each filter list is cleared before its request, filled from the JSON reply, and then bound to
 * its spinner. The show-report handler reads the accumulated selections and starts the matching
 * report activity with them as extras.
 */
package com.renritec.ifapro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renritec.ifapro.activity.RepCashBookActivity;
import com.renritec.ifapro.activity.RepDailySummaryActivity;
import com.renritec.ifapro.adapter.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity for setToolbar. All the public methods that take a View have click-handler
 * signatures and are the entry points for the account-type, center and samity buttons, the date
 * field and the show-report button.
 */
public class ReportActivity extends BaseActivity {
    DatabaseHelper MyDatabaseHelper;
    /**
     * Static, so every instance of this screen shares it. It is only open while onCreate reads the
     * settings row, and it is closed again right after.
     */
    static SQLiteDatabase mydb;
    Cursor settingsCursor;
    /**
     * The first six values come from the settings row and are fixed for the life of the screen.
     * SelectedCenterSamity and SelectedMember start as "", which ShowReportButtonOnClick treats as
     * "not chosen". SelectedAccountType stays null until the Savings or Loan handler sets it.
     */
    String servername, userid, userpasword, radio, radiotmode, datasource, SelectedCenterSamity = "", SelectedMember = "", SelectedAccountType;
    /**
     * One dialog reference shared by all four tasks. Each onPreExecute replaces it, and each
     * onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog pd;
    /**
     * Compared with the mode setting (radio). Any other stored value makes every fetch method show
     * the offline toast instead of calling the service.
     */
    String online = "Online";
    final Context context = this;
    Spinner Product_filter_spinner_id, centerSamity_spinner, periodTypeSpinner, Member_spinner;
    Spinner ReportNamespinner, accountNo_filter_spinner_id;
    String SelectedReportName, SelectedPeriodType, SelectedReportDate;
    private LinearLayout reportCalenderLayout, periodTypeLayout, reportDateLayout,
            accoutTypeRadioButtonLayout, productFilterSpinnerLayout, accountNoSpinnerLayout;
    CalendarView reportCalender;
    EditText reportDateEditText;
    LinearLayout summLay;
    Toolbar toolbar;
    List<String> CenterSamityArray = new ArrayList<String>();
    private ArrayAdapter<String> CenterSamityadapter;
    List<String> ProductFilterArray = new ArrayList<String>();
    private ArrayAdapter<String> Productadapter;
    List<String> AccountNoArray = new ArrayList<String>();
    private ArrayAdapter<String> AccountNoadapter;
    /**
     * Parallel to CenterSamityArray: slot i holds the code for spinner position i, so the center
     * listener can map a position to a code. It has a fixed length of 500 slots.
     */
    String[] CenterSamityCodes = new String[500];
    String[] ProductFilterArrayTemp = new String[500];
    List<String> MemberArray = new ArrayList<String>();
    private ArrayAdapter<String> Memberadapter;
    /**
     * Parallel to MemberArray, shifted by one. Slot 0 is always "ALL" once a list has loaded, and
     * the member from JSON element i sits at slot i + 1.
     */
    String[] MemberIds = new String[500];
    Button btnHit;
    TextView txtJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        reportCalender = findViewById(R.id.reportCalenderId);
        reportDateEditText = findViewById(R.id.reportDateEditText);
        reportCalenderLayout = findViewById(R.id.calenderLayout);
        // The calendar stays hidden until ReportEditTextOnClick shows it. The date listener hides
        // it again after a day is picked.
        reportCalenderLayout.setVisibility(View.GONE);
        periodTypeLayout = findViewById(R.id.periodTypeLayout);
        reportDateLayout = findViewById(R.id.reportDateLayout);
        accoutTypeRadioButtonLayout = findViewById(R.id.accoutTypeRadioButtonLayout);
        productFilterSpinnerLayout = findViewById(R.id.productFilterSpinnerLayout);
        accountNoSpinnerLayout = findViewById(R.id.accountNoSpinnerLayout);

        summLay = findViewById(R.id.summLay);

        MyDatabaseHelper = new DatabaseHelper(this);
        toolbar = findViewById(R.id.toolbar);

        // Uses the last row of settingTable, so at least one row must exist; with no rows
        // moveToLast returns false and the getString calls throw. Columns 0 to 4 and 6 are read in
        // order as server, user id, password, data source, mode and protocol; column 5 is not
        // used.
        mydb = MyDatabaseHelper.getWritableDatabase();
        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource = settingsCursor.getString(3).trim();
        radio = settingsCursor.getString(4).trim();
        radiotmode = settingsCursor.getString(6).trim();
        settingsCursor.close();
        // Nothing after this point touches the database. All later data comes from the network.
        mydb.close();

        periodTypeSpinner = findViewById(R.id.period_type_spinner_id);
        centerSamity_spinner = findViewById(R.id.center_samity_filter_spinner_id);
        Product_filter_spinner_id = findViewById(R.id.Product_filter_spinner_id);
        Member_spinner = findViewById(R.id.member_filter_spinner_id);
        accountNo_filter_spinner_id = findViewById(R.id.accountNo_filter_spinner_id);
        //Spinners
        ReportNamespinner = findViewById(R.id.report_name_spinner_id);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> reportNamespinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.reportNameArray, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        reportNamespinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        ReportNamespinner.setAdapter(reportNamespinnerAdapter);


        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> reportPeriodTypeSpinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.reportPeriodTypeArray, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        reportPeriodTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        periodTypeSpinner.setAdapter(reportPeriodTypeSpinnerAdapter);


        // Android also fires onItemSelected for position 0 when an adapter with items is attached.
        // So filling this spinner selects the first center at once and starts its member fetch
        // without any tap.
        centerSamity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position must be below the number of loaded centers. The code array is indexed
                // the same way as the adapter's list.
                SelectedCenterSamity = CenterSamityCodes[position];
                getMemberByCenterSamity(CenterSamityCodes[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        //Product spinner on change listener
        Product_filter_spinner_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires both on a user pick and automatically when populateProductSpinner attaches
                // a non-empty list. Either way it starts the account-number fetch for the selected
                // product.
                OnProductChange();
            }
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        summLay.setVisibility(View.VISIBLE);

        //Report Spinner on change event
        ReportNamespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Every option section is first made visible, then hidden per report, so switching
            // reports never leaves a section hidden from an earlier choice. Report names other
            // than the two tested here keep all sections visible. The calendar layout is not reset
            // to visible, because it only opens on demand.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedReportName = ReportNamespinner.getSelectedItem().toString();
                accoutTypeRadioButtonLayout.setVisibility(View.VISIBLE);
                productFilterSpinnerLayout.setVisibility((View.VISIBLE));
                accountNoSpinnerLayout.setVisibility(View.VISIBLE);
                periodTypeLayout.setVisibility(View.VISIBLE);
                reportDateLayout.setVisibility(View.VISIBLE);

                // These strings must match the entries of R.array.reportNameArray exactly. An
                // unmatched name simply leaves every section shown.
                if (SelectedReportName.equals("Member Transaction")) {
                    periodTypeLayout.setVisibility(View.GONE);
                    reportDateLayout.setVisibility(View.GONE);
                    reportCalenderLayout.setVisibility(View.GONE);
                    summLay.setVisibility(View.VISIBLE);

                } else if (SelectedReportName.equals("Daily Summary")) {
                    accoutTypeRadioButtonLayout.setVisibility(View.GONE);
                    productFilterSpinnerLayout.setVisibility((View.GONE));
                    accountNoSpinnerLayout.setVisibility(View.GONE);
                    periodTypeLayout.setVisibility(View.GONE);
                    reportDateLayout.setVisibility(View.VISIBLE);
                    reportCalenderLayout.setVisibility(View.GONE);
                    summLay.setVisibility(View.GONE);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

        //Member Name Spinner on change listener
        Member_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 yields "ALL", which counts as a valid member for the Member
                // Transaction check and is sent as memberId in later requests.
                SelectedMember = MemberIds[position];
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

        // Prefills the date field from the imported branch date before any calendar pick can
        // overwrite it.
        getDateTime();
        reportCalender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month,
                                            int dayOfMonth) {
                String Date = String.valueOf(dayOfMonth);
                // CalendarView months are zero-based, hence the +1. Values are not zero-padded, so
                // day 5 of month index 0 becomes "year-1-5". This differs from the "yyyy-MM-dd"
                // text that getFormatteddate writes.
                String Month = String.valueOf(month + 1);
                String Year = String.valueOf(year);
                SelectedReportDate = Year + "-" + Month + "-" + Date;
                reportCalenderLayout.setVisibility(View.GONE);
                reportDateEditText.setText(SelectedReportDate);
            }
        });
    }

    ///////////////////FORMAT DATE///////
    private void getDateTime() {
        String valueFromService = MainActivity.preForMattedDate; //"/Date(1461726000000+0600)/";
        if (valueFromService == null) return; // nothing imported yet: no branch date
        getFormatteddate(valueFromService);
    }

    /**
     * Expects "/Date(millis+zone)/" or "/Date(millis-zone)/". After stripping the wrapper,
     * splitting on either sign gives the millis in parts[0] and the offset digits in parts[1]. For
     * "/Date(1461726000000+0600)/" that gives "1461726000000" and "0600". A value with no signed
     * offset makes parts[1] throw.
     */
    private String getFormatteddate(String dojFromService) {
        String[] parts = dojFromService.replace("/Date(", "").replace(")/", "").split("[+-]");
        String dateInMillis = parts[0];
        String dateTimeZone = parts[1];
        Calendar c = Calendar.getInstance(); // creates calendar
        c.setTimeInMillis(Long.parseLong(dateInMillis)); // sets calendar time/date
        c.setTimeZone(TimeZone.getTimeZone(dateTimeZone)); // sets calendar time zone
        long startTime = c.getTimeInMillis(); // gets start time in miliseconds
        Date date = c.getTime(); // converts calendar in date.
        // SimpleDateFormat formats in the device's default time zone. The result is written into
        // the date field as well as returned, and getDateTime ignores the return value.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // create SimpleDateFormat object with your desired date format.
        String finalDojFromService = dateFormat.format(date); // formats the date in the given date format
        reportDateEditText.setText(finalDojFromService);
        return finalDojFromService;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate has inflated the layout, so the toolbar view exists when
        // BaseActivity.setToolbar receives it.
        super.onPostCreate(savedInstanceState);
        setToolbar(toolbar, "Report Option");
    }

    /**
     * By the time this can fire, SelectedAccountType is already set. The product spinner is only
     * filled by the Savings or Loan handler, and each assigns the type before fetching. The
     * request filters accounts by center, member, product and account type together.
     */
    public void OnProductChange() {

        AccountNoArray.clear();
        String SelectedProduct = Product_filter_spinner_id.getSelectedItem().toString();
        // Detaching the adapter empties the account spinner while the new request runs.
        // ShowReportButtonOnClick then sees a null selected item and refuses the Member
        // Transaction report.
        accountNo_filter_spinner_id.setAdapter(null);
        if (radio.contentEquals(online)) {
            String http = "http";
            // Only the exact value "HTTPS" selects https. Any other protocol setting falls back to
            // plain http.
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";
            String servicePath = "AndroidService.svc/GetAccountNoForReportForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&CenterId="
                    + URLEncoder.encode(SelectedCenterSamity)
                    + "&memberId=" + URLEncoder.encode(SelectedMember)
                    + "&ProductName=" + URLEncoder.encode(SelectedProduct)
                    + "&accountType=" + URLEncoder.encode(SelectedAccountType);
            try {
                // execute returns at once. This catch only sees failures in starting the task;
                // network errors are reported from doInBackground and parse errors from
                // onPostExecute.
                new HttpasyncTaskForGettingAccountList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity SavingAccTypeOnclick method", e.getMessage());
            }
        } else {
            // In offline mode the list just cleared stays empty.
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the member list, ids, spinner and SelectedMember before fetching. Until the new list
     * arrives, no member from the previous center can pass the show-report check.
     */
    private void getMemberByCenterSamity(String centerCode) {
        MemberArray.clear();
        Arrays.fill(MemberIds, null);
        Member_spinner.setAdapter(null);
        SelectedMember = "";
        if (radio.contentEquals(online)) {
            String http = "http";
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";

            String servicePath = "AndroidService.svc/GetMemberListForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&centerCode="
                    + URLEncoder.encode(centerCode);

            try {
                new HttpasyncTaskForGettingMemberList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity getMemberByCenterSamity method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the list with workingAreaType=1. onsamityRadioButtonClicked does the same with
     * workingAreaType=2, and both fill the same spinner and code array.
     */
    public void oncenterRadioButtonClicked(View view) {

        CenterSamityArray.clear();
        Arrays.fill(CenterSamityCodes, null);
        centerSamity_spinner.setAdapter(null);
        if (radio.contentEquals(online)) {
            String http = "http";
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";

            String servicePath = "AndroidService.svc/GetCenterSamityListForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&workingAreaType=1";

            try {
                new HttpasyncTaskForGettingCenterSamityList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity oncenterRadioButtonClicked method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the center/samity list off the UI thread. It fills CenterSamityCodes and
     * CenterSamityArray together, then binds the spinner, which triggers the member fetch for the
     * first entry.
     */
    private class HttpasyncTaskForGettingCenterSamityList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ReportActivity.this);
            pd.setMessage("Please wait");
            // The dialog cannot be dismissed by the user, so input is blocked until onPostExecute
            // dismisses it.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // On failure the result stays "". onPostExecute then fails to parse it as JSON, so one
            // failed request shows two message boxes: the network error and the parse error. The
            // text "Did not work!" fails parsing the same way.
            String result = "";
            String urlString = urls[0];
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(urlString));
                InputStream inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";
            } catch (Exception e) {
                final String message = e.getMessage();
                // Dialogs can only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBox("Exception!! ReportActivity HttpasyncTaskForGettingCenterSamityList method", message);
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the dialog currently in the shared field. When requests chain, that is the
            // dialog of the most recently started task.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            try {
                JSONArray jsonArray = new JSONArray(result);
                int lenArray = jsonArray.length();
                for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(jIndex);
                    // optString returns "" for a missing key, so an incomplete element still adds
                    // a row instead of failing. A center named "North" with code "12" shows as
                    // "North-12", and "12" is stored at the same index.
                    String CenterCode = jsonObject.optString("centerCode");
                    String CenterName = jsonObject.optString("centerName");
                    CenterSamityCodes[jIndex] = CenterCode;
                    CenterSamityArray.add(CenterName + "-" + CenterCode);
                }
                // Attaching the filled adapter selects position 0, which runs
                // getMemberByCenterSamity for the first center.
                populateCentersamitySpinner();
            } catch (JSONException e) {
                messageBox("Exception!! ReportActivity HttpasyncTaskForGettingCenterSamityList method", e.getMessage());
                e.printStackTrace();
            }
        }

    }

    //--------------------------------Finish---------------------------------------//
    //----------------------------Get Member Name---------------------------------------//
    private class HttpasyncTaskForGettingMemberList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ReportActivity.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // GET does the same request-and-read as the other tasks' doInBackground methods. On
            // any exception it returns "" after posting the error dialog to the UI thread.
            return GET(urls[0]);
        }

        private String GET(String url) {
            InputStream inputStream = null;
            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
                inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";
            } catch (Exception e) {
                final String message = e.getMessage();
                // Dialogs can only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBox("Exception!! ReportActivity HttpasyncTaskForGettingMemberList method", message);
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            try {
                JSONArray jsonArray = new JSONArray(result);
                int lenArray = jsonArray.length();
                // "ALL" is added even when the reply is an empty array, so the member spinner
                // always has at least that one entry after a successful parse.
                MemberArray.add("ALL");
                MemberIds[0] = "ALL";
                for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(jIndex);
                    String CustomerId = jsonObject.optString("CustomerId");
                    String customerMemberName = jsonObject.optString("customerMemberName");
                    // JSON element 0 goes to slot 1 because slot 0 is taken by "ALL". This keeps
                    // MemberIds aligned with the spinner positions in MemberArray.
                    MemberIds[jIndex + 1] = CustomerId;
                    MemberArray.add(CustomerId + "-" + customerMemberName);
                }
                populateMemberSpinner();
            } catch (JSONException e) {
                messageBox("Exception!! ReportActivity HttpasyncTaskForGettingMemberList method", e.getMessage());
                e.printStackTrace();
            }
        }

    }

    //------------------------------------------Finish-----------------------------------//
    //----------------------------Get Product----------------------------------//
    private class HttpasyncTaskForGettingProductList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ReportActivity.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String result = "";
            String urlString = urls[0];
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(urlString));
                InputStream inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";
            } catch (Exception e) {
                final String message = e.getMessage();
                // Dialogs can only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBox("Exception!! ReportActivity HttpasyncTaskForGettingProductList method", message);
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            try {
                JSONArray jsonArray = new JSONArray(result);
                int lenArray = jsonArray.length();
                for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(jIndex);
                    ProductFilterArray.add(jsonObject.optString("ProductName"));
                }
                // Binding a non-empty list selects the first product, which runs OnProductChange
                // and starts the account fetch. One account-type tap therefore leads to two
                // requests in a row.
                populateProductSpinner();
            } catch (JSONException e) {
                messageBox("Exception!! ReportActivity HttpasyncTaskForGettingProductList method", e.getMessage());
                e.printStackTrace();
            }
        }
    }//--------------------------------------Finish----------------------------//

    //----------------------------Get Account----------------------------------//
    private class HttpasyncTaskForGettingAccountList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ReportActivity.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String result = "";
            String urlString = urls[0];
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(urlString));
                InputStream inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";
            } catch (Exception e) {
                final String message = e.getMessage();
                // Dialogs can only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBox("Exception!! ReportActivity HttpasyncTaskForGettingAccountList method", message);
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            try {
                JSONArray jsonArray = new JSONArray(result);
                int lenArray = jsonArray.length();
                for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(jIndex);
                    // Only AccountNo is kept. The spinner's text is passed unchanged as the
                    // report's account number.
                    AccountNoArray.add(jsonObject.optString("AccountNo"));
                }
                populateAccountNoSpinner();
            } catch (JSONException e) {
                messageBox("Exception!! ReportActivity HttpasyncTaskForGettingProductList method", e.getMessage());
                e.printStackTrace();
            }
        }
    }
    //--------------------------------------Finish----------------------------//

    public void ShowReportButtonOnClick(View view){
        // Routes by the report name. Only Member Transaction checks its inputs; the other reports
        // start with whatever the current fields hold.
        SelectedReportName = ReportNamespinner.getSelectedItem().toString();
        SelectedPeriodType = periodTypeSpinner.getSelectedItem().toString();
        if (SelectedReportName.equals("Member Transaction")) {
            // getSelectedItem is null when the account spinner has no adapter or an empty list.
            // That is mapped to "" so the check below rejects it.
            String AccountNo = accountNo_filter_spinner_id.getSelectedItem() == null ? "" : accountNo_filter_spinner_id.getSelectedItem().toString();
            // SelectedMember "ALL" counts as chosen. The name checks against "" and "Select" are
            // already settled here, because this branch is only reached when the name equals
            // "Member Transaction".
            if (!SelectedReportName.equals("") && !SelectedReportName.equals("Select") && !SelectedCenterSamity.equals("") && !SelectedMember.equals("") && !AccountNo.equals("")) {
                Intent intent = new Intent(this, MemberTransactionsReportViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("MemberName", Member_spinner.getSelectedItem().toString());
                bundle.putString("SelectedMember", SelectedMember);
                bundle.putString("AccountNo", AccountNo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                messageBox("Wrong Parameter Selection!", "Report Name,Center/Samity,Member,Account No should be selected.");
            }
        } else if (SelectedReportName.equals("Daily Summary")) {
            Intent intent = new Intent(this, RepDailySummaryActivity.class);
            Bundle bundle = new Bundle();
            // Sends the trimmed date text as shown, so it may be the prefilled "yyyy-MM-dd" value
            // or a calendar pick without zero padding.
            bundle.putString("SelectedReportDate", reportDateEditText.getText().toString().trim());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (SelectedReportName.equals("Pass Book Check Register")) {
            // Sends center, member, period type and date without checking them. Fields never
            // chosen arrive as "", the initial values.
            startActivity(new Intent(this, PassBookCheckRegisterReportViewActivity.class).putExtra("SelectedReportName", SelectedReportName)
                    .putExtra("SelectedCenterSamity", SelectedCenterSamity).putExtra("SelectedMember", SelectedMember)
                    .putExtra("SelectedPeriodType", SelectedPeriodType).putExtra("SelectedReportDate", reportDateEditText.getText().toString().trim()));
        } else if (SelectedReportName.equals("Cash Book")) {
            // The cash book report receives no extras from this screen.
            startActivity(new Intent(this, RepCashBookActivity.class));
        }
    }

    /**
     * Only shows the calendar. The date itself is set by the calendar's change listener.
     */
    public void ReportEditTextOnClick(View view){
        reportCalenderLayout.setVisibility(View.VISIBLE);
    }

    public void SavingAccTypeOnclick(View view){
        // Set before the fetch so that OnProductChange, reached once products load, can encode it.
        // The memberId sent may be "" if no member list has loaded, or "ALL".
        SelectedAccountType = "Savings";
        ProductFilterArray.clear();
        Arrays.fill(ProductFilterArrayTemp, null);
        Product_filter_spinner_id.setAdapter(null);
        if (radio.contentEquals(online)) {
            String http = "http";
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";
            String servicePath = "AndroidService.svc/GetProductsByMemberIdForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&accountType="
                    + "Savings" + "&memberId="
                    + URLEncoder.encode(SelectedMember);
            try {
                new HttpasyncTaskForGettingProductList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity SavingAccTypeOnclick method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void LoanAccTypeOnclick(View view){
        // Identical to SavingAccTypeOnclick apart from the account type, which is both stored and
        // sent as "Loan".
        SelectedAccountType = "Loan";
        ProductFilterArray.clear();
        Arrays.fill(ProductFilterArrayTemp, null);
        Product_filter_spinner_id.setAdapter(null);
        if (radio.contentEquals(online)) {
            String http = "http";
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";
            String servicePath = "AndroidService.svc/GetProductsByMemberIdForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&accountType="
                    + "Loan" + "&memberId=" + URLEncoder.encode(SelectedMember);
            try {
                new HttpasyncTaskForGettingProductList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity LoanAccTypeOnclick method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    //-----------------------List Population----------------------
    private void populateAccountNoSpinner() {
        // The adapter wraps AccountNoArray itself. Later clear calls on the list change the data
        // behind any adapter still attached.
        AccountNoadapter = new ArrayAdapter<String>(this, R.layout.spinner_item, AccountNoArray);
        AccountNoadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountNo_filter_spinner_id.setAdapter(AccountNoadapter);
    }

    //-----------------------List Population----------------------
    private void populateProductSpinner() {
        Productadapter = new ArrayAdapter<String>(this, R.layout.spinner_item, ProductFilterArray);
        Productadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Product_filter_spinner_id.setAdapter(Productadapter);
    }

    private void populateMemberSpinner() {
        Memberadapter = new ArrayAdapter<String>(this, R.layout.spinner_item, MemberArray);
        Memberadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Member_spinner.setAdapter(Memberadapter);
    }

    /**
     * readLine strips line endings, so a multi-line reply is joined without separators; that is
     * harmless for JSON. The finally block closes the stream even when reading throws.
     */
    private String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null)
                result += line;
        } finally {
            inputStream.close();
        }
        return result;
    }

    //-----------------------List Population----------------------
    private void populateCentersamitySpinner() {
        // Binding here triggers the automatic first selection and so the member fetch.
        CenterSamityadapter = new ArrayAdapter<String>(this, R.layout.spinner_item, CenterSamityArray);
        CenterSamityadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        centerSamity_spinner.setAdapter(CenterSamityadapter);
    }

    /**
     * Same as oncenterRadioButtonClicked but requests workingAreaType=2.
     */
    public void onsamityRadioButtonClicked(View view) {
        CenterSamityArray.clear();
        Arrays.fill(CenterSamityCodes, null);
        centerSamity_spinner.setAdapter(null);
        if (radio.contentEquals(online)) {
            String http = "http";
            if (radiotmode.equals("HTTPS")){
                http = "https";
            }
            String url = http + "://" + servername + "/" + datasource + "/";
            String servicePath = "AndroidService.svc/GetCenterSamityListForAndroid?user_Id="
                    + URLEncoder.encode(userid) + "&user_Pass="
                    + URLEncoder.encode(userpasword) + "&workingAreaType=2";
            try {
                new HttpasyncTaskForGettingCenterSamityList().execute(url + servicePath);
            } catch (Exception e) {
                messageBox("Exception!! ReportActivity oncenterRadioButtonClicked method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "You are not in Online Mode or your device is not connecter to internet.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first argument becomes the dialog title. The dialog can only be closed with OK, whose
     * null listener just dismisses it. It builds a dialog on this activity, so callers on
     * background threads post it through runOnUiThread.
     */
    private void messageBox(String method, String message) {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
        messageBox.setTitle(method);
        messageBox.setMessage(message);
        messageBox.setCancelable(false);
        messageBox.setNeutralButton("OK", null);
        messageBox.show();
    }
}
