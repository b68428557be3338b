/*
 * Lets the user pick a date and opens FutureCollectionSheet with it. Tapping the date box shows a
 * hidden CalendarView. Picking a day writes it into edtShowDate as yyyy-MM-dd and hides the
 * calendar again. The OK button then turns that text into epoch millis one week earlier, wraps it
 * as /Date(millis+0600)/ and passes it as the InputDate extra.
 */
package com.renritec.ifapro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FutureCollectionSheetMst extends AppCompatActivity implements View.OnClickListener {
    CalendarView  Calender;
    private LinearLayout CalenderLayout;
    public EditText edtShowDate;
    private Button btnDisplay;
    String givenDateString;
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new FutureCollectionSheetMst.ExceptionHandler(this));
        setContentView(R.layout.activity_future_cs_mst);
        Calender = findViewById (R.id.CalenderId);
        CalenderLayout = findViewById (R.id.calenderLayout);
        CalenderLayout.setVisibility(View.GONE);
        edtShowDate = findViewById(R.id.editText1);
        btnDisplay =  findViewById(R.id.btnOk);
        btnDisplay.setOnClickListener(this);
        Calender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {


            @Override
            public void onSelectedDayChange(CalendarView view, int year,
                                            int month, int dayOfMonth) {

                // CalendarView months are zero-based, hence month + 1. Single digits get a leading
                // zero so the text matches the yyyy-MM-dd pattern parsed in convertToJsonDateTime,
                // e.g. month index 2 and day 5 become -03-05.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            givenDateString = "Mon Mar 05 16:08:28 GMT+05:30 2019";
            // Only the edit text's value is used. It must be in yyyy-MM-dd form, which the
            // calendar listener produces whenever a day was picked; with no day picked OK does nothing.
            givenDateString=edtShowDate.getText().toString().trim();
            if (givenDateString.isEmpty()) return;
            givenDateString=   convertToJsonDateTime(givenDateString);
            // The offset suffix is fixed text appended to the millis, e.g. 1000 becomes
            // /Date(1000+0600)/.
            givenDateString="/Date("+givenDateString+"+0600)/";
            Intent OpenNewSceen =new Intent(v.getContext(),FutureCollectionSheet.class);
            OpenNewSceen.putExtra("InputDate",givenDateString);
            // If FutureCollectionSheet is already in the task, the activities above it are closed
            // instead of stacking another copy on top.
            OpenNewSceen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(OpenNewSceen);

        }
    }
    // Epoch millis of the day one week before the given yyyy-MM-dd date.
    public static String convertToJsonDateTime(String dateInString)
    {
        // Parsing uses the device time zone, so the result is the millis of local midnight on the
        // given day, minus seven days.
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
    public void collectionSheetDateTextBoxOnClick(View v)
    {
        // Only shows the calendar; the date listener hides it again once a day is picked.
        CalenderLayout.setVisibility(View.VISIBLE);
    }
    private class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        public ExceptionHandler(FutureCollectionSheetMst activity) {
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
        }

    }
}
