/*
 * Copies the rows of myTable whose currentDate matches a chosen date into
 * tblFutureCollectionSheet, working on the shared database handle MainActivity.mydb. On start it
 * reads the stored datetime from branchInfo and sets the calendar's minimum to one day after it,
 * so only later days can be picked. Picking a day fills edtShowDate as yyyy-MM-dd. The OK button
 * asks for confirmation, and Yes runs ImportFCS. Errors during the import are logged and shown
 * through messageBox rather than thrown.
 */
package com.renritec.ifapro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ImportFutureCS extends AppCompatActivity implements View.OnClickListener {
    CalendarView  Calender;
    private LinearLayout CalenderLayout;
    public EditText edtShowDate;
    private Button btnDisplay;
    private static  String  DBNAME = "mydb.db";
    private static  String TABLE = "tblFutureCollectionSheet";

    private static  String SETTING_TABLE = "settingTable";
    private static String BRANCH_TABLE= "branchInfo";
    MainActivity ma = new MainActivity();
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The activity itself, used as the context for the confirmation dialog.
     */
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new ImportFutureCS.ExceptionHandler(this));
        setContentView(R.layout.activity_import_future_cs);
        Calender = findViewById (R.id.CalenderId);
        CalenderLayout = findViewById (R.id.calenderLayout);
        CalenderLayout.setVisibility(View.GONE);
        edtShowDate = findViewById(R.id.editText1);
        btnDisplay =  findViewById(R.id.btnOk);
        btnDisplay.setOnClickListener(this);

        // Fallback in the EEE MMM dd HH:mm:ss z yyyy pattern. It is used when branchInfo has no
        // row, has an empty datetime, or holds a value that fails to parse.
        String TmpDateTime="Mon Mar 05 16:08:28 GMT+05:30 2019";

        // Only the first branchInfo row is read; its third column holds a /Date(millis+offset)/
        // string.
        Cursor crs = MainActivity.mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
        if (crs != null) {
            if (crs.moveToFirst()) {
                try {
                    String jsonDateTime1 = crs.getString(2);
                    if(!jsonDateTime1.equals("")){
                        // Takes the text after the opening parenthesis, up to five characters
                        // before the closing one, which strips the offset: /Date(1000+0600)/
                        // yields 1000.
                        String millisText = jsonDateTime1.substring(jsonDateTime1.indexOf("(")+1, jsonDateTime1.indexOf(")")-5 );
                        long millis = Long.valueOf( millisText );
                        DateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.getDefault());
                        // Formats the millis back into text so the block below can parse this
                        // value and the fallback the same way. Any failure here leaves the
                        // fallback in place, because the catch is empty.
                        TmpDateTime = formatter.format(millis);
                    }
                } catch(Exception e) {
                }
            }
            crs.close();
        }



        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

        try {
            // Get date from string
            Date tmpDate = formatter.parse(TmpDateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(tmpDate);
            // One day is added so the calendar's earliest selectable day is the day after the
            // stored datetime. If parsing fails, no minimum is set.
            cal.add(Calendar.DATE, 1);
            long tomorrow= cal.getTime().getTime();

            Calender.setMinDate(tomorrow);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {


            @Override
            public void onSelectedDayChange(CalendarView view, int year,
                                            int month,int dayOfMonth) {

                // Zero-based month plus one, with leading zeros added, giving the yyyy-MM-dd text
                // that convertToJsonDateTime parses.
                String date = String.valueOf(dayOfMonth);
                String month1 = String.valueOf(month + 1);
                String year1 = String.valueOf(year);

                if (date.length() == 1) {
                    date = "0" + date;
                }

                if (month1.length() == 1) {
                    month1 = "0" + month1;
                }


                String setDate = year1+ "-" + month1 + "-" + date;
                CalenderLayout.setVisibility(View.GONE);
                edtShowDate.setText(setDate);
            }

        });



    }

    public   void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            ImportFutureCollectionSheet();
        }
    }


    /**
     * Shows a non-cancelable Yes/No dialog. Only Yes triggers ImportFCS, and an exception escaping
     * it is reported through messageBox instead of propagating to the click handler.
     */
    public void ImportFutureCollectionSheet() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle("Server data will be imported on this device.");

        // set dialog message
        alertDialogBuilder
                .setMessage("Do you really want to import?")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            ImportFCS();
                        }
                        catch (Exception e)
                        {
                            messageBox("Exception!! MainActivity ImportCardViewOnClick method", e.getMessage());
                        }

                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();  alertDialog.show();

    }


    /**
     * For each matching myTable row, values are read by column index and inserted into
     * tblFutureCollectionSheet with AccUpdFlg fixed at 0 and IsCollectionSheet fixed at 1.
     * productName is not set, and source columns 9 (Collected) and 18 (AccUpdFlg) are not read.
     */
    private void ImportFCS(){


        String AccountNo;
        String CategoryType, CategoryID,CategoryName, CustomerId,CustomerName,
                Collected, Balance,Installment,Amount,
                Dueinstnum,
                account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,
                CenterName, DueAmount,  DisburseAmountSC;

        String InputDate_ =edtShowDate.getText().toString().trim();

        // The date box text becomes epoch millis one week before the picked day. This string is
        // both the LIKE filter on myTable.currentDate and the millis inside the stored /Date(...)/
        // value.
        InputDate_=   convertToJsonDateTime(InputDate_);

        try {
            // The filter is a substring match, so a row matches when its currentDate text contains
            // the millis; for example, /Date(1000+0600)/ contains 1000.
            Cursor crs = MainActivity.mydb.rawQuery("select * from myTable where currentDate like '%"+InputDate_+"%'", null);
            String jsonDateTime = "/Date("+InputDate_+"+0600)/";
            int imported = 0;
            while (crs.moveToNext()) {
                CategoryType = crs.getString(0);
                CategoryID = crs.getString(1);
                CategoryName = crs.getString(2);
                CustomerId = crs.getString(3);
                CustomerName = crs.getString(4);
                AccountNo = crs.getString(5);
                Balance = crs.getString(6);
                Installment = crs.getString(7);
                Amount = crs.getString(8);
                // Collected is filled with the fifth character from the end of the account number:
                // Accountno 1234567 gives last five 34567, then 3. An account number shorter than
                // five characters throws here, which the outer catch reports and which ends the
                // loop.
                Collected = AccountNo.substring(AccountNo.length() - 5);
                Collected=Collected.substring(0, 1);
                Dueinstnum = crs.getString(10);
                account_id = crs.getString(11);
                branch_id = crs.getString(12);
                customer_id = crs.getString(13);
                id = crs.getString(14);
                progarm_organizer_id = crs.getString(15);
                working_id = crs.getString(16);
                CenterName = crs.getString(17);
                DueAmount = crs.getString(19);
                DisburseAmountSC = crs.getString(20);
                // Only the literal text null is replaced by 0; a database NULL returned as a Java
                // null passes through unchanged.
                if("null".equals(DisburseAmountSC))
                {
                    DisburseAmountSC="0";
                }


                // Inserting records
                try {
                    // The literal 0 and 1 in VALUES fill AccUpdFlg and IsCollectionSheet, so the
                    // 21 placeholders line up in order with the 21 array entries. String.valueOf
                    // turns a null value into the text null. customer_id gets a trailing space and
                    // id a leading space. Since id is the primary key, inserting a spaced id that
                    // already exists fails; the inner catch reports it and the loop continues with
                    // the next row.
                    MainActivity.mydb.execSQL(" insert into " + TABLE
                            + " (CategoryType,CategoryID,CategoryName,CustomerId,CustomerName,Accountno,Balance,Installment,Amount" +
                            ",Collected,Dueinstnum,account_id,branch_id,customer_id,id,progarm_organizer_id,working_id," +
                            "CenterName, AccUpdFlg, DueAmount,  DisburseAmountSC,  currentDate,IsCollectionSheet) VALUES ("
                            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,1)",
                            new Object[] {
                                    CategoryType,
                                    CategoryID,
                                    String.valueOf(CategoryName),
                                    CustomerId,
                                    String.valueOf(CustomerName),
                                    AccountNo,
                                    Balance,
                                    Installment,
                                    Amount,
                                    Collected,
                                    String.valueOf(Dueinstnum),
                                    String.valueOf(account_id),
                                    String.valueOf(branch_id),
                                    customer_id + " ",
                                    " " + id,
                                    String.valueOf(progarm_organizer_id),
                                    String.valueOf(working_id),
                                    String.valueOf(CenterName),
                                    DueAmount,
                                    DisburseAmountSC,
                                    jsonDateTime
                            });
                    imported++;
                }
                catch (Exception e)
                {
                    messageBox("Exception!! Future Data Import", e.getMessage());
                }
            }
            crs.close();
            if (imported > 0)
                Toast.makeText(this.getBaseContext(), "Successful\", \"Successfully Imported Future Data on this Device.", Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            messageBox("Exception!! Future Data Import", e.getMessage());
        }
    }
    /**
     * Strips the /Date( and )/ wrappers and splits on + or -, so /Date(1000+0600)/ gives 1000 and
     * 0600. The first part sets the instant, and the result is that instant formatted as full
     * weekday, month, day and year.
     */
    public String getDateFromJSON(String dateAsJson) {
        String aspDateUnderscore = dateAsJson.replace("/Date(", "");
        String jsDateString = aspDateUnderscore.replace(")/", "");
        String[] dateSections = jsDateString.split("[+-]");

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(dateSections[0]));
        cal.setTimeZone(TimeZone.getTimeZone(dateSections[1]));
        cal.getTimeInMillis();
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy");
        return sdf.format(date);
    }
    // Epoch millis of the day one week before the given yyyy-MM-dd date.
    public static String convertToJsonDateTime(String dateInString)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
            date = formatter.parse(dateInString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, -7);
            date = cal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime()+"";
    }
    /**
     * Logs the message under a tag built from the method text, then shows a non-cancelable dialog
     * whose OK button just closes it.
     */
    public void messageBox(String method, String message)
    {
        Log.d("EXCEPTION: " + method,  message);
        android.app.AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
        messageBox.setTitle(method);
        messageBox.setMessage(message);
        messageBox.setCancelable(false);
        messageBox.setNeutralButton("OK", null);
        messageBox.show();
    }
    /**
     * Shows the calendar; the date listener hides it after a pick.
     */
    public void collectionSheetDateTextBoxOnClick(View v)
    {
        CalenderLayout.setVisibility(View.VISIBLE);
    }
    private class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        public ExceptionHandler(ImportFutureCS activity) {
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
        }

    }
}
