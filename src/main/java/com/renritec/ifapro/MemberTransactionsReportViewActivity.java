/*
 * Shows one member's transaction report, fetched from a web service. onCreate hides the report
 * header views and takes the member name and account number from the launching intent. It then
 * reads connection settings from the last row of the local settingTable and, in online mode,
 * starts a background task with a GET URL. The task shows a blocking progress dialog and downloads
 * the body off the UI thread. In onPostExecute it reveals the headers in landscape, parses a JSON
 * array into MemberTransactionReportInfoClass rows and hands them to PopulateReportData for the
 * list; errors surface as modal dialogs through messageBox.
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

public class MemberTransactionsReportViewActivity extends AppCompatActivity {

    /**
     * Filled from settingTable in onCreate: servername and datasource become the URL host and
     * first path segment, radio decides whether to go online, and radiotmode picks the scheme.
     */
    String servername, userid, userpasword,datasource, radio,radiotmode;
    /**
     * Static, so every instance of this activity shares the handle opened by the most recent
     * onCreate.
     */
    static SQLiteDatabase mydb;
    Cursor settingsCursor;
    DatabaseHelper MyDatabaseHelper;
    Button btnHit;

    final Context context = this;
    String online = "Online";
    /**
     * Created in onPreExecute and dismissed in onPostExecute; kept as a field so both task
     * callbacks reach the same dialog.
     */
    ProgressDialog pd;

    TextView memberName, accountNo, memberText, accountNoText;
    LinearLayout reportNameLayout, MemberTransactionColumnLayout;
    ImageView companyLogo;
    ListView MemberTransactionsReportListView;

    /**
     * Appended to by onPostExecute and then bound by PopulateReportData; rows are only added here,
     * never cleared.
     */
    ArrayList<MemberTransactionReportInfoClass> MemberTransactionReportInfoClassList = new ArrayList<>();
    TextView txtJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_transactions_report_view);

        memberName=findViewById(R.id.memberName);
        accountNo=findViewById(R.id.accountNo);
        memberText=findViewById(R.id.memberText);
        accountNoText=findViewById(R.id.accountNoText);
        // These labels stay hidden until a response arrives, when onPostExecute makes them
        // visible.
        memberName.setVisibility(View.GONE);
        accountNo.setVisibility(View.GONE);
        memberText.setVisibility(View.GONE);
        accountNoText.setVisibility(View.GONE);

        reportNameLayout=findViewById(R.id.reportNameLayout);
        MemberTransactionColumnLayout=findViewById(R.id.MemberTransactionColumnLayout);

        companyLogo=findViewById(R.id.companyLogo);
        reportNameLayout.setVisibility(View.GONE);
        MemberTransactionColumnLayout.setVisibility(View.GONE);

        MemberTransactionsReportListView=findViewById(R.id.MemberTransactionsReportListView);

        // Extras must be present, or getString fails on a null bundle; in online mode AccountNo
        // must also be non-null, because URLEncoder.encode throws on null.
        Bundle bundle = getIntent().getExtras();

        String SelectedMember,MemberName,AccountNo;
        SelectedMember= bundle.getString("SelectedMember");
        MemberName= bundle.getString("MemberName");
        AccountNo= bundle.getString("AccountNo");


        memberName.setText(MemberName);
        accountNo.setText(AccountNo);

        MyDatabaseHelper = new DatabaseHelper(this);
        mydb = MyDatabaseHelper.getWritableDatabase();
        // Only the row the cursor lists last is used, and the table must hold at least one row: on
        // an empty cursor moveToLast finds nothing and the getString calls throw.
        settingsCursor = mydb.rawQuery("select * from settingTable", null);
        settingsCursor.moveToLast();
        servername = settingsCursor.getString(0).trim();
        userid = settingsCursor.getString(1).trim();
        userpasword = settingsCursor.getString(2).trim();
        datasource = settingsCursor.getString(3).trim();
        radio = settingsCursor.getString(4).trim();
        // Column 5 is skipped; because each value is trimmed, every column read here must be
        // non-null.
        radiotmode= settingsCursor.getString(6).trim();
        settingsCursor.close();

        // contentEquals is an exact, case-sensitive match, so a stored "online" takes the else
        // branch and shows only the toast.
        if (radio.contentEquals(online)) {

            // Only the exact text HTTPS selects https; any other value, including lowercase
            // "https", falls back to http.
            String scheme=radiotmode.equals("HTTPS")?"https":"http";
            String commonURL = scheme + "://" + servername + "/"+datasource+"/AndroidService.svc/GetMemberTransactionsReportData?user_Id=" + URLEncoder.encode(userid)+"&accountNo="+URLEncoder.encode(AccountNo);
            // This catch covers only failures while starting the task; errors during the download
            // are reported from inside doInBackground.
            try {
                new HttpasyncTaskForGettingMemberTransactionReport().execute(commonURL);
            } catch (Exception e) {
                messageBox("Exception!! MemberTransactionsReportViewActivity onCreate method", e.getMessage());
            }
        } else {
            Toast.makeText(getApplicationContext(), "You are not in Online Mode or your device is not connecter to internet.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a non-cancellable modal dialog whose OK button has no listener, so pressing OK only
     * dismisses it. It must be called on the UI thread, which is why doInBackground posts it
     * through runOnUiThread.
     */
    private void messageBox(String method, String message) {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
        messageBox.setTitle(method);
        messageBox.setMessage(message);
        messageBox.setCancelable(false);
        messageBox.setNeutralButton("OK", null);
        messageBox.show();
    }

    /**
     * Reads line by line and appends each line with no separator, so "[{\n}]" becomes "[{}]".
     * Bytes are decoded with the platform default charset. The stream is closed in finally even
     * when readLine throws, and that exception still reaches the caller.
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
     * Each execute runs one fetch. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread; the returned string is passed to onPostExecute.
     */
    private class HttpasyncTaskForGettingMemberTransactionReport extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MemberTransactionsReportViewActivity.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String commonURL = urls[0];
            // Stays empty if the request throws, and becomes "Did not work!" when the entity has
            // no content stream. Neither is a JSON array, so onPostExecute then also reports a
            // JSONException.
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
                runOnUiThread(() -> messageBox("Exception!! MemberTransactionsReportViewActivity HttpasyncTaskForGettingMemberTransactionReport method", e.getMessage()));
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the dialog only if it is still on screen.
            if (pd.isShowing()) {
                pd.dismiss();
            }

            // From here on the report is shown in landscape, with the logo replaced by the header
            // and column rows, before parsing and even if parsing fails.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            companyLogo.setVisibility(View.GONE);
            reportNameLayout.setVisibility(View.VISIBLE);
            MemberTransactionColumnLayout.setVisibility(View.VISIBLE);
            memberName.setVisibility(View.VISIBLE);
            accountNo.setVisibility(View.VISIBLE);
            memberText.setVisibility(View.VISIBLE);
            accountNoText.setVisibility(View.VISIBLE);

            String Sl_No, CustomerId, ProductType,
                    accountno, transdate, opBalance, Deposit, Withdrawal, Interest, closingBalance, SingleOrCollectionasc, TransType;

            try {
                // The body must be a top-level JSON array of objects. A parse failure or a
                // non-object element throws JSONException, which skips PopulateReportData, so rows
                // already appended are not shown.
                JSONArray jsonArray = new JSONArray(result);
                int lengthJsonArr = jsonArray.length();
                for(int i=0; i < lengthJsonArr; i++) {
                    /****** Get Object for each JSON node.***********/
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    /******* Fetch node values **********/
                    Sl_No       = jsonObject.optString("Sl_No");
                    // optString returns "" for a missing key, so an absent field shows blank
                    // instead of failing; keys are case-sensitive.
                    CustomerId        = jsonObject.optString("CustomerId");
                    ProductType      = jsonObject.optString("ProductType");
                    accountno        = jsonObject.optString("accountno");
                    transdate       = jsonObject.optString("transdate");
                    opBalance       = jsonObject.optString("opBalance");
                    Deposit       = jsonObject.optString("Deposit");
                    Withdrawal       = jsonObject.optString("Withdrawal");
                    Interest        = jsonObject.optString("Interest");
                    closingBalance       = jsonObject.optString("closingBalance");
                    SingleOrCollectionasc        = jsonObject.optString("SingleOrCollectionasc");
                    TransType       = jsonObject.optString("TransType");

                    MemberTransactionReportInfoClassList.add(new MemberTransactionReportInfoClass(Sl_No, CustomerId, ProductType,
                            accountno, transdate, opBalance, Deposit, Withdrawal, Interest, closingBalance, SingleOrCollectionasc, TransType));
                }// End Loop
                // Runs once, after the whole array is read, so the list view receives every row
                // through one adapter.
                PopulateReportData();

            }  catch (JSONException e1) {
                messageBox("Exception!! PassBookCheckRegisterActivity HttpasyncTaskForGettingPassBookCheckRegisterReportData method", e1.getMessage());
                e1.printStackTrace();
            }

        }
    }

    /**
     * Builds a new adapter over the shared row list with the row layout and attaches it, replacing
     * any adapter already set on the list view.
     */
    private void PopulateReportData(){

        MemberTransactionsReportAdapter adapter = new MemberTransactionsReportAdapter(MemberTransactionsReportViewActivity.this, R.layout.adaptar_viewfor_member_transaction_report, MemberTransactionReportInfoClassList);
        MemberTransactionsReportListView.setAdapter(adapter);

    }


}
