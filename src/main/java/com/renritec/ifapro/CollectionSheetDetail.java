/*
 * Runs a collection sheet screen over the local myTable rows for one centre and date, showing one
 * customer at a time with up to seven of that customer's accounts in fixed slots, and letting the
 * user edit amounts, step forward and back, search by customer number and export. onCreate reads
 * the settings, turns the chosen date into the stored currentDate form and opens cursor c, ordered
 * so each customer's rows are contiguous. showDataNext and showDataPrevious draw from c's current
 * row and leave position on the last row drawn, which Next, Previous and Save start from. Export
 * writes a CSV file or, online, checks the server date and posts JSON.
 */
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
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Back, Find, Next, Previous and Save through the single onClick switch below; the export
 * button gets its own anonymous listener in onCreate.
 */
public class CollectionSheetDetail extends BaseActivity implements
		View.OnClickListener {
	private Button backBtn, nextBtn, previousBtn, saveBtn, btnexport;
	/**
	 * The seven amount boxes are the editable slots; the save methods read them by index, so
	 * amountTxt is slot one and amountTxt7 is slot seven, matching the order of accountList.
	 */
	private EditText findEditText, cenTotalEdit, cusTotalEdit, amountTxt,
			amountTxt2, amountTxt3, amountTxt4, amountTxt5, amountTxt6,
			amountTxt7;
	private Toolbar toolbar;
	/**
	 * Views with no suffix belong to the first account of the shown customer, and those ending in
	 * 2 to 7 to the second to seventh; the fill loops write them in that order and blank the
	 * unused tail.
	 */
	private TextView centerTxt, customerNoTxt, accNoTxt, accNameTxt,
			balanceTxt, dueTxt, schemeTxt, typeTextView, typeTxt, collectTxt,
			accNoTxt2, balanceTxt2, dueTxt2, schemeTxt2, collectTxt2, accNoTxt3,
			balanceTxt3, dueTxt3, schemeTxt3, collectTxt3, accNoTxt4,
			balanceTxt4, dueTxt4, schemeTxt4, collectTxt4, accNoTxt5,
			balanceTxt5, dueTxt5, schemeTxt5, collectTxt5, accNoTxt6,
			balanceTxt6, dueTxt6, schemeTxt6, collectTxt6, accNoTxt7,
			balanceTxt7, dueTxt7, schemeTxt7, collectTxt7, totalCS, dataDate;
	/**
	 * Each ProCode view shows the last five characters of column 23 of the row drawn into the
	 * matching slot.
	 */
	private TextView ProCode, ProCode2, ProCode3, ProCode4, ProCode5, ProCode6,
			ProCode7;
	private TextView tvsomityname;

	private Button findBtn;
	/**
	 * position is the cursor index of the last row drawn for the current customer, total is the
	 * row count of c and bounds the fill loops, and TYPE is 1 for a Center sheet or 2 otherwise
	 * and goes into every CategoryType filter; being static, these are shared by all instances of
	 * the activity.
	 */
	private static int position, total, TYPE;
	/**
	 * Set true by Previous and false by Next and Save; it only picks which branch
	 * updateDataForNextButtonByAccNo takes when it re-finds the current customer.
	 */
	private static boolean previousTrack;
	/**
	 * Customer number (column 3) of the customer on screen; the Next, Previous and save loops
	 * compare rows with it to find where that customer's run of rows starts and ends.
	 */
	private static String id = "";
	private static String TABLE = "myTable";
	private static String BRANCH_TABLE = "branchInfo";
	/**
	 * accountList gets the full account number (column 5) of each slot drawn, in slot order; its
	 * size tells the save loops how many slots to read, so it is cleared and rebuilt on every
	 * display.
	 */
	private ArrayList<String> ammountList = new ArrayList<String>();
	private ArrayList<String> accountList = new ArrayList<String>();

	/**
	 * c is the main cursor over myTable for this centre, type and date, ordered by CategoryID,
	 * CustomerId and Accountno, so a customer's accounts sit next to each other; it is replaced
	 * after each save.
	 */
	Cursor c, settingsCursor;
	private static String typeText = "";

	/**
	 * Starts as the InputDate extra in yyyy-MM-dd form and is replaced in onCreate by the
	 * converted /Date(...)/ string or the branch date; every currentDate filter in this class
	 * compares with it.
	 */
	private String inputDate = "";

	/**
	 * Filled from the last row of settingTable in onCreate; radio chooses online or file export,
	 * radiotmode chooses https or http, and center comes from the CenterName extra.
	 */
	String servername, userid, userpasword, datasource, radio, radiotmode,
			center;
	String online = "Online";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection_sheet_detail);

		toolbar = findViewById(R.id.toolbar);

		cusTotalEdit = findViewById(R.id.cusTotaleditTxt);
		cenTotalEdit = findViewById(R.id.cenTotaleditTxt);
		btnexport = findViewById(R.id.btnexport);
		// Removing the key listener makes both total boxes read-only, since the display methods
		// fill them from queries.
		cusTotalEdit.setKeyListener(null);
		cenTotalEdit.setKeyListener(null);

		typeTxt = findViewById(R.id.typetextView);
		typeTextView = findViewById(R.id.typeTotalTextView);
		centerTxt = findViewById(R.id.centerTextView);
		customerNoTxt = findViewById(R.id.cusNoTextView);
		accNameTxt = findViewById(R.id.cusNameTextView);

		accNoTxt = findViewById(R.id.accNoTextView);
		ProCode = findViewById(R.id.accNoTextViewCode);
		balanceTxt = findViewById(R.id.balanceTextView);
		dueTxt = findViewById(R.id.dueTextView);
		schemeTxt = findViewById(R.id.SchemeTextView);
		amountTxt = findViewById(R.id.amountTextView);
		collectTxt = findViewById(R.id.collectTextView);

		accNoTxt2 = findViewById(R.id.accNoTextView2);
		ProCode2 = findViewById(R.id.accNoTextViewCode2);
		balanceTxt2 = findViewById(R.id.balanceTextView2);
		dueTxt2 = findViewById(R.id.dueTextView2);
		schemeTxt2 = findViewById(R.id.SchemeTextView2);
		amountTxt2 = findViewById(R.id.amountTextView2);
		collectTxt2 = findViewById(R.id.collectTextView2);

		accNoTxt3 = findViewById(R.id.accNoTextView3);
		ProCode3 = findViewById(R.id.accNoTextViewCode3);
		balanceTxt3 = findViewById(R.id.balanceTextView3);
		dueTxt3 = findViewById(R.id.dueTextView3);
		schemeTxt3 = findViewById(R.id.SchemeTextView3);
		amountTxt3 = findViewById(R.id.amountTextView3);
		collectTxt3 = findViewById(R.id.collectTextView3);

		accNoTxt4 = findViewById(R.id.accNoTextView4);
		ProCode4 = findViewById(R.id.accNoTextViewCode4);
		balanceTxt4 = findViewById(R.id.balanceTextView4);
		dueTxt4 = findViewById(R.id.dueTextView4);
		schemeTxt4 = findViewById(R.id.SchemeTextView4);
		amountTxt4 = findViewById(R.id.amountTextView4);
		collectTxt4 = findViewById(R.id.collectTextView4);

		accNoTxt5 = findViewById(R.id.accNoTextView5);
		ProCode5 = findViewById(R.id.accNoTextViewCode5);
		balanceTxt5 = findViewById(R.id.balanceTextView5);
		dueTxt5 = findViewById(R.id.dueTextView5);
		schemeTxt5 = findViewById(R.id.SchemeTextView5);
		amountTxt5 = findViewById(R.id.amountTextView5);
		collectTxt5 = findViewById(R.id.collectTextView5);

		accNoTxt6 = findViewById(R.id.accNoTextView6);
		ProCode6 = findViewById(R.id.accNoTextViewCode6);
		balanceTxt6 = findViewById(R.id.balanceTextView6);
		dueTxt6 = findViewById(R.id.dueTextView6);
		schemeTxt6 = findViewById(R.id.SchemeTextView6);
		amountTxt6 = findViewById(R.id.amountTextView6);
		collectTxt6 = findViewById(R.id.collectTextView6);

		accNoTxt7 = findViewById(R.id.accNoTextView7);
		ProCode7 = findViewById(R.id.accNoTextViewCode7);
		balanceTxt7 = findViewById(R.id.balanceTextView7);
		dueTxt7 = findViewById(R.id.dueTextView7);
		schemeTxt7 = findViewById(R.id.SchemeTextView7);
		amountTxt7 = findViewById(R.id.amountTextView7);
		collectTxt7 = findViewById(R.id.collectTextView7);

		totalCS = findViewById(R.id.textView1);
		findEditText = findViewById(R.id.findEditText);

		nextBtn = findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		previousBtn = findViewById(R.id.previousBtn);
		previousBtn.setOnClickListener(this);

		findBtn = findViewById(R.id.findBtn);
		findBtn.setOnClickListener(this);
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		saveBtn = findViewById(R.id.saveBtn);
		saveBtn.setOnClickListener(this);
		dataDate = findViewById(R.id.textView2);
		tvsomityname = findViewById(R.id.tvsomityname);
		// moveToLast means the newest row of settingTable wins when there are several; columns 0
		// to 4 and 6 are read here, and column 5 is read later by the online export as the amount
		// mode.
		settingsCursor = MainActivity.mydb.rawQuery("select * from settingTable", null);
		settingsCursor.moveToLast();
		servername = settingsCursor.getString(0).trim();
		userid = settingsCursor.getString(1).trim();
		userpasword = settingsCursor.getString(2).trim();
		datasource = settingsCursor.getString(3).trim();
		radio = settingsCursor.getString(4).trim();
		radiotmode = settingsCursor.getString(6).trim();

		// The confirmation dialog is titled with the samity name shown in tvsomityname; on Yes,
		// ExportCardViewOnClick picks the online or file path, and the negative button just
		// cancels the dialog.
		btnexport.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CollectionSheetDetail.this);
				builder.setTitle(
						CollectionSheetDetail.this.tvsomityname.getText()
								.toString())
						.setMessage("Do you want to export today's data")
						.setCancelable(false)
						.setPositiveButton(getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										try {
											ExportCardViewOnClick();
										} catch (Exception ex) {
										}

									}
								})
						.setNegativeButton(getString(R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String value = extras.getString("ID");
			center = extras.getString("CenterName");
			inputDate = extras.getString("InputDate");
			// Each returned CategoryName overwrites the label, so with several distinct names the
			// last one read is what stays on screen; with none the label keeps its layout text.
			Cursor cur = MainActivity.mydb
					.rawQuery(
							"SELECT distinct CategoryName FROM  myTable where  CenterName='"
									+ center + "' order by CenterName", null);
			while (cur.moveToNext()) {
				tvsomityname.setText(cur.getString(0));
				Log.i("somityname", cur.getString(0));
			}
			// The picked date is parsed at local midnight and rewritten as "/Date(" + epoch
			// milliseconds + zone offset + ")/", the form compared against currentDate in myTable;
			// for example 1000 ms with offset +0600 gives "/Date(1000+0600)/". The JSONObject
			// round trip hands back that same string.
			if (!inputDate.equals("")) {
				String dateText = "<font color=#49a178>Collection Date : </font> <font color=#141469>"
						+ inputDate + "</font>";

				dataDate.setText(Html.fromHtml(dateText));
				JSONObject obj = new JSONObject();
				SimpleDateFormat offsetFormat = new SimpleDateFormat("Z");
				SimpleDateFormat outputFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				Date datee = null;
				try {
					datee = outputFormat.parse(inputDate);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				try {
					obj.put("inputDate",
							"/Date(" + String.valueOf(datee.getTime())
									+ offsetFormat.format(datee) + ")/");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				inputDate = obj.optString("inputDate").toString();

			}

			// Column 2 of the first branchInfo row holds the branch date; it is used only when no
			// date was passed, so the sheet then opens for the branch's own date.
			Cursor branchCursor = MainActivity.mydb.rawQuery("SELECT  * FROM  branchInfo ", null);
			if (branchCursor != null) {
				branchCursor.moveToFirst();
				String currentDate = branchCursor.getString(2);
				if (inputDate.equals("")) {

					inputDate = currentDate;
				}

			}
			// An ID extra of "Center" gives category type 1 and the CENTER TOTAL label; any other
			// value gives type 2 and SAMITY TOTAL, with the same query otherwise.
			if (value.equals("Center")) {

				TYPE = 1;
				typeText = "Center";
				c = MainActivity.mydb.rawQuery("SELECT * FROM  myTable where CategoryType="
						+ TYPE
						+ " and  CenterName='"
						+ center
						+ "' and currentDate='"
						+ inputDate
						+ "' order by CategoryID,CustomerId,Accountno asc",
						null);
				// moveToFirst puts c on index 0 so showDataNext draws the first customer; total is
				// fixed from this cursor and reused as the loop bound after c is rebuilt, since
				// the rebuilt query uses the same filter.
				c.moveToFirst();
				position = c.getPosition();
				total = c.getCount();
				showDataNext();
				totalCS.setText("CENTER TOTAL :");

			} else {
				TYPE = 2;
				typeText = "Samity";
				c = MainActivity.mydb.rawQuery("SELECT * FROM  myTable where CategoryType="
						+ TYPE
						+ " and  CenterName='"
						+ center
						+ "' and currentDate='"
						+ inputDate
						+ "' order by CategoryID,CustomerId,Accountno asc",
						null);
				// Same setup as the Center branch, only with TYPE 2, so both sheets navigate and
				// total the same way.
				c.moveToFirst();
				position = c.getPosition();
				total = c.getCount();
				showDataNext();
				totalCS.setText("SAMITY TOTAL :");
			}
		}

	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The toolbar title is set after creation has finished, using the toolbar found in
		// onCreate.
		setToolbar(toolbar, "Account Transaction");
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;

		// The search scans c from its first row and stops at the first row whose column 3 contains
		// the typed text anywhere, so typing "12" can land on customer "3120" if that row comes
		// first; that row becomes position and is drawn. With no match nothing is redrawn and
		// position keeps its value, and the navigation cases reposition with
		// moveToPosition(position) before moving.
		case R.id.findBtn:
			hideKeybord();
			String customerId;
			if (this.findEditText.getText().toString() != null) {
				String accNo = findEditText.getText().toString().trim();
				if (c.moveToFirst() && !accNo.isEmpty()) {
					do {
						customerId = c.getString(3).trim();
						if (customerId.contains(accNo)) {
							position = c.getPosition();
							showDataNext();
							break;
						}

					} while (c.moveToNext());
				}
			}
			break;

		case R.id.nextBtn:

			// Next first saves the slots; that save rebuilds c and redraws the same customer,
			// leaving position on its last drawn row, which the step below starts from.
			updateDataForNextButtonByAccNo();
			findEditText.setText("");
			hideKeybord();
			previousTrack = false;

			// Stepping one row from the last drawn row usually reaches the next customer; the skip
			// loop matters when a customer has more than seven accounts, whose extra rows were
			// never drawn. Example: customer A at rows 0 to 8, position 6 after drawing, the step
			// lands on 7, the loop skips 7 and 8 and stops on 9. On the last customer the move
			// fails, i is reset and nothing is redrawn.
			c.moveToPosition(position);
			boolean a = c.moveToNext();
			int i = 0;
			// skip the remaining rows of the customer currently shown
			while (a == true && c.getString(3).equals(id)) {
				i = 1;
				a = c.moveToNext();
				if (a == false) {
					a = false;
					i = 0;
					break;
				}
			}

			if (a == true || i == 1) {
				position = c.getPosition();
				showDataNext();
			}

			break;

		case R.id.previousBtn:

			// Unlike Next and Save, Previous does not save first, so amounts typed but not saved
			// are replaced by the stored values once the other customer is drawn.
			findEditText.setText("");
			hideKeybord();
			previousTrack = true;

			// Stepping back from the last drawn row passes over the current customer's own earlier
			// rows and stops on the last row of the previous customer. When the current customer
			// is the first one, the walk hits the start, j goes back to 0 and the screen stays as
			// it is.
			c.moveToPosition(position);
			boolean b1 = c.moveToPrevious();
			System.out.println("b value" + b1);
			int j = 0;
			while (b1 == true && c.getString(3).equals(id)) {
				j = 1;

				b1 = c.moveToPrevious();
				if (b1 == false) {
					b1 = false;
					j = 0;
					break;
				}
			}
			if (b1 == true || j == 1) {

				position = c.getPosition();
				// The previous customer's rows are counted by centre (column 17), customer number
				// and date, and the start index is last index + 1 - count; for rows 3, 4 and 5 the
				// walk lands on 5, the count is 3, and 5 + 1 - 3 = 3.
				Cursor idc = MainActivity.mydb
						.rawQuery(
								"SELECT * FROM  myTable where CenterName='"
										+ c.getString(17)
										+ "' and CustomerId="
										+ c.getString(3)
										+ " and currentDate='"
										+ inputDate + "'", null);
				// jump back to the first row of the previous customer
				position = (position + 1) - idc.getCount();
				c.moveToPosition(position);
				// showDataPrevious draws from that first row and moves position forward to the
				// last row it draws, so a following Next or Previous starts from the right place.
				showDataPrevious();
			}

			break;

		// Save and Next run the same save-then-advance steps; Save just goes through saveAndNext.
		case R.id.saveBtn:
			saveAndNext();
			break;

		default:
			break;
		}

	}

	/**
	 * Saves the shown amounts and then moves to the next customer exactly as the Next case does;
	 * on the last customer the save still happens and the screen stays on that customer.
	 */
	private void saveAndNext() {
		updateDataForNextButtonByAccNo();
		findEditText.setText("");
		hideKeybord();
		boolean a;
		previousTrack = false;
		c.moveToPosition(position);
		a = c.moveToNext();
		int i = 0;
		while (a == true && c.getString(3).equals(id)) {
			i = 1;
			a = c.moveToNext();
			if (a == false) {
				i = 0;
				break;
			}
		}
		if (a == true || i == 1) {
			position = c.getPosition();
			showDataNext();
		}
	}

	/**
	 * Writes every shown slot's amount with AccUpdFlg 1 without comparing, showing a toast per
	 * slot, and within the same loop pass runs the full save-and-advance sequence used by Next.
	 */
	private void updateDataByAccNo() {
		EditText allAmountEditText[] = { amountTxt, amountTxt2, amountTxt3,
				amountTxt4, amountTxt5, amountTxt6, amountTxt7 };
		TextView allAccountNoTextView[] = { accNoTxt, accNoTxt2, accNoTxt3,
				accNoTxt4, accNoTxt5, accNoTxt6, accNoTxt7 };
		for (int i = 0; i < accountList.size(); i++) {
			String accNo = customerNoTxt.getText().toString()
					+ allAccountNoTextView[i].getText().toString();
			Cursor amountCursor = MainActivity.mydb
					.rawQuery(
							"SELECT Amount FROM  myTable where Accountno="
									+ accNo
									+ " and currentDate='"
									+ inputDate
									+ "'",
							null);

			amountCursor.moveToFirst();
			amountCursor.getString(0);

			allAmountEditText[i].getText().toString().trim();
			// The amount, the rebuilt account number and the date are passed as bound arguments,
			// so the entered text is stored as typed after trimming.
			MainActivity.mydb.execSQL("update myTable SET Amount=?"
					+ ",AccUpdFlg=1 where Accountno=? and currentDate=? ",
					new Object[] {
							allAmountEditText[i].getText().toString().trim(),
							customerNoTxt.getText().toString()
									+ allAccountNoTextView[i].getText(),
							inputDate });

			Toast.makeText(getBaseContext(), "Save Successfully",
					Toast.LENGTH_SHORT).show();

			Boolean a;
			updateDataForNextButtonByAccNo();
			findEditText.setText("");
			hideKeybord();
			previousTrack = false;

			c.moveToPosition(position);
			a = c.moveToNext();
			int k = 0;
			while (a == true && c.getString(3).equals(id)) {
				k = 1;
				a = c.moveToNext();
				if (a == false) {
					k = 0;
					break;
				}
			}
			if (a == true || k == 1) {
				position = c.getPosition();
				showDataNext();
			}
		}

	}

	// updating data for next button by account no

	private void updateDataForNextButtonByAccNo() {

		// Saves edits for the customer on screen: for each of the accountList.size() slots drawn,
		// it compares the stored Amount with the trimmed box text and writes only the slots that
		// differ, setting AccUpdFlg to 1, which turns the customer's labels blue on the next
		// display.
		EditText allAmountEditText[] = { amountTxt, amountTxt2, amountTxt3,
				amountTxt4, amountTxt5, amountTxt6, amountTxt7 };
		TextView allAccountNoTextView[] = { accNoTxt, accNoTxt2, accNoTxt3,
				accNoTxt4, accNoTxt5, accNoTxt6, accNoTxt7 };

		for (int i = 0; i < accountList.size(); i++) {

			// The full account number is rebuilt as the customer number plus the five-character
			// tail shown in the slot, so customer "1001" with "00023" on screen looks up
			// "100100023"; the lookup finds a row only for account numbers made that way.
			String accNo = customerNoTxt.getText().toString()
					+ allAccountNoTextView[i].getText().toString();

			Cursor amountCursor = MainActivity.mydb
					.rawQuery(
							"SELECT Amount FROM  myTable where Accountno="
									+ accNo
									+ " and currentDate='"
									+ inputDate
									+ "'",
							null);
			amountCursor.moveToFirst();

			// The check is a plain string compare: stored "100" and typed "100" skip the write and
			// the toast, while typed "100.0" differs and is written.
			if (!amountCursor.getString(0).equals(
					allAmountEditText[i].getText().toString().trim())) {

				// An empty box is saved as 0 rather than as empty text, so clearing a box showing
				// 150 stores 0; this branch puts the account number in quotes, while the other
				// branch binds it.
				if (allAmountEditText[i].getText().toString().trim().length() == 0) {

					MainActivity.mydb.execSQL("update myTable SET Amount = 0,AccUpdFlg=1"
							+ " where Accountno='"
							+ customerNoTxt.getText().toString()
							+ allAccountNoTextView[i].getText()
							+ "' and currentDate='" + inputDate + "'");
					Toast.makeText(getBaseContext(), "Successfully Updated",
							Toast.LENGTH_SHORT).show();

				} else {

					// A non-empty value is stored exactly as typed after trimming, with the
					// account number and date bound as arguments.
					MainActivity.mydb.execSQL("update myTable SET Amount=?"
							+ ",AccUpdFlg=1 where Accountno=? and currentDate=? ",
							new Object[] {
									allAmountEditText[i].getText().toString().trim(),
									customerNoTxt.getText().toString()
											+ allAccountNoTextView[i].getText(),
									inputDate });
					Toast.makeText(getBaseContext(), "Successfully Updated",
							Toast.LENGTH_SHORT).show();

				}

			}
		}// end for loop

		// c is requeried after the writes so the redraw shows the saved amounts; the filter and
		// order match onCreate, so row indices and total still line up with the earlier cursor.
		Bundle extras = getIntent().getExtras();

		String center = extras.getString("CenterName");
		c = MainActivity.mydb.rawQuery("SELECT * FROM  myTable where CategoryType=" + TYPE
				+ " and  CenterName='" + center + "' and currentDate='"
				+ inputDate + "'"
				+ "  order by CategoryID,CustomerId,Accountno asc",
				null);

		// Both branches scan from the first row to the first row carrying the current id and
		// redraw from there, which leaves position on that customer's last drawn row; they differ
		// only in returning or breaking once found.
		if (previousTrack) {
			c.moveToFirst();
			do {
				if (c.getString(3).equals(id)) {
					position = c.getPosition();
					showDataNext();
					return;
				}

			} while (c.moveToNext());
		} else {
			c.moveToFirst();
			do {
				if (c.getString(3).equals(id)) {
					position = c.getPosition();
					showDataNext();
					break;
				}
			} while (c.moveToNext());
		}

	}

	/**
	 * Returns the last five characters, keeps shorter strings whole and passes null through:
	 * "1234567890" gives "67890", "123" gives "123".
	 */
	public String getLastFive(String today) {
		String last5 = null;
		if (today != null) {
			if (today.length() > 5)
				last5 = today.substring(today.length() - 5);
			else
				last5 = today;
		}

		return last5;

	}

	/**
	 * Draws the customer whose row c points at into the slots and both totals; c must be on that
	 * customer's first row. When it returns, id holds the customer number, position holds the
	 * index of the last row drawn, and c has moved past it.
	 */
	void showDataNext() {
		// The customer's labels turn blue when any row with this customer number and date has
		// AccUpdFlg 1, and black otherwise; the lookup is not limited to this centre.
		Cursor updatedCursor = MainActivity.mydb.rawQuery("SELECT AccUpdFlg FROM  myTable where "
				+ "CustomerId" + "='"
				+ c.getString(3) + "' and "
				+ "AccUpdFlg" + "=1 and currentDate='" + inputDate
				+ "'", null);

		if (updatedCursor.moveToFirst()) {

			centerTxt.setTextColor(Color.BLUE);
			customerNoTxt.setTextColor(Color.BLUE);
			accNameTxt.setTextColor(Color.BLUE);

		} else {
			centerTxt.setTextColor(Color.BLACK);
			customerNoTxt.setTextColor(Color.BLACK);
			accNameTxt.setTextColor(Color.BLACK);

		}

		// Both lists start empty so accountList ends up matching exactly the slots drawn here,
		// which the save loop relies on.
		ammountList.clear();
		accountList.clear();
		typeTxt.setText(typeText + ":");

		centerTxt.setText(c.getString(1));

		customerNoTxt.setText(c.getString(3));
		// id is refreshed here, so every navigation loop afterwards compares rows against the
		// customer just drawn.
		id = c.getString(3);

		accNameTxt.setText(c.getString(4));
		accNoTxt.setText(getLastFive(c.getString(5)));
		ProCode.setText(getLastFive(c.getString(23)));

		accountList.add(c.getString(5));

		// When column 9 (Collected in the CSV header) is "2", the balance shown is column 20 minus
		// column 6 with no decimals, so 5000 and 1200 show "3800"; otherwise column 6 is shown as
		// stored.
		if (c.getString(9).equals("2")) {
			String rem = String.format("%.0f",
					Double.valueOf(Double.parseDouble(c.getString(20))
							- Double.parseDouble(c.getString(6))));

			balanceTxt.setText(rem);

		} else {
			balanceTxt.setText(c.getString(6));
		}

		dueTxt.setText(c.getString(19));
		schemeTxt.setText(c.getString(7));

		amountTxt.setText(c.getString(8));
		// A column 18 value of "1" colours the amount blue; any other value leaves it black.
		if (c.getString(18).equals("1")) {
			amountTxt.setTextColor(Color.BLUE);
		} else {
			amountTxt.setTextColor(Color.BLACK);
		}

		amountTxt.clearFocus();

		ammountList.add(c.getString(8));

		// The customer total adds the Amount of each drawn account, looked up by account number
		// and date and read with getInt, then is shown in cusTotalEdit after each slot.
		int customerTotalAmount = 0;

		Cursor amountCursor = MainActivity.mydb.rawQuery(
				"SELECT Amount FROM  myTable where Accountno='"
						+ c.getString(5)
						+ "' and currentDate='" + inputDate + "'", null);

		if (amountCursor.getCount() != 0) {
			amountCursor.moveToFirst();
			int amount = amountCursor.getInt(0);
			customerTotalAmount = customerTotalAmount + amount;
		}
		amountCursor.close();

		collectTxt.setText(c.getString(9));

		Bundle extras = getIntent().getExtras();
		String center = extras.getString("CenterName");
		typeTextView.setText(typeText + " Total:");
		// The category total is sum(Amount) over all rows with the same CategoryID (column 1
		// value), type, centre and date, so it covers every customer in that category, not only
		// the one on screen.
		Cursor centerTotalCursor = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  myTable where "
				+ "CategoryID" + "="
				+ c.getString(1)
				+ " and "
				+ "CategoryType"
				+ "="
				+ TYPE
				+ " and  "
				+ "CenterName"
				+ "='"
				+ center
				+ "' and currentDate='" + inputDate + "'"
				+ " order by Accountno asc", null);
		centerTotalCursor.moveToFirst();
		cenTotalEdit.setText(centerTotalCursor.getString(0));
		centerTotalCursor.close();

		cusTotalEdit.setText(Integer.toString(customerTotalAmount));

		// / Total Amount Operation:Start

		boolean a, A1, A2, A3, A4, A5, A6;
		// Each pass moves c one row and walks the nested chain to the first slot flag still false,
		// A1 for slot two through A6 for slot seven. A row of the same customer fills that slot,
		// adds to the total and becomes position; the first row of another customer, or the end of
		// the cursor, blanks that slot and all later ones and ends the loop.
		a = A1 = A2 = A3 = A4 = A5 = A6 = false;
		// Example: one customer at rows 4, 5 and 6; pass one fills slot two from row 5, pass two
		// fills slot three from row 6, pass three reaches row 7 of another customer, blanks slots
		// four to seven and stops with position 6. Once all six flags are set, later passes only
		// advance c, so position stays on the seventh account.
		for (int i = 0; i < total; i++) {
			a = c.moveToNext();

			if (a == true && A1 == false
					&& c.getString(3).equals(id)) {
				A1 = true;
				accNoTxt2.setText(getLastFive(c.getString(5)));
				ProCode2.setText(getLastFive(c.getString(23)));

				accountList.add(c.getString(5));
				if (c.getString(9).equals("2")) {
					String rem1 = String.format("%.0f",
							Double.valueOf(Double.parseDouble(c.getString(20))
									- Double.parseDouble(c.getString(6))));
					balanceTxt2.setText(rem1);
				} else {
					balanceTxt2.setText(c.getString(6));

				}

				dueTxt2.setText(c.getString(19));
				schemeTxt2.setText(c.getString(7));
				amountTxt2.setVisibility(View.VISIBLE);
				amountTxt2.setText(c.getString(8));
				if (c.getString(18).equals("1")) {
					amountTxt2.setTextColor(Color.BLUE);
				} else {
					amountTxt2.setTextColor(Color.BLACK);
				}

				amountTxt2.clearFocus();
				ammountList.add(c.getString(8));

				collectTxt2.setText(c.getString(9));

				Cursor amountCursor2 = MainActivity.mydb.rawQuery(
						"SELECT Amount FROM  myTable where "
								+ "Accountno"
								+ "='"
								+ c.getString(5)
								+ "' and currentDate='" + inputDate + "'", null);

				if (amountCursor2.getCount() != 0) {
					amountCursor2.moveToFirst();
					int amount2 = amountCursor2.getInt(0);
					customerTotalAmount = customerTotalAmount + amount2;
				}
				amountCursor2.close();
				cusTotalEdit.setText(Integer.toString(customerTotalAmount));
				// Tracking position row by row is what lets Next continue from the last account
				// shown rather than the customer's first row.
				position = c.getPosition();
			} else {
				if (A1 == false) {
					accNoTxt2.setText("");
					ProCode2.setText("");
					balanceTxt2.setText("");
					dueTxt2.setText("");
					schemeTxt2.setText("");
					// The amount box is hidden rather than emptied, so it keeps its place in the
					// layout and shows again when a later customer fills this slot.
					amountTxt2.setVisibility(View.INVISIBLE);
					collectTxt2.setText("");

					accNoTxt3.setText("");
					ProCode3.setText("");
					balanceTxt3.setText("");
					dueTxt3.setText("");
					schemeTxt3.setText("");
					amountTxt3.setVisibility(View.INVISIBLE);
					collectTxt3.setText("");

					accNoTxt4.setText("");
					ProCode4.setText("");
					balanceTxt4.setText("");
					dueTxt4.setText("");
					schemeTxt4.setText("");
					amountTxt4.setVisibility(View.INVISIBLE);
					collectTxt4.setText("");

					accNoTxt5.setText("");
					ProCode5.setText("");
					balanceTxt5.setText("");
					dueTxt5.setText("");
					schemeTxt5.setText("");
					amountTxt5.setVisibility(View.INVISIBLE);
					collectTxt5.setText("");

					accNoTxt6.setText("");
					ProCode6.setText("");
					balanceTxt6.setText("");
					dueTxt6.setText("");
					schemeTxt6.setText("");
					amountTxt6.setVisibility(View.INVISIBLE);
					collectTxt6.setText("");

					accNoTxt7.setText("");
					ProCode7.setText("");
					balanceTxt7.setText("");
					dueTxt7.setText("");
					schemeTxt7.setText("");
					amountTxt7.setVisibility(View.INVISIBLE);
					collectTxt7.setText("");
					break;
				}

				// Reached only after slot two is filled; the same match test now fills slot three,
				// and a miss blanks slots three to seven.
				if (a == true && A2 == false
						&& c.getString(3).equals(id)) {
					A2 = true;
					accNoTxt3.setText(getLastFive(c.getString(5)));
					ProCode3.setText(getLastFive(c.getString(23)));

					accountList.add(c.getString(5));
					if (c.getString(9).equals("2")) {
						String rem1 = String.format("%.0f",
								Double.valueOf(Double.parseDouble(c.getString(20))
										- Double.parseDouble(c.getString(6))));
						balanceTxt3.setText(rem1);
					} else {
						balanceTxt3.setText(c.getString(6));

					}

					dueTxt3.setText(c.getString(19));
					schemeTxt3.setText(c.getString(7));
					amountTxt3.setVisibility(View.VISIBLE);
					amountTxt3.setText(c.getString(8));
					if (c.getString(18).equals("1")) {
						amountTxt3.setTextColor(Color.BLUE);
					} else {
						amountTxt3.setTextColor(Color.BLACK);
					}

					amountTxt3.clearFocus();
					ammountList.add(c.getString(8));

					collectTxt3.setText(c.getString(9));

					Cursor amountCursor3 = MainActivity.mydb.rawQuery(
							"SELECT Amount FROM  myTable where "
									+ "Accountno"
									+ "='"
									+ c.getString(5)
									+ "' and currentDate='" + inputDate + "'", null);

					if (amountCursor3.getCount() != 0) {
						amountCursor3.moveToFirst();
						int amount3 = amountCursor3.getInt(0);
						customerTotalAmount = customerTotalAmount + amount3;
					}
					amountCursor3.close();
					cusTotalEdit.setText(Integer.toString(customerTotalAmount));
					position = c.getPosition();
				} else {
					if (A2 == false) {

						accNoTxt3.setText("");
						ProCode3.setText("");
						balanceTxt3.setText("");
						dueTxt3.setText("");
						schemeTxt3.setText("");
						amountTxt3.setVisibility(View.INVISIBLE);
						collectTxt3.setText("");

						accNoTxt4.setText("");
						ProCode4.setText("");
						balanceTxt4.setText("");
						dueTxt4.setText("");
						schemeTxt4.setText("");
						amountTxt4.setVisibility(View.INVISIBLE);
						collectTxt4.setText("");

						accNoTxt5.setText("");
						ProCode5.setText("");
						balanceTxt5.setText("");
						dueTxt5.setText("");
						schemeTxt5.setText("");
						amountTxt5.setVisibility(View.INVISIBLE);
						collectTxt5.setText("");

						accNoTxt6.setText("");
						ProCode6.setText("");
						balanceTxt6.setText("");
						dueTxt6.setText("");
						schemeTxt6.setText("");
						amountTxt6.setVisibility(View.INVISIBLE);
						collectTxt6.setText("");

						accNoTxt7.setText("");
						ProCode7.setText("");
						balanceTxt7.setText("");
						dueTxt7.setText("");
						schemeTxt7.setText("");
						amountTxt7.setVisibility(View.INVISIBLE);
						collectTxt7.setText("");
						break;
					}

					// Slot four, filled when slots two and three already hold this customer's
					// second and third accounts.
					if (a == true && A3 == false
							&& c.getString(3).equals(id)) {
						A3 = true;
						accNoTxt4.setText(getLastFive(c.getString(5)));
						ProCode4.setText(getLastFive(c.getString(23)));

						accountList.add(c.getString(5));
						if (c.getString(9).equals("2")) {
							String rem1 = String.format("%.0f",
									Double.valueOf(Double.parseDouble(c.getString(20))
											- Double.parseDouble(c.getString(6))));
							balanceTxt4.setText(rem1);
						} else {
							balanceTxt4.setText(c.getString(6));

						}

						dueTxt4.setText(c.getString(19));
						schemeTxt4.setText(c.getString(7));
						amountTxt4.setVisibility(View.VISIBLE);
						amountTxt4.setText(c.getString(8));
						if (c.getString(18).equals("1")) {
							amountTxt4.setTextColor(Color.BLUE);
						} else {
							amountTxt4.setTextColor(Color.BLACK);
						}

						amountTxt4.clearFocus();
						ammountList.add(c.getString(8));

						collectTxt4.setText(c.getString(9));

						Cursor amountCursor4 = MainActivity.mydb.rawQuery(
								"SELECT Amount FROM  myTable where "
										+ "Accountno"
										+ "='"
										+ c.getString(5)
										+ "' and currentDate='" + inputDate + "'", null);

						if (amountCursor4.getCount() != 0) {
							amountCursor4.moveToFirst();
							int amount4 = amountCursor4.getInt(0);
							customerTotalAmount = customerTotalAmount + amount4;
						}
						amountCursor4.close();
						cusTotalEdit.setText(Integer.toString(customerTotalAmount));
						position = c.getPosition();
					} else {
						if (A3 == false) {
							accNoTxt4.setText("");
							ProCode4.setText("");
							balanceTxt4.setText("");
							dueTxt4.setText("");
							schemeTxt4.setText("");
							amountTxt4.setVisibility(View.INVISIBLE);
							collectTxt4.setText("");

							accNoTxt5.setText("");
							ProCode5.setText("");
							balanceTxt5.setText("");
							dueTxt5.setText("");
							schemeTxt5.setText("");
							amountTxt5.setVisibility(View.INVISIBLE);
							collectTxt5.setText("");

							accNoTxt6.setText("");
							ProCode6.setText("");
							balanceTxt6.setText("");
							dueTxt6.setText("");
							schemeTxt6.setText("");
							amountTxt6.setVisibility(View.INVISIBLE);
							collectTxt6.setText("");

							accNoTxt7.setText("");
							ProCode7.setText("");
							balanceTxt7.setText("");
							dueTxt7.setText("");
							schemeTxt7.setText("");
							amountTxt7.setVisibility(View.INVISIBLE);
							collectTxt7.setText("");
							break;
						}

						// Slot five; a miss here blanks slots five to seven only, since the
						// earlier slots already hold this customer's accounts.
						if (a == true && A4 == false
								&& c.getString(3).equals(id)) {
							A4 = true;
							accNoTxt5.setText(getLastFive(c.getString(5)));
							ProCode5.setText(getLastFive(c.getString(23)));

							accountList.add(c.getString(5));
							if (c.getString(9).equals("2")) {
								String rem1 = String.format("%.0f",
										Double.valueOf(Double.parseDouble(c.getString(20))
												- Double.parseDouble(c.getString(6))));
								balanceTxt5.setText(rem1);
							} else {
								balanceTxt5.setText(c.getString(6));

							}

							dueTxt5.setText(c.getString(19));
							schemeTxt5.setText(c.getString(7));
							amountTxt5.setVisibility(View.VISIBLE);
							amountTxt5.setText(c.getString(8));
							if (c.getString(18).equals("1")) {
								amountTxt5.setTextColor(Color.BLUE);
							} else {
								amountTxt5.setTextColor(Color.BLACK);
							}

							amountTxt5.clearFocus();
							ammountList.add(c.getString(8));

							collectTxt5.setText(c.getString(9));
							Cursor amountCursor5 = MainActivity.mydb.rawQuery(
									"SELECT Amount FROM  myTable where "
											+ "Accountno"
											+ "='"
											+ c.getString(5)
											+ "' and currentDate='" + inputDate + "'", null);

							if (amountCursor5.getCount() != 0) {
								amountCursor5.moveToFirst();
								int amount5 = amountCursor5.getInt(0);
								customerTotalAmount = customerTotalAmount + amount5;
							}
							amountCursor5.close();
							cusTotalEdit.setText(Integer.toString(customerTotalAmount));
							position = c.getPosition();
						} else {
							if (A4 == false) {
								accNoTxt5.setText("");
								ProCode5.setText("");
								balanceTxt5.setText("");
								dueTxt5.setText("");
								schemeTxt5.setText("");
								amountTxt5.setVisibility(View.INVISIBLE);
								collectTxt5.setText("");

								accNoTxt6.setText("");
								ProCode6.setText("");
								balanceTxt6.setText("");
								dueTxt6.setText("");
								schemeTxt6.setText("");
								amountTxt6.setVisibility(View.INVISIBLE);
								collectTxt6.setText("");

								accNoTxt7.setText("");
								ProCode7.setText("");
								balanceTxt7.setText("");
								dueTxt7.setText("");
								schemeTxt7.setText("");
								amountTxt7.setVisibility(View.INVISIBLE);
								collectTxt7.setText("");
								break;
							}

							// Slot six; the blanking below covers slots six and seven.
							if (a == true && A5 == false
									&& c.getString(3).equals(id)) {
								A5 = true;
								accNoTxt6.setText(getLastFive(c.getString(5)));
								ProCode6.setText(getLastFive(c.getString(23)));

								accountList.add(c.getString(5));
								if (c.getString(9).equals("2")) {
									String rem1 = String.format("%.0f",
											Double.valueOf(Double.parseDouble(c.getString(20))
													- Double.parseDouble(c.getString(6))));
									balanceTxt6.setText(rem1);
								} else {
									balanceTxt6.setText(c.getString(6));

								}

								dueTxt6.setText(c.getString(19));
								schemeTxt6.setText(c.getString(7));
								amountTxt6.setVisibility(View.VISIBLE);
								amountTxt6.setText(c.getString(8));
								if (c.getString(18).equals("1")) {
									amountTxt6.setTextColor(Color.BLUE);
								} else {
									amountTxt6.setTextColor(Color.BLACK);
								}

								amountTxt6.clearFocus();
								ammountList.add(c.getString(8));

								collectTxt6.setText(c.getString(9));
								Cursor amountCursor6 = MainActivity.mydb.rawQuery(
										"SELECT Amount FROM  myTable where "
												+ "Accountno"
												+ "='"
												+ c.getString(5)
												+ "' and currentDate='" + inputDate + "'", null);

								if (amountCursor6.getCount() != 0) {
									amountCursor6.moveToFirst();
									int amount6 = amountCursor6.getInt(0);
									customerTotalAmount = customerTotalAmount + amount6;
								}
								amountCursor6.close();
								cusTotalEdit.setText(Integer.toString(customerTotalAmount));
								position = c.getPosition();
							} else {
								if (A5 == false) {
									accNoTxt6.setText("");
									ProCode6.setText("");
									balanceTxt6.setText("");
									dueTxt6.setText("");
									schemeTxt6.setText("");
									amountTxt6.setVisibility(View.INVISIBLE);
									collectTxt6.setText("");

									accNoTxt7.setText("");
									ProCode7.setText("");
									balanceTxt7.setText("");
									dueTxt7.setText("");
									schemeTxt7.setText("");
									amountTxt7.setVisibility(View.INVISIBLE);
									collectTxt7.setText("");
									break;
								}

								// Slot seven is the last one; a miss here blanks just that slot
								// and ends the loop.
								if (a == true && A6 == false
										&& c.getString(3).equals(id)) {
									A6 = true;
									accNoTxt7.setText(getLastFive(c.getString(5)));
									ProCode7.setText(getLastFive(c.getString(23)));

									accountList.add(c.getString(5));
									if (c.getString(9).equals("2")) {
										String rem1 = String.format("%.0f",
												Double.valueOf(Double.parseDouble(c.getString(20))
														- Double.parseDouble(c.getString(6))));
										balanceTxt7.setText(rem1);
									} else {
										balanceTxt7.setText(c.getString(6));

									}

									dueTxt7.setText(c.getString(19));
									schemeTxt7.setText(c.getString(7));
									amountTxt7.setVisibility(View.VISIBLE);
									amountTxt7.setText(c.getString(8));
									if (c.getString(18).equals("1")) {
										amountTxt7.setTextColor(Color.BLUE);
									} else {
										amountTxt7.setTextColor(Color.BLACK);
									}

									amountTxt7.clearFocus();
									ammountList.add(c.getString(8));

									collectTxt7.setText(c.getString(9));
									Cursor amountCursor7 = MainActivity.mydb.rawQuery(
											"SELECT Amount FROM  myTable where "
													+ "Accountno"
													+ "='"
													+ c.getString(5)
													+ "' and currentDate='" + inputDate + "'", null);

									if (amountCursor7.getCount() != 0) {
										amountCursor7.moveToFirst();
										int amount7 = amountCursor7.getInt(0);
										customerTotalAmount = customerTotalAmount + amount7;
									}
									amountCursor7.close();
									cusTotalEdit.setText(Integer.toString(customerTotalAmount));
									position = c.getPosition();
								} else if (A6 == false) {
									accNoTxt7.setText("");
									ProCode7.setText("");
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
				}
			}

		}
		// / Total Amount Operation:Stop

	}

	// Previous button process

	void showDataPrevious() {
		// Repeats the drawing done by showDataNext for the first row of the customer Previous has
		// moved to, with the same colour rule, totals and slot filling, and leaves id and position
		// set the same way; its per-account amount queries add an ordering by account number.
		Cursor updatedCursor = MainActivity.mydb.rawQuery("SELECT AccUpdFlg FROM  myTable where "
				+ "CustomerId" + "='"
				+ c.getString(3) + "' and "
				+ "AccUpdFlg" + "=1 and currentDate='" + inputDate
				+ "'", null);

		if (updatedCursor.moveToFirst()) {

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
		typeTxt.setText(typeText + ":");
		centerTxt.setText(c.getString(1));
		customerNoTxt.setText(c.getString(3));
		id = c.getString(3);
		accNameTxt.setText(c.getString(4));
		accNoTxt.setText(getLastFive(c.getString(5)));
		ProCode.setText(getLastFive(c.getString(23)));

		accountList.add(c.getString(5));

		// Same balance rule as the forward display: Collected "2" shows column 20 minus column 6
		// without decimals, otherwise column 6.
		if (c.getString(9).equals("2")) {
			String rem = String.format("%.0f",
					Double.valueOf(Double.parseDouble(c.getString(20))
							- Double.parseDouble(c.getString(6))));

			balanceTxt.setText(rem);

		} else {
			balanceTxt.setText(c.getString(6));
		}

		dueTxt.setText(c.getString(19));
		schemeTxt.setText(c.getString(7));

		amountTxt.setText(c.getString(8));
		if (c.getString(18).equals("1")) {
			amountTxt.setTextColor(Color.BLUE);
		} else {
			amountTxt.setTextColor(Color.BLACK);
		}

		amountTxt.clearFocus();

		int customerTotalAmount = 0; // /////Customer Total

		Cursor amountCursor = MainActivity.mydb.rawQuery(
				"SELECT Amount FROM  myTable where "
						+ "Accountno" + "='"
						+ c.getString(5)
						+ "' and currentDate='" + inputDate + "'"
						+ " order by Accountno asc", null);
		if (amountCursor.getCount() != 0) {
			amountCursor.moveToFirst();
			int amount = amountCursor.getInt(0);
			customerTotalAmount = customerTotalAmount + amount;
		}
		amountCursor.close();

		ammountList.add(c.getString(8));

		collectTxt.setText(c.getString(9));

		Bundle extras = getIntent().getExtras();
		String center = extras.getString("CenterName");
		typeTextView.setText(typeText + " Total:");
		// Category total for the same CategoryID, type, centre and date, computed as in
		// showDataNext.
		Cursor centerTotalCursor = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  myTable where "
				+ "CategoryID" + "="
				+ c.getString(1)
				+ " and "
				+ "CategoryType"
				+ "="
				+ TYPE
				+ " and  "
				+ "CenterName"
				+ "='"
				+ center
				+ "' and currentDate='" + inputDate + "'"
				+ " order by Accountno asc", null);
		centerTotalCursor.moveToFirst();
		cenTotalEdit.setText(centerTotalCursor.getString(0));
		centerTotalCursor.close();

		cusTotalEdit.setText(Integer.toString(customerTotalAmount));

		// / Total Amount Operation:Start

		boolean a, A1, A2, A3, A4, A5, A6;
		a = A1 = A2 = A3 = A4 = A5 = A6 = false;
		// Same fill loop as showDataNext: same-customer rows fill slots two to seven in order and
		// move position, and the first foreign row or the end of the cursor blanks the remaining
		// slots and stops.
		for (int i = 0; i < total; i++) {
			a = c.moveToNext();

			if (a == true && A1 == false
					&& c.getString(3).equals(id)) {
				A1 = true;
				accNoTxt2.setText(getLastFive(c.getString(5)));
				ProCode2.setText(getLastFive(c.getString(23)));

				accountList.add(c.getString(5));
				if (c.getString(9).equals("2")) {
					String rem1 = String.format("%.0f",
							Double.valueOf(Double.parseDouble(c.getString(20))
									- Double.parseDouble(c.getString(6))));
					balanceTxt2.setText(rem1);
				} else {
					balanceTxt2.setText(c.getString(6));

				}

				dueTxt2.setText(c.getString(19));
				schemeTxt2.setText(c.getString(7));
				amountTxt2.setVisibility(View.VISIBLE);
				amountTxt2.setText(c.getString(8));
				if (c.getString(18).equals("1")) {
					amountTxt2.setTextColor(Color.BLUE);
				} else {
					amountTxt2.setTextColor(Color.BLACK);
				}

				amountTxt2.clearFocus();
				ammountList.add(c.getString(8));

				collectTxt2.setText(c.getString(9));

				Cursor amountCursor2 = MainActivity.mydb.rawQuery(
						"SELECT Amount FROM  myTable where "
								+ "Accountno"
								+ "='"
								+ c.getString(5)
								+ "' and currentDate='" + inputDate + "'"
								+ " order by Accountno asc", null);
				if (amountCursor2.getCount() != 0) {
					amountCursor2.moveToFirst();
					int amount2 = amountCursor2.getInt(0);
					customerTotalAmount = customerTotalAmount + amount2;
				}
				amountCursor2.close();
				cusTotalEdit.setText(Integer.toString(customerTotalAmount));

				position = c.getPosition();
			} else {
				if (A1 == false) {
					accNoTxt2.setText("");
					ProCode2.setText("");
					balanceTxt2.setText("");
					dueTxt2.setText("");
					schemeTxt2.setText("");
					amountTxt2.setVisibility(View.INVISIBLE);

					collectTxt2.setText("");

					accNoTxt3.setText("");
					ProCode3.setText("");
					balanceTxt3.setText("");
					dueTxt3.setText("");
					schemeTxt3.setText("");
					amountTxt3.setVisibility(View.INVISIBLE);
					collectTxt3.setText("");

					accNoTxt4.setText("");
					ProCode4.setText("");
					balanceTxt4.setText("");
					dueTxt4.setText("");
					schemeTxt4.setText("");
					amountTxt4.setVisibility(View.INVISIBLE);
					collectTxt4.setText("");

					accNoTxt5.setText("");
					ProCode5.setText("");
					ProCode5.setText("");
					balanceTxt5.setText("");
					dueTxt5.setText("");
					schemeTxt5.setText("");
					amountTxt5.setVisibility(View.INVISIBLE);
					collectTxt5.setText("");

					accNoTxt6.setText("");
					ProCode6.setText("");
					balanceTxt6.setText("");
					dueTxt6.setText("");
					schemeTxt6.setText("");
					amountTxt6.setVisibility(View.INVISIBLE);
					collectTxt6.setText("");

					accNoTxt7.setText("");
					ProCode7.setText("");
					balanceTxt7.setText("");
					dueTxt7.setText("");
					schemeTxt7.setText("");
					amountTxt7.setVisibility(View.INVISIBLE);
					collectTxt7.setText("");

					break;
				}

				if (a == true && A2 == false
						&& c.getString(3).equals(id)) {
					A2 = true;
					accNoTxt3.setText(getLastFive(c.getString(5)));
					ProCode3.setText(getLastFive(c.getString(23)));

					accountList.add(c.getString(5));

					if (c.getString(9).equals("2")) {
						String rem1 = String.format("%.0f",
								Double.valueOf(Double.parseDouble(c.getString(20))
										- Double.parseDouble(c.getString(6))));
						balanceTxt3.setText(rem1);
					} else {
						balanceTxt3.setText(c.getString(6));

					}

					dueTxt3.setText(c.getString(19));
					schemeTxt3.setText(c.getString(7));
					amountTxt3.setVisibility(View.VISIBLE);
					amountTxt3.setText(c.getString(8));
					if (c.getString(18).equals("1")) {
						amountTxt3.setTextColor(Color.BLUE);
					} else {
						amountTxt3.setTextColor(Color.BLACK);
					}

					amountTxt3.clearFocus();
					ammountList.add(c.getString(8));

					collectTxt3.setText(c.getString(9));

					Cursor amountCursor3 = MainActivity.mydb.rawQuery(
							"SELECT Amount FROM  myTable where "
									+ "Accountno"
									+ "='"
									+ c.getString(5)
									+ "' and currentDate='" + inputDate + "'"
									+ " order by Accountno asc", null);
					if (amountCursor3.getCount() != 0) {
						amountCursor3.moveToFirst();
						int amount3 = amountCursor3.getInt(0);
						customerTotalAmount = customerTotalAmount + amount3;
					}
					amountCursor3.close();
					cusTotalEdit.setText(Integer.toString(customerTotalAmount));

					position = c.getPosition();
				} else {
					if (A2 == false) {
						accNoTxt3.setText("");
						ProCode3.setText("");
						balanceTxt3.setText("");
						dueTxt3.setText("");
						schemeTxt3.setText("");
						amountTxt3.setVisibility(View.INVISIBLE);
						collectTxt3.setText("");

						accNoTxt4.setText("");
						ProCode4.setText("");
						balanceTxt4.setText("");
						dueTxt4.setText("");
						schemeTxt4.setText("");
						amountTxt4.setVisibility(View.INVISIBLE);
						collectTxt4.setText("");

						accNoTxt5.setText("");
						ProCode5.setText("");
						balanceTxt5.setText("");
						dueTxt5.setText("");
						schemeTxt5.setText("");
						amountTxt5.setVisibility(View.INVISIBLE);
						collectTxt5.setText("");

						accNoTxt6.setText("");
						ProCode6.setText("");
						balanceTxt6.setText("");
						dueTxt6.setText("");
						schemeTxt6.setText("");
						amountTxt6.setVisibility(View.INVISIBLE);
						collectTxt6.setText("");

						accNoTxt7.setText("");
						ProCode7.setText("");
						balanceTxt7.setText("");
						dueTxt7.setText("");
						schemeTxt7.setText("");
						amountTxt7.setVisibility(View.INVISIBLE);
						collectTxt7.setText("");
						break;
					}

					if (a == true && A3 == false
							&& c.getString(3).equals(id)) {
						A3 = true;
						accNoTxt4.setText(getLastFive(c.getString(5)));
						ProCode4.setText(getLastFive(c.getString(23)));

						accountList.add(c.getString(5));
						if (c.getString(9).equals("2")) {
							String rem1 = String.format("%.0f",
									Double.valueOf(Double.parseDouble(c.getString(20))
											- Double.parseDouble(c.getString(6))));
							balanceTxt4.setText(rem1);
						} else {
							balanceTxt4.setText(c.getString(6));

						}

						dueTxt4.setText(c.getString(19));
						schemeTxt4.setText(c.getString(7));
						amountTxt4.setVisibility(View.VISIBLE);
						amountTxt4.setText(c.getString(8));
						if (c.getString(18).equals("1")) {
							amountTxt4.setTextColor(Color.BLUE);
						} else {
							amountTxt4.setTextColor(Color.BLACK);
						}

						amountTxt4.clearFocus();
						ammountList.add(c.getString(8));

						collectTxt4.setText(c.getString(9));

						Cursor amountCursor4 = MainActivity.mydb.rawQuery(
								"SELECT Amount FROM  myTable where "
										+ "Accountno"
										+ "='"
										+ c.getString(5)
										+ "' and currentDate='" + inputDate + "'"
										+ " order by Accountno asc", null);
						if (amountCursor4.getCount() != 0) {
							amountCursor4.moveToFirst();
							int amount4 = amountCursor4.getInt(0);
							customerTotalAmount = customerTotalAmount + amount4;
						}
						amountCursor4.close();
						cusTotalEdit.setText(Integer.toString(customerTotalAmount));

						position = c.getPosition();
					} else {
						if (A3 == false) {
							accNoTxt4.setText("");
							ProCode4.setText("");
							balanceTxt4.setText("");
							dueTxt4.setText("");
							schemeTxt4.setText("");
							amountTxt4.setVisibility(View.INVISIBLE);
							collectTxt4.setText("");

							accNoTxt5.setText("");
							ProCode5.setText("");
							balanceTxt5.setText("");
							dueTxt5.setText("");
							schemeTxt5.setText("");
							amountTxt5.setVisibility(View.INVISIBLE);
							collectTxt5.setText("");

							accNoTxt6.setText("");
							ProCode6.setText("");
							balanceTxt6.setText("");
							dueTxt6.setText("");
							schemeTxt6.setText("");
							amountTxt6.setVisibility(View.INVISIBLE);
							collectTxt6.setText("");

							accNoTxt7.setText("");
							ProCode7.setText("");
							balanceTxt7.setText("");
							dueTxt7.setText("");
							schemeTxt7.setText("");
							amountTxt7.setVisibility(View.INVISIBLE);
							collectTxt7.setText("");
							break;
						}

						if (a == true && A4 == false
								&& c.getString(3).equals(id)) {
							A4 = true;
							accNoTxt5.setText(getLastFive(c.getString(5)));
							ProCode5.setText(getLastFive(c.getString(23)));

							accountList.add(c.getString(5));
							if (c.getString(9).equals("2")) {
								String rem1 = String.format("%.0f",
										Double.valueOf(Double.parseDouble(c.getString(20))
												- Double.parseDouble(c.getString(6))));
								balanceTxt5.setText(rem1);
							} else {
								balanceTxt5.setText(c.getString(6));

							}

							dueTxt5.setText(c.getString(19));
							schemeTxt5.setText(c.getString(7));
							amountTxt5.setVisibility(View.VISIBLE);
							amountTxt5.setText(c.getString(8));
							if (c.getString(18).equals("1")) {
								amountTxt5.setTextColor(Color.BLUE);
							} else {
								amountTxt5.setTextColor(Color.BLACK);
							}

							amountTxt5.clearFocus();
							ammountList.add(c.getString(8));

							collectTxt5.setText(c.getString(9));

							Cursor amountCursor5 = MainActivity.mydb.rawQuery(
									"SELECT Amount FROM  myTable where "
											+ "Accountno"
											+ "='"
											+ c.getString(5)
											+ "' and currentDate='" + inputDate + "'"
											+ " order by Accountno asc", null);
							if (amountCursor5.getCount() != 0) {
								amountCursor5.moveToFirst();
								int amount5 = amountCursor5.getInt(0);
								customerTotalAmount = customerTotalAmount + amount5;
							}
							amountCursor5.close();
							cusTotalEdit.setText(Integer.toString(customerTotalAmount));

							position = c.getPosition();
						} else {
							if (A4 == false) {
								accNoTxt5.setText("");
								ProCode5.setText("");
								balanceTxt5.setText("");
								dueTxt5.setText("");
								schemeTxt5.setText("");
								amountTxt5.setVisibility(View.INVISIBLE);
								collectTxt5.setText("");

								accNoTxt6.setText("");
								ProCode6.setText("");
								balanceTxt6.setText("");
								dueTxt6.setText("");
								schemeTxt6.setText("");
								amountTxt6.setVisibility(View.INVISIBLE);
								collectTxt6.setText("");

								accNoTxt7.setText("");
								ProCode7.setText("");
								balanceTxt7.setText("");
								dueTxt7.setText("");
								schemeTxt7.setText("");
								amountTxt7.setVisibility(View.INVISIBLE);
								collectTxt7.setText("");
								break;
							}

							if (a == true && A5 == false
									&& c.getString(3).equals(id)) {
								A5 = true;
								accNoTxt6.setText(getLastFive(c.getString(5)));
								ProCode6.setText(getLastFive(c.getString(23)));

								accountList.add(c.getString(5));
								if (c.getString(9).equals("2")) {
									String rem1 = String.format("%.0f",
											Double.valueOf(Double.parseDouble(c.getString(20))
													- Double.parseDouble(c.getString(6))));
									balanceTxt6.setText(rem1);
								} else {
									balanceTxt6.setText(c.getString(6));

								}

								dueTxt6.setText(c.getString(19));
								schemeTxt6.setText(c.getString(7));
								amountTxt6.setVisibility(View.VISIBLE);
								amountTxt6.setText(c.getString(8));
								if (c.getString(18).equals("1")) {
									amountTxt6.setTextColor(Color.BLUE);
								} else {
									amountTxt6.setTextColor(Color.BLACK);
								}

								amountTxt6.clearFocus();
								ammountList.add(c.getString(8));

								collectTxt6.setText(c.getString(9));

								Cursor amountCursor6 = MainActivity.mydb.rawQuery(
										"SELECT Amount FROM  myTable where "
												+ "Accountno"
												+ "='"
												+ c.getString(5)
												+ "' and currentDate='" + inputDate + "'"
												+ " order by Accountno asc", null);
								if (amountCursor6.getCount() != 0) {
									amountCursor6.moveToFirst();
									int amount6 = amountCursor6.getInt(0);
									customerTotalAmount = customerTotalAmount + amount6;
								}
								amountCursor6.close();
								cusTotalEdit.setText(Integer.toString(customerTotalAmount));

								position = c.getPosition();
							} else {
								if (A5 == false) {
									accNoTxt6.setText("");
									ProCode6.setText("");
									balanceTxt6.setText("");
									dueTxt6.setText("");
									schemeTxt6.setText("");
									amountTxt6.setVisibility(View.INVISIBLE);
									collectTxt6.setText("");

									accNoTxt7.setText("");
									ProCode7.setText("");
									balanceTxt7.setText("");
									dueTxt7.setText("");
									schemeTxt7.setText("");
									amountTxt7.setVisibility(View.INVISIBLE);
									collectTxt7.setText("");
									break;
								}

								if (a == true && A6 == false
										&& c.getString(3).equals(id)) {

									A6 = true;
									accNoTxt7.setText(getLastFive(c.getString(5)));
									ProCode7.setText(getLastFive(c.getString(23)));

									accountList.add(c.getString(5));
									if (c.getString(9).equals("2")) {
										String rem1 = String.format("%.0f",
												Double.valueOf(Double.parseDouble(c.getString(20))
														- Double.parseDouble(c.getString(6))));
										balanceTxt7.setText(rem1);
									} else {
										balanceTxt7.setText(c.getString(6));

									}

									dueTxt7.setText(c.getString(19));
									schemeTxt7.setText(c.getString(7));
									amountTxt7.setVisibility(View.VISIBLE);
									amountTxt7.setText(c.getString(8));
									if (c.getString(18).equals("1")) {
										amountTxt7.setTextColor(Color.BLUE);
									} else {
										amountTxt7.setTextColor(Color.BLACK);
									}

									amountTxt7.clearFocus();
									ammountList.add(c.getString(8));

									collectTxt7.setText(c.getString(9));

									Cursor amountCursor7 = MainActivity.mydb.rawQuery(
											"SELECT Amount FROM  myTable where "
													+ "Accountno"
													+ "='"
													+ c.getString(5)
													+ "' and currentDate='" + inputDate + "'"
													+ " order by Accountno asc", null);
									if (amountCursor7.getCount() != 0) {
										amountCursor7.moveToFirst();

										int amount7 = amountCursor7.getInt(0);
										customerTotalAmount = customerTotalAmount + amount7;
									}
									amountCursor7.close();
									cusTotalEdit.setText(Integer.toString(customerTotalAmount));

									position = c.getPosition();
								} else if (A6 == false) {
									accNoTxt7.setText("");
									ProCode7.setText("");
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
				}
			}

		}
		// / Total Amount Operation:Stop

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the main cursor is closed here when the activity is destroyed.
		c.close();
	}

	/**
	 * Online mode first asks the server for its branch date and only exports when it matches the
	 * local one; any other mode counts this centre's rows over all dates and asks for confirmation
	 * before writing the CSV file.
	 */
	public void ExportCardViewOnClick() {
		if (radio.contentEquals(online)) {
			String ComURl = "";
			// An HTTPS radiotmode gives an https URL and anything else http; the user id and
			// password are sent as query parameters of the date request.
			if (radiotmode.equals("HTTPS")) {
				ComURl = "https" + "://" + servername + "/" + datasource
						+ "/AndroidService.svc/CurrentBranchDateForAndroid?user_Id="
						+ userid + "&user_Pass=" + userpasword;
			} else {
				ComURl = "http" + "://" + servername + "/" + datasource
						+ "/AndroidService.svc/CurrentBranchDateForAndroid?user_Id="
						+ userid + "&user_Pass=" + userpasword;
			}
			// The request runs off the UI thread, and the comparison and export start from the
			// task's onPostExecute.
			new importCurrentBranchDate().execute(ComURl);

		} else {
			// This count has no date filter, so any stored row for the centre enables the file
			// export; with zero rows a toast asks the user to load data first.
			Cursor countCursor = MainActivity.mydb
					.rawQuery("SELECT COUNT(*) FROM " + TABLE
							+ "  where CenterName='" + center + "'", null);
			if (countCursor != null) {
				countCursor.moveToFirst();
				if (countCursor.getInt(0) > 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Data will be exported to File on this device.");
					builder.setMessage("Do you really want to export")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											new ExportDatabaseCSVTask()
													.execute("");

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					Toast toast = Toast
							.makeText(
									getBaseContext(),
									"Sorry! You have no data to export.Please load data first.",
									Toast.LENGTH_LONG);
					toast.show();
				}
			}
		}
	}

	/*****************************
	 * GET JSON***************
	 */
	private class importCurrentBranchDate extends
			AsyncTask<String, Void, String> {

		/**
		 * Shown in onPreExecute and dismissed first thing in onPostExecute, before the response is
		 * looked at.
		 */
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CollectionSheetDetail.this);
			pDialog.setTitle("Exporting Data");
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			return GET(urls[0]);
		}

		/**
		 * Returns the response body as text; on any exception the result stays "" and is only
		 * logged, so the JSON parse in onPostExecute throws and the failure dialog is shown. A
		 * null content stream yields "Did not work!", which fails the same way.
		 */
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
				Log.d("InputStream", e.getLocalizedMessage());
			}

			return result;
		}

		/**
		 * The export runs only when the server's currentDate string equals column 2 of the first
		 * branchInfo row exactly; a different value shows a toast and nothing is sent.
		 */
		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			try {
				JSONObject obj2 = new JSONObject(result);
				String currentDatee = obj2.optString("currentDate").toString();
				String currentbranchDate = "";
				Cursor branchCursor = MainActivity.mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
				if (branchCursor != null) {
					branchCursor.moveToFirst();
					currentbranchDate = branchCursor.getString(2);

				}
				if (currentbranchDate.equals(currentDatee)) {

					export(currentbranchDate);
				} else {
					Toast toast = Toast
							.makeText(
									getBaseContext(),
									"Sorry!android date is not matching with server date",
									Toast.LENGTH_LONG);
					toast.show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				messageBox("Sorry!", "Failed to  Export Data to Server.");
			}

		}
	}

	/**
	 * Reads line by line and joins the lines with no separator, so line breaks are dropped, then
	 * closes the stream after the last line.
	 */
	public String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}
	/******************** End Of Get Server DateTime **************************/

	/********************** For Export Data *****************************/
	public void export(String currentDate) {

		// The mode is read again from the last settingTable row instead of the radio field; for
		// any value other than "Online" this method does nothing.
		Cursor settingsCursor = MainActivity.mydb.rawQuery("select * from settingTable", null);
		settingsCursor.moveToLast();

		if (settingsCursor.getString(4).trim().contentEquals("Online")) {

			// Counts rows for the given date and this centre; only a non-zero count starts the
			// upload, otherwise a toast asks the user to load data first.
			Cursor countCursor = MainActivity.mydb.rawQuery("SELECT COUNT(*) FROM " + TABLE
					+ " where " + "currentDate='" + currentDate + "' "
					+ " and CenterName='" + center + "'", null);
			if (countCursor != null) {
				countCursor.moveToFirst();
				if (countCursor.getInt(0) > 0) {
					new ExportDatabaseOnline().execute();
				} else {
					Toast toast = Toast
							.makeText(
									getBaseContext(),
									"Sorry!you have no data to export.Please load data first to export",
									Toast.LENGTH_LONG);
					toast.show();
				}

			}

		}

	}

	// Show alert dialog for export database to file and server

	public void messageBox(final String method, final String message) {

		// Called from the export tasks' background methods and from onPostExecute; it logs under
		// the given title before posting the dialog, and the OK button just closes it.
		Log.d("EXCEPTION: " + method, message);
		// Dialogs can only be shown from the UI thread
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder messageBox = new AlertDialog.Builder(CollectionSheetDetail.this);
				messageBox.setTitle(method);
				messageBox.setMessage(message);
				messageBox.setCancelable(false);
				messageBox.setNeutralButton("OK", null);
				messageBox.show();
			}
		});

	}

	public void hideKeybord() {

	}

	// Async task for export to file

	public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Each task instance builds its own dialog, and an AsyncTask runs only once, so a new task
		 * is created for every export.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				CollectionSheetDetail.this);

		// can use UI thread here
		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Please wait...");
			this.dialog.setTitle("Exporting Database To File.");
			this.dialog.show();
		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected Boolean doInBackground(final String... args) {

			// The file goes into the root of external storage; createNewFile does nothing when the
			// file already exists, and the FileWriter opens without append, so each export
			// replaces the previous contents.
			File dbFile = new File(Environment.getExternalStorageDirectory(), "");
			if (!dbFile.exists()) {
				dbFile.mkdirs();
			}
			File file = new File(dbFile, "Fieldcollection.csv");
			try {
				file.createNewFile();
				CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
				Cursor curCSV = MainActivity.mydb.rawQuery("select * from " + TABLE
						+ " where CenterName='" + center + "'", null);

				// The twelve header names label columns 0 to 10 and then 22, in the same order as
				// the row values below, so the two lists must change together.
				csvWrite.writeNext(new String[] { "CategoryType", "CategoryId",
						"CategoryName", "MemberId", "MemberName", "AccountNo",
						"Balance", "Installment", "Amount", "Collected",
						"Dueinstnum", "IsCollectionSheet" });

				// All rows for the centre are written, across every date; a new cursor starts
				// before its first row, so the moveToNext loop visits each row once.
				while (curCSV.moveToNext()) {

					csvWrite.writeNext(new String[] {
							curCSV.getString(0),
							curCSV.getString(1),
							curCSV.getString(2),
							curCSV.getString(3),
							curCSV.getString(4),
							curCSV.getString(5),
							curCSV.getString(6),
							curCSV.getString(7),
							curCSV.getString(8),
							curCSV.getString(9),
							curCSV.getString(10),
							curCSV.getString(22) });
				}
				csvWrite.close();
				curCSV.close();
				return true;
			} catch (SQLException sqlEx) {
				messageBox(
						"Exception!! " + "MainActivity ExportDatabaseCSVTask "
								+ "method", sqlEx.getMessage());
				Log.e("ActivityB", sqlEx.getMessage(), sqlEx);
				return false;
			} catch (IOException e) {
				messageBox(
						"Exception!! " + "MainActivity ExportDatabaseCSVTask "
								+ "method", e.getMessage());
				Log.e("ActivityB", e.getMessage(), e);
				return false;
			}
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(final Boolean success) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (success) {
				Toast.makeText(CollectionSheetDetail.this,
						"Export successful!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(CollectionSheetDetail.this, "Export failed",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Async task for export to server

	public class ExportDatabaseOnline extends AsyncTask<String, Void, Boolean> {
		private final ProgressDialog dialog = new ProgressDialog(
				CollectionSheetDetail.this);

		// can use UI thread here
		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Please wait...");
			this.dialog.setTitle("Exporting Database To Server");
			this.dialog.show();
		}

		// automatically done on worker thread (separate from UI thread)

		@Override
		protected Boolean doInBackground(final String... args) {

			// Builds one JSON object per myTable row for the stored branch date and this centre,
			// wraps them with organiser id, branch id, credentials and date, posts the result to
			// FieldAssistant and counts the export as done only when the response body is "true".
			try {

				String branchId = null, programOrginizerId = null;
				JSONObject obj = new JSONObject();
				JSONArray jsonArray = new JSONArray();

				Cursor settingsCursor = MainActivity.mydb
						.rawQuery("select * from settingTable", null);
				settingsCursor.moveToLast();

				// Column 5 of the last settings row is the amount mode; only the value "All" makes
				// unflagged rows send their stored amount.
				String amountMode = settingsCursor.getString(5).trim();
				String currentDate = "";

				Cursor branchCursor = MainActivity.mydb.rawQuery("SELECT * FROM " + BRANCH_TABLE, null);
				if (branchCursor != null) {
					branchCursor.moveToFirst();
					currentDate = branchCursor.getString(2);
				}
				String dt = "select * from " + TABLE
						+ " where currentDate='" + currentDate + "' "
						+ " and  CenterName = '" + center + "'";

				Cursor curCSV = MainActivity.mydb.rawQuery(dt, null);

				while (curCSV.moveToNext()) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("categoryType",
							curCSV.getString(0));
					jsonObject.put("categoryId",
							curCSV.getString(1));
					jsonObject.put("categoryName",
							curCSV.getString(2));
					jsonObject.put("memberId",
							curCSV.getString(3));
					jsonObject.put("memberName",
							curCSV.getString(4));
					jsonObject.put("accountNo",
							curCSV.getString(5));
					jsonObject.put("balance",
							curCSV.getString(6));
					jsonObject.put("installment",
							curCSV.getString(7));
					jsonObject.put("amount",
							curCSV.getString(8));

					// Amount rule: column 18 parsing as 1 sends the stored amount; otherwise mode
					// "All" sends the stored amount and any other mode sends 0, so a row with
					// column 18 "0" under another mode uploads 0. The put just above is always
					// overwritten by one of these branches.
					if (Integer.valueOf(curCSV
							.getString(18)) == 1) {
						jsonObject.put("amount",
								curCSV.getString(8));

					} else {
						if (amountMode.contentEquals("All")) {
							jsonObject.put("amount",
									curCSV.getString(8));
						} else {

							jsonObject.put("amount", 0);
						}
					}

					// Every uploaded row is marked collected "Yes", whatever column 9 holds.
					jsonObject.put("collected", "Yes");
					jsonObject
							.put("dueInstNum",
									curCSV.getString(10));
					jsonObject
							.put("account_id",
									curCSV.getString(11));
					jsonObject.put("branch_id",
							curCSV.getString(12));
					jsonObject
							.put("customer_id",
									curCSV.getString(13));
					jsonObject.put("id",
							curCSV.getString(14));
					jsonObject
							.put("progarm_organizer_id",
									curCSV.getString(15));
					jsonObject.put("working_id",
							curCSV.getString(16));
					jsonObject
							.put("IsCollectionSheet",
									curCSV.getString(22));
					jsonArray.put(jsonObject);
					// Branch and organiser ids are taken from the last row read; with no rows they
					// stay null and JSONObject.put with a null value leaves those keys out.
					branchId = curCSV
							.getString(12);
					programOrginizerId = curCSV
							.getString(15);

				}
				Log.i("sizee", jsonArray.length() + "");
				obj.put("fildCollections", jsonArray);
				obj.put("programOrganizerId", programOrginizerId);
				obj.put("branchId", branchId);
				obj.put("androidUserPass", userpasword);
				obj.put("androidUserId", userid);
				obj.put("currentDate", currentDate);

				String comUrGet = "";
				// Same https or http choice as the date request, aimed at the FieldAssistant
				// endpoint.
				if (radiotmode.equals("HTTPS")) {
					comUrGet = "https" + "://" + servername + "/" + datasource
							+ "/AndroidService.svc/FieldAssistant";

				} else {
					comUrGet = "http" + "://" + servername + "/" + datasource
							+ "/AndroidService.svc/FieldAssistant";
				}
				DefaultHttpClient httpclient = new DefaultHttpClient();

				HttpPost httppost = new HttpPost(comUrGet);

				// The entity carries the full payload text, including the password, while the
				// logging below uses a separate copy.
				StringEntity se = new StringEntity(obj.toString());

				// the logged copy leaves out the password
				JSONObject logged = new JSONObject(obj.toString());
				logged.remove("androidUserPass");
				Log.i("expoort", String.valueOf(logged));
				se.setContentType("application/json;charset=UTF-8");
				se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json;charset=UTF-8"));

				httppost.setEntity(se);

				HttpResponse response = httpclient.execute(httppost);
				try {
					// Success needs the body to be exactly "true"; any other text, such as "false"
					// or an error page, makes the task return false.
					if (EntityUtils.toString(response.getEntity()).contentEquals(
							"true")) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					} else {
						if (dialog.isShowing()) {
							dialog.dismiss();

						}
						return false;
					}

				} catch (ClientProtocolException e) {
					messageBox("Exception!! "
							+ "MainActivity ExportDatabaseOnline " + "method",
							e.getMessage());
					e.printStackTrace();
				}
				return true;
			} catch (Exception e) {
				// Any failure while building, sending or reading, including a JSON or network
				// error, ends here with a message dialog and false.
				messageBox(
						"Exception!! " + "MainActivity ExportDatabaseOnline "
								+ "method", e.getMessage());
				Log.e("ActivityB", e.getMessage(), e);
				return false;
			}
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(final Boolean success) {
			// The dialog may already be gone after the checks in doInBackground, hence the
			// isShowing test; the outcome is then reported through messageBox.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (success) {
				messageBox("Congratulations!",
						"Successfully Exported Data to Server.");

			} else {
				messageBox("Sorry!", "Failed to  Export Data to Server.");
			}
		}
	}

	/***********************************************************************/
}
