/*
 * Shows a passbook check register report for a chosen center samity, member, period type and date.
 * onCreate hides the title and column layouts and reads the selections from the intent extras. It
 * reads connection settings from the last settingTable row and, in online mode, starts a
 * background GET to GetPassBookCheckRegisterReportData. The task shows a blocking progress dialog
 * and fetches the body off the UI thread. It then reveals the headers in landscape, turns each
 * JSON object into a PassbookCheckRegisterInfo and binds the list through
 * PassbookCheckRegisterAdapter; failures appear as modal dialogs from messageBox.
 */
package com.renritec.ifapro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassBookCheckRegisterReportViewActivity extends AppCompatActivity {
    /**
     * Loaded in onCreate from settingTable columns 0 to 4 and 6; every one except radio goes into
     * the request URL, and radio only decides whether the request is sent.
     */
    String servername, userid, userpasword,datasource, radio, radiotmode;
    /**
     * Static, so all instances of this activity share the handle from the latest onCreate.
     */
    static SQLiteDatabase mydb;
    Cursor settingsCursor;
    DatabaseHelper MyDatabaseHelper;
    Button btnHit;

    final Context context = this;
    String online = "Online";
    /**
     * Shared by onPreExecute, which creates and shows it, and onPostExecute, which dismisses it.
     */
    ProgressDialog pd;

    LinearLayout passbookCheckRegColumnLayout, passbookCheckRegName;
    ImageView companyLogo;
    ListView PassBookCheckRegisterReportListView;

    /**
     * Filled in onPostExecute and handed to PassbookCheckRegisterAdapter; entries are only ever
     * appended.
     */
    ArrayList<PassbookCheckRegisterInfo> PassbookCheckRegisterArrayList = new ArrayList<>();
    TextView txtJson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_book_check_register_report_view);

        // Extras must be present. In online mode the center samity, member, period type and date
        // must each be non-null, since URLEncoder.encode throws on null.
        Bundle bundle = getIntent().getExtras();

        passbookCheckRegColumnLayout = findViewById(R.id.passbookCheckRegColumnLayout);
        passbookCheckRegName = findViewById(R.id.passbookCheckRegName);
        // Both layouts stay hidden until onPostExecute reveals them with the loaded report.
        passbookCheckRegColumnLayout.setVisibility(View.GONE);
        passbookCheckRegName.setVisibility(View.GONE);

        PassBookCheckRegisterReportListView=findViewById(R.id.PassBookCheckRegisterReportListView);

        String SelectedReportName,SelectedCenterSamity,SelectedMember,SelectedPeriodType,SelectedReportDate;

        SelectedReportName= bundle.getString("SelectedReportName");
        SelectedCenterSamity= bundle.getString("SelectedCenterSamity");
        SelectedMember= bundle.getString("SelectedMember");
        SelectedPeriodType= bundle.getString("SelectedPeriodType");
        SelectedReportDate= bundle.getString("SelectedReportDate");

        companyLogo=findViewById(R.id.companyLogo);

        MyDatabaseHelper = new DatabaseHelper(this);
        mydb = MyDatabaseHelper.getWritableDatabase();
        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        // The last row of settingTable wins, and the table must not be empty, or the getString
        // calls below throw.
        settingsCursor.moveToLast();
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource = settingsCursor.getString(3).trim();
        radio = settingsCursor.getString(4).trim();
        radiotmode= settingsCursor.getString(6).trim();
        settingsCursor.close();

        // Case-sensitive exact match; any other stored value leads only to the toast.
        if (radio.contentEquals(online)) {

            // Only the exact text HTTPS gives https; everything else uses http.
            String scheme=radiotmode.equals("HTTPS")?"https":"http";
            // Each value is encoded separately, so an '&' inside a value becomes %26 and cannot
            // split the query. Example: SelectedPeriodType "Month End" is sent as
            // SelectedPeriodType=Month+End.
            String commonURL = scheme + "://" + servername + "/"+datasource+"/AndroidService.svc/GetPassBookCheckRegisterReportData?user_Id=" + URLEncoder.encode(userid) +
                    "&user_Pass="+URLEncoder.encode(userpasword)+
                    "&SelectedCenterSamity="+URLEncoder.encode(SelectedCenterSamity)+
                    "&SelectedMember="+URLEncoder.encode(SelectedMember)+
                    "&SelectedPeriodType="+URLEncoder.encode(SelectedPeriodType)+
                    "&SelectedReportDate="+URLEncoder.encode(SelectedReportDate);
            // Catches only errors raised while starting the task; download errors are handled in
            // doInBackground.
            try {
                new HttpasyncTaskForGettingPassBookCheckRegisterReportData().execute(commonURL);
            } catch (Exception e) {
                messageBox("Exception!! PassBookCheckRegisterReportViewActivity onCreate method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(), "You are not in Online Mode or your device is not connecter to internet.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Wraps the collected rows in a new PassbookCheckRegisterAdapter using the row layout and
     * replaces whatever adapter the list view had.
     */
    private void PopulateReportData(){

        PassbookCheckRegisterAdapter adapter = new PassbookCheckRegisterAdapter(PassBookCheckRegisterReportViewActivity.this, R.layout.adaptar_viewfor_passbook_check_register_report, PassbookCheckRegisterArrayList);
        PassBookCheckRegisterReportListView.setAdapter(adapter);

    }

    /**
     * Joins lines with no separator, so line breaks are dropped, decoding with the platform
     * default charset. finally closes the stream even when reading throws, and the exception is
     * rethrown to doInBackground.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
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

    /**
     * Non-cancellable modal; the OK button has no listener and just dismisses it. It must run on
     * the UI thread.
     */
    private void messageBox(String method, String message) {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(PassBookCheckRegisterReportViewActivity.this);
        messageBox.setTitle(method);
        messageBox.setMessage(message);
        messageBox.setCancelable(false);
        messageBox.setNeutralButton("OK", null);
        messageBox.show();
    }

    /**
     * One fetch per execute: the progress dialog opens on the UI thread, the GET runs on a worker
     * thread, and the body string returns to the UI thread for parsing.
     */
    private class HttpasyncTaskForGettingPassBookCheckRegisterReportData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(PassBookCheckRegisterReportViewActivity.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String commonURL = urls[0];
            // Left empty when the request throws, or set to "Did not work!" without a content
            // stream; both fail JSON parsing, adding a second error dialog.
            String result = "";
            try {
                // create HttpClient
                HttpClient httpclient = new DefaultHttpClient();

                // make HTTP GET request to the given URL
                HttpResponse httpResponse = httpclient.execute(new HttpGet(commonURL));

                // receive response as inputStream
                InputStream inputStream = httpResponse.getEntity().getContent();

                // convert inputstream to string
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";
            } catch (Exception e) {
                // dialogs must be shown on the UI thread
                runOnUiThread(() -> messageBox("Exception!! MainActivity HttpasyncTaskForGettingCenterSamityList method", e.getMessage()));
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses only if still showing.
            if (pd.isShowing()) {
                pd.dismiss();
            }

            // The landscape layout and header rows are applied before parsing, so they appear even
            // when the body is not valid JSON.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            companyLogo.setVisibility(View.GONE);
            passbookCheckRegName.setVisibility(View.VISIBLE);
            passbookCheckRegColumnLayout.setVisibility(View.VISIBLE);

            try {
                // Expects a top-level JSON array of objects; any parse error skips
                // PopulateReportData, leaving rows already added unbound.
                JSONArray jsonArray = new JSONArray(result);
                int lengthJsonArr = jsonArray.length();
                for(int i=0; i < lengthJsonArr; i++) {
                    /****** Get Object for each JSON node.***********/
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    /******* Fetch node values **********/
                    String Sl_No       = jsonObject.optString("Sl_No");
                    String Center_No        = jsonObject.optString("Center_No");
                    String CustomerId      = jsonObject.optString("CustomerId");
                    String CustomerName        = jsonObject.optString("CustomerName");
                    // The server key is lowercase "productcode" while the model field is
                    // Product_Code; keys are case-sensitive, and a missing key yields "".
                    String Product_Code       = jsonObject.optString("productcode");
                    String Balance       = jsonObject.optString("Balance");

                    PassbookCheckRegisterArrayList.add(new PassbookCheckRegisterInfo(Sl_No, Center_No, CustomerId,
                            CustomerName, Product_Code, Balance));
                }// End Loop
                // Binds once, after every element has been converted.
                PopulateReportData();

            }  catch (JSONException e1) {
                messageBox("Exception!! PassBookCheckRegisterActivity HttpasyncTaskForGettingPassBookCheckRegisterReportData method", e1.getMessage());
                e1.printStackTrace();
            }

        }
    }

}
