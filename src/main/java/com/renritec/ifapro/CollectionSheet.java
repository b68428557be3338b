/*
 * Shows a day's collection figures for one branch and lets the user pick a center to open in
 * CollectionSheetDetail. onCreate reads the first branchInfo row for the header and default date,
 * then PopulateData sums myTable amounts for that date into the savings, loan and total fields.
 * Picking a day writes yyyy-MM-dd into edtShowDate, and its text watcher clears the radio choice
 * and the spinner. Choosing a radio option then converts that date to the stored /Date(...)/ text,
 * recomputes the totals for that category and fills the spinner. The OK button passes the
 * selection on, and returning from the detail screen reruns PopulateData.
 */
package com.renritec.ifapro;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renritec.ifapro.adapter.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionSheet extends BaseActivity implements View.OnClickListener {
	CalendarView Calender;
	private RadioGroup radioGroup;
	private Button btnDisplay;
	/**
	 * Last radio button looked up from the group's checked id; the listeners and onClick reassign
	 * it before each use.
	 */
	private RadioButton radioButton;

	/**
	 * Savings and loan fields are read-only after onCreate, Total holds their sum, and edtShowDate
	 * holds the working date as yyyy-MM-dd.
	 */
	private EditText edtSavingsTotal, edtLoanTotal, Total, edtShowDate;
	private TextView branchname, organizerName, currentDate;

	static SQLiteDatabase mydb;
	private static String DBNAME = "mydb.db";
	private static String TABLE = "myTable";
	private static String SETTING_TABLE = "settingTable";
	private static String BRANCH_TABLE = "branchInfo";
	final Context context = this;
	Spinner spnCenter;
	/**
	 * Category code written by onClick: 1 when the checked button reads Center, otherwise 2,
	 * matching CategoryType in myTable.
	 */
	private static int TYPE;
	/**
	 * Backs the spinner with a prompt entry followed by distinct center names; the date watcher
	 * replaces it with a new list, so arradapter must be rebuilt alongside it.
	 */
	List<String> osList = new ArrayList<>();

	private ArrayAdapter<String> arradapter;
	/**
	 * Static flag set by onRadioButtonClicked and cleared when a full date is entered; while it is
	 * set, the check-change listener re-checks the selected button.
	 */
	private static boolean rBs = false;
	/**
	 * Last parsed savings and loan totals, shared by the radio listener and PopulateData; a failed
	 * parse leaves the previous value in place.
	 */
	Long savingsTotal, loanTotal;
	private LinearLayout CalenderLayout;
	Toolbar toolbar;

	private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	private class ExceptionHandler implements Thread.UncaughtExceptionHandler
	{
		public ExceptionHandler(CollectionSheet activity)
		{
		}
		@Override
		public void uncaughtException(Thread t, Throwable e)
		{
			if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(
				new ExceptionHandler(CollectionSheet.this));
		setContentView(R.layout.activity_collection_sheet);
		toolbar = findViewById(R.id.toolbar);

		Calender = findViewById(R.id.CalenderId);
		CalenderLayout = findViewById(R.id.calenderLayout);
		// The calendar stays hidden until collectionSheetDateTextBoxOnClick shows it, and
		// selecting a day hides it again.
		CalenderLayout.setVisibility(View.GONE);
		edtSavingsTotal = findViewById(R.id.savingsEditTxt);
		edtLoanTotal = findViewById(R.id.loanEditTxt);
		edtShowDate = findViewById(R.id.editText1);
		Total = findViewById(R.id.total);
		branchname = findViewById(R.id.textView1);
		organizerName = findViewById(R.id.textView4);
		currentDate = findViewById(R.id.textView5);
		spnCenter = findViewById(R.id.spinner1);

		// Removing the key listener makes both totals read-only, so only query results ever fill
		// them.
		edtSavingsTotal.setKeyListener(null);
		edtLoanTotal.setKeyListener(null);
		radioGroup = findViewById(R.id.accType);
		btnDisplay = findViewById(R.id.btnOk);
		btnDisplay.setOnClickListener(this);


		Calender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				String monthSt = "";
				String DateSt = "";
				String YearSt = "";
				String CurrentSelectedDate = String.valueOf(dayOfMonth);
				// CalendarView months are zero-based, so 1 is added; month 2 and day 5 become "03"
				// and "05", giving year-03-05.
				String CurrentSelectedMonth = String.valueOf(month+1);
				String CurrentSelectedYear = String.valueOf(year);

				if (CurrentSelectedDate.length() == 1){
					DateSt = "0"+CurrentSelectedDate;
				}else{
					DateSt = CurrentSelectedDate;
				}
				if (CurrentSelectedMonth.length() == 1){
					monthSt = "0"+CurrentSelectedMonth;
				}else{
					monthSt = CurrentSelectedMonth;
				}
				YearSt = CurrentSelectedYear;
				String dateBill = YearSt+"-"+monthSt+"-"+DateSt;

				CalenderLayout.setVisibility(View.GONE);

				// Setting a ten-character date here fires the text watcher below, which clears the
				// radio choice and empties the spinner.
				edtShowDate.setText(dateBill);

			}
		});
		// Header and default date come from the first branchInfo row: column 0 is the branch name,
		// column 1 the organizer, and column 2 the date in /Date(millis+zone)/ form.
		Cursor cur3 = MainActivity.mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
		int rowCount = 0;
		// The body ends in break, so it runs at most once, and rowCount becomes 1 whenever
		// rawQuery returns a cursor.
		while (cur3 != null) {
			cur3.moveToFirst();
			try{
			String bn = "<font color=#49a178>Branch Name : </font> <font color=#141469>"
					+ cur3.getString(0) + "</font>";
			branchname.setText(Html.fromHtml(bn));
			String on = "<font color=#49a178>Program Organizer : </font> <font color=#141469>"
					+ cur3.getString(1) + "</font>";
			organizerName.setText(Html.fromHtml(on));
			String cd = "<font color=#49a178>Current Date : </font> <font color=#141469>"
					+ getDateFromJSON(cur3.getString(2)) + "</font>";
			currentDate.setText(Html.fromHtml(cd));

			edtShowDate.setText(getDateFromJSONYYMMDD(cur3.getString(2)));

			}catch (Exception e){
				// An empty branchInfo makes moveToFirst fail and getString throw, which lands
				// here: the screen reports no data and finishes.
				Toast.makeText(context,"No data available",Toast.LENGTH_SHORT).show();
				finish();
				branchname.setVisibility(View.INVISIBLE);
				organizerName.setVisibility(View.INVISIBLE);
				currentDate.setVisibility(View.INVISIBLE);
			}
			cur3.close();
			rowCount++;
			break;
		}
		if (rowCount == 0) {
			Toast.makeText(context, "no data", Toast.LENGTH_LONG).show();
			finish();
			branchname.setVisibility(View.INVISIBLE);
			organizerName.setVisibility(View.INVISIBLE);
			currentDate.setVisibility(View.INVISIBLE);
		}
		// Fills the totals for the branchInfo date before any radio option is chosen.
		PopulateData();


		// Bound to osList by reference, so the names the radio listener adds appear once
		// setAdapter is called again.
		arradapter = new ArrayAdapter<String>(this, R.layout.spinner_item, osList);

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int selectedId = group.getCheckedRadioButtonId();
						radioButton = findViewById(selectedId);
						String selectedRadioText = (String) radioButton
								.getText();
						// rBs is true after a direct click on a radio button, and this keeps that
						// button checked.
						if (rBs == true) {
							radioButton.setChecked(true);
						}
						TextView txtCollectionType = findViewById(R.id.txtCollectionType);
						txtCollectionType.setText("Today's " + selectedRadioText
								+ " Collection");

						Cursor cursor = null;
						String inDate = edtShowDate.getText().toString();
						// An empty date field skips the conversion and falls back to the
						// branchInfo date below.
						if(!inDate.equals("")){
							// Convert the yyyy-MM-dd input into the stored /Date(millis+zone)/ form
							JSONObject jsonObject = new JSONObject();
							SimpleDateFormat sdfZ = new SimpleDateFormat("Z");
							SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
							Date dateInput = null;
							try {
								dateInput = sdfYMD.parse(inDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// Builds the same text form stored in currentDate so the query
							// parameter matches exactly; midnight in a +0600 zone gives
							// "/Date(<millis>+0600)/", with millis taken from the default-zone
							// parse.
							String dateInputJson = "/Date(" + String.valueOf(dateInput.getTime()) + sdfZ.format(dateInput) + ")/";
							try {
								jsonObject.put("inputDate", dateInputJson);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The value comes back from the JSONObject unchanged, so inDate now
							// holds the /Date(...)/ text.
							inDate = jsonObject.optString("inputDate").toString();
						}

						Cursor curTemp = MainActivity.mydb.rawQuery(
								"SELECT  * FROM  branchinfo", null);
						// Runs at most once; only column 2 of the first row is used, and only when
						// no date was entered.
						while (curTemp != null) {
							curTemp.moveToFirst();
							if(inDate.equals("")){
							inDate = curTemp.getString(2);
							}
							break;
						}
						curTemp.close();
						// Center selects CategoryType 1 rows and any other option selects
						// CategoryType 2. The nested substr takes the fifth character from the end
						// of accountNo: for "AB12345" (length 7), substr(x,3,5) is "12345" and its
						// first character is '1'. Rows with '1' feed the savings sum and rows with
						// '2' feed the loan sum.
						if (selectedRadioText.equals("Center")) {
							//Savings Total
							cursor = MainActivity.mydb
									.rawQuery(
											"SELECT sum(Amount) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '1' and CategoryType=1 and AccUpdFlg=1 and currentDate=?",
											new String[] { inDate });


							// The list starts with a prompt entry, then the distinct center names
							// for this category and date in name order.
							osList.clear();
							osList.add("Select Center");

							Cursor cur = MainActivity.mydb
									.rawQuery(
											"SELECT distinct CenterName FROM  myTable where CategoryType=1  and currentDate=? order by CenterName",
											new String[] { inDate });

							while (cur.moveToNext()) {
								osList.add(cur.getString(0));
							}
							cur.close();
						} else {

							cursor = MainActivity.mydb
									.rawQuery(
											"SELECT sum(Amount) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '1' and CategoryType=2 and AccUpdFlg=1  and currentDate=?",
											new String[] { inDate });


							osList.clear();
							osList.add("Select Samity");

							Cursor cur = MainActivity.mydb
									.rawQuery(
											"SELECT distinct CenterName FROM  myTable where CategoryType=2  and currentDate=? order by CenterName",
											new String[] { inDate });

							while (cur.moveToNext()) {
								osList.add(cur.getString(0));
							}
							cur.close();
						}

						// Setting the adapter again refreshes the spinner with the rebuilt osList.
						spnCenter.setAdapter(arradapter);

						// sum() without ifnull returns NULL when no rows match, which leaves the
						// field empty; the next step reads empty text as 0.
						if (cursor != null) {
							cursor.moveToFirst();
							String m1 = "";
							try {
								m1 = cursor.getString(0);
								edtSavingsTotal.setText(m1);
							} catch (Exception e) {
								edtSavingsTotal.setText(0);
							}
							cursor.close();
						} else {
							edtSavingsTotal.setText("");
							edtLoanTotal.setText("");
						}

						String n1 = edtSavingsTotal.getText().toString();
						try {
							if (n1.equals("")) {
								savingsTotal = (long) 0;
							} else {
								savingsTotal = Long.parseLong(n1);
							}
						} catch (Exception e) {
						}
						// Loan Total
						if (selectedRadioText.equals("Center")) {
							cursor = MainActivity.mydb
									.rawQuery(
											"SELECT sum(Amount) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '2' and CategoryType=1 and AccUpdFlg=1  and currentDate=?",
											new String[] { inDate });
						} else {
							cursor = MainActivity.mydb
									.rawQuery(
											"SELECT sum(Amount) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '2' and CategoryType=2 and AccUpdFlg=1  and currentDate=?",
											new String[] { inDate });
						}

						if (cursor != null) {
							cursor.moveToFirst();
							String m2 = "";
							try {
								m2 = cursor.getString(0);
								edtLoanTotal.setText(m2);
							} catch (Exception e) {
								edtLoanTotal.setText(0);
							}
							cursor.close();
						}

						String n2 = edtLoanTotal.getText().toString();
						// Total is only written when both values parse; a decimal sum makes
						// parseLong throw and leaves Total as it was.
						try {
							if (n2.equals("")) {
								loanTotal = (long) 0;
							} else {
								loanTotal = Long.parseLong(n2);
							}

							Long result = savingsTotal + loanTotal;
							Total.setText(Long.toString(result));
						} catch (Exception e) {
						}
					}

				});

		edtShowDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Ten characters is the length of a complete yyyy-MM-dd value, so partial edits do
				// nothing here.
				if(s.length() == 10) {
					rBs = false;
					radioButton = findViewById(radioGroup.getCheckedRadioButtonId());

					// getCheckedRadioButtonId returns -1 when nothing is checked, so unchecking
					// happens only when a button is checked.
					if (radioGroup.getCheckedRadioButtonId() != -1) {
						radioButton.setChecked(false);
					}
					osList.clear();
					// A fresh list and adapter are made, and because the radio listener reads
					// these fields, it adds names to the new list.
					osList = new ArrayList<>();
					radioGroup = findViewById(R.id.accType);
					spnCenter = findViewById(R.id.spinner1);

					arradapter = new ArrayAdapter<String>(CollectionSheet.this, R.layout.spinner_item, osList);

					spnCenter.setAdapter(arradapter);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Applies the toolbar title through setToolbar from BaseActivity once creation has
		// finished.
		setToolbar(toolbar,"Collection Sheet");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOk) {
			// getSelectedItem is null only when the spinner list is empty, so the prompt entry
			// counts as a selection.
			if (radioGroup.getCheckedRadioButtonId() == -1
					|| spnCenter.getSelectedItem() == null) {
				Toast.makeText(this, "Please select center or samity",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String CenterName = spnCenter.getSelectedItem().toString();
			int selectedId = radioGroup.getCheckedRadioButtonId();
			radioButton = findViewById(selectedId);
			if (radioButton.getText().equals("Center")) {
				TYPE = 1;
			} else {
				TYPE = 2;
			}

			// The detail screen receives the option text, the center name and the date still in
			// yyyy-MM-dd form.
			Intent i = new Intent(getBaseContext(), CollectionSheetDetail.class);
			i.putExtra("ID", radioButton.getText());
			i.putExtra("CenterName", CenterName);
			i.putExtra("InputDate",edtShowDate.getText().toString());

			// The existence check ignores the date: any myTable row with this category and center
			// name lets the detail screen open with request code 0.
			Cursor cursor = MainActivity.mydb.rawQuery(
					"SELECT * FROM  myTable where CategoryType=" + TYPE
							+ " and  CenterName=? order by CustomerId", new String[] { CenterName });
			if (cursor.getCount() == 0) {
				Toast.makeText(this, "Please load data first Or no data exist!",
						Toast.LENGTH_SHORT).show();
			} else {
				startActivityForResult(i,0);
			}
			 cursor.close();
		}
	}

	/**
	 * Records a direct user click in rBs and re-checks the group's current button.
	 */
	public void onRadioButtonClicked(View view) {
		rBs = true;
		int selectedId = radioGroup.getCheckedRadioButtonId();
		radioButton = findViewById(selectedId);
		radioButton.setChecked(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Totals are refreshed every time the detail screen returns, whatever the result code.
		MainActivity.mydb.rawQuery("SELECT * FROM "+TABLE, null).close();
		PopulateData();
	}

	/**
	 * Unlike the radio listener, these sums cover both category types and always use the
	 * branchInfo date, so they ignore edtShowDate.
	 */
	void PopulateData() {
		String startDate="2018-01-01";
		Cursor cur2 = MainActivity.mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
		// Runs at most once; an empty branchInfo keeps the literal default date.
		while (cur2 != null && cur2.getCount() > 0) {
			cur2.moveToFirst();
			startDate = cur2.getString(2);
			break;
		}
		TextView txtCollectionType = findViewById(R.id.txtCollectionType);
		txtCollectionType.setText("Today's Collection");
		// ifnull turns a sum over no rows into 0, so the field shows "0" instead of staying blank.
		Cursor cursor = MainActivity.mydb
				.rawQuery(
						"SELECT ifnull(sum(Amount),0) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '1' and AccUpdFlg=1 and currentDate=? ",
						new String[] { startDate });
		if (cursor != null) {
			cursor.moveToFirst();
			String m1 = "";
			try {
				m1 = cursor.getString(0);
				edtSavingsTotal.setText(m1);
			} catch (Exception e) {
				edtSavingsTotal.setText(0);
			}
			cursor.close();
		} else {
			edtSavingsTotal.setText("");
			edtLoanTotal.setText("");
		}
		 String n1 = edtSavingsTotal.getText().toString();
		try {
			 // This path has no empty-string check, so a blank field makes parseLong throw and
			 // savingsTotal keeps its earlier value.
			 savingsTotal = Long.parseLong(n1);
		} catch (Exception e) {
		}
		// Loan Total
		cursor = MainActivity.mydb
				.rawQuery(
						"SELECT ifnull(sum(Amount),0) FROM  myTable where substr(substr(accountNo,length(accountNo)-4,5),1,1) = '2' and AccUpdFlg=1 and currentDate=? ",
						new String[] { startDate });
		if (cursor != null) {
			cursor.moveToFirst();
			String m2 = "";
			try {
				m2 = cursor.getString(0);
				edtLoanTotal.setText(m2);
			} catch (Exception e) {
				edtLoanTotal.setText(0);
			}
			cursor.close();
		}
		String n2 = edtLoanTotal.getText().toString();
		try {
			loanTotal = Long.parseLong(n2);
			Long result = savingsTotal + loanTotal;
			Total.setText(Long.toString(result));
		} catch (Exception e) {
		}
	}

	/**
	 * Strips the wrapper and splits on + or -: "/Date(123+0100)/" becomes "123+0100" and then
	 * ["123", "0100"], so arr[0] holds the millis. The result reads as a full weekday name, a
	 * short month, a two-digit day and a four-digit year.
	 */
	public String getDateFromJSON(String jsonDate){
		// split a /Date(millis+zone)/ string into millis and zone
		String[] arr = jsonDate.replace("/Date(", "").replace(")/", "").split("[+-]");
		long dv =Long.parseLong(arr[0]);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dv);
		calendar.setTimeZone(TimeZone.getTimeZone(arr[1]));

		calendar.getTimeInMillis();
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy");
		return sdf.format(date);
	}

	/**
	 * Parses the same way as getDateFromJSON but formats as yyyy-MM-dd, the form edtShowDate and
	 * the calendar listener use.
	 */
	public String getDateFromJSONYYMMDD(String jsonDate){
		// split a /Date(millis+zone)/ string into millis and zone
		String[] arr = jsonDate.replace("/Date(", "").replace(")/", "").split("[+-]");
		long dv =Long.parseLong(arr[0]);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dv);
		calendar.setTimeZone(TimeZone.getTimeZone(arr[1]));

		calendar.getTimeInMillis();
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * Shows the calendar; choosing a day hides it again and writes the date into edtShowDate.
	 */
	public void collectionSheetDateTextBoxOnClick(View view){
		CalenderLayout.setVisibility(View.VISIBLE);
	}
}
